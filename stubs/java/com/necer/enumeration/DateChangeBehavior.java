// Stand-in for NCalendar (com.necer, not served by any registry): what caused a date or page change
// that listeners are told about.
package com.necer.enumeration;

public enum DateChangeBehavior {
    /** The first page was shown. */
    INITIALIZE,
    /** A date of the page was tapped. */
    CLICK,
    /** A date of the previous or next month was tapped, which turned the page. */
    CLICK_PAGE,
    /** The page was turned by a swipe or by the app. */
    PAGE,
    /** The app jumped to a date. */
    API
}
