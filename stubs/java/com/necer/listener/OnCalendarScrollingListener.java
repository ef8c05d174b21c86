// Stand-in for NCalendar (com.necer, not served by any registry): told while a folding calendar is
// dragged; dy is the move since the last call, positive upwards (towards the week view).
package com.necer.listener;

public interface OnCalendarScrollingListener {
    void onCalendarScrolling(float dy);
}
