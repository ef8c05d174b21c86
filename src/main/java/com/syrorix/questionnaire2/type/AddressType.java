/*
 * Maps address-part keys such as "province" or "city" to enum constants, and falls back to DETAIL
 * for any unknown input.
 */
package com.syrorix.questionnaire2.type;

public enum AddressType {
    PROVINCE("province"),
    CITY("city"),
    COUNTY("county"),
    DETAIL("detail");

    public final String value;

    AddressType(String value) {
        this.value = value;
    }

    /**
     * Null and unmatched keys both yield DETAIL, so callers never receive null.
     */
    public static AddressType parse(String value) {
        if (value != null) {
            for (AddressType addressType : values()) {
                if (value.equals(addressType.value)) {
                    return addressType;
                }
            }
        }
        return AddressType.DETAIL;
    }
}
