package kd.tmc.fbp.common.enums;

/**
 * Stand-in for the treasury base's bill status: saved and audited.
 */
public enum BillStatusEnum {

    SAVE("A"), AUDIT("C");

    private final String value;

    BillStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
