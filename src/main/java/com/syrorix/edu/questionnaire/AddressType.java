/*
 * Enumerates the address parts PROVINCE, CITY, COUNTY, DETAIL and REGISTRATION.
 */
package com.syrorix.edu.questionnaire;

public enum AddressType {
    PROVINCE,
    CITY,
    COUNTY,
    DETAIL,
    REGISTRATION,
}
