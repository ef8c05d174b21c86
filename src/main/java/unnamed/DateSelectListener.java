/*
 * Callback for receiving a date the user selected, as a Joda LocalDate.
 */
package unnamed;

import org.joda.time.LocalDate;

public interface DateSelectListener {
    void onDateSelected(LocalDate date);
}
