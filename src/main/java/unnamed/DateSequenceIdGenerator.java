/*
 * Builds keys from the synchronised clock time: fourteen digits of local date and time, a space,
 * and a counter that starts at 1 and grows by one on each call.
 */
package unnamed;

import com.syrorix.im.util.LTTimeHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class DateSequenceIdGenerator implements KeyProvider {

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    public AtomicInteger sequence = new AtomicInteger(0);

    @Override
    public String getKey() {
        return dateFormat.format(new Date(
                LTTimeHelper.getInstance().getSyncTime()
        )) + " " + sequence.incrementAndGet();
    }
}
