/*
 * Holds one month's display days and event and reminder markers as read-only views.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class MonthDataset {
    public final int year;
    public final int month;
    public final List<MediaRepresentation> days;

    public final List<CalendarMarker> events;
    public final List<CalendarMarker> reminders;

    public MonthDataset(int year, int month, List<MediaRepresentation> displayDays, List<CalendarMarker> events, List<CalendarMarker> reminders) {
        this.year  = year;
        this.month = month;
        // These are views, not copies, so later changes to the caller's list show through. A null
        // displayDays throws NullPointerException.
        this.days  = Collections.unmodifiableList(displayDays);
        // A null events or reminders argument becomes an empty list.
        this.events = events == null? Collections.emptyList(): Collections.unmodifiableList(events);
        this.reminders = reminders == null? Collections.emptyList(): Collections.unmodifiableList(reminders);
    }
}
