package kd.tmc.fbp.common.enums;

/**
 * Stand-in for the treasury base's bill source: entered by hand.
 */
public enum BillSourceEnum {

    HAND("hand");

    private final String value;

    BillSourceEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
