// Stand-in for NCalendar (com.necer, not served by any registry): how dates get checked. Single
// modes check one date, either from the start or only once tapped; multiple toggles dates.
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_CHECKED, SINGLE_DEFAULT_UNCHECKED, MULTIPLE
}
