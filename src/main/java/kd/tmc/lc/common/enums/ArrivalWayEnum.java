package kd.tmc.lc.common.enums;

/**
 * 到单付款方式: payment at sight and acceptance of a forward credit.
 */
public enum ArrivalWayEnum {

    /**
     * Rows carry the value rather than the constant's name in a_arrivalway.
     */
    PAYMENT("payment"), ACCEPT("accept");

    private final String value;

    ArrivalWayEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
