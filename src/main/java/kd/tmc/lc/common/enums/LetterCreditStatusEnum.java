package kd.tmc.lc.common.enums;

/**
 * 信用证状态: an imported initial letter of credit is registered.
 */
public enum LetterCreditStatusEnum {

    /**
     * An imported bill carries this value in creditstatus.
     */
    DONE_REGISTER("doneregister");

    private final String value;

    LetterCreditStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
