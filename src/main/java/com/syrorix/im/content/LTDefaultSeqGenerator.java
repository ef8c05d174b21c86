/*
 * Builds sequence strings from the synchronised time, down to the second, followed by a space and
 * a counter.
 */
package com.syrorix.im.content;

import com.syrorix.im.util.LTTimeHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class LTDefaultSeqGenerator implements LTSeqGenerator {

    public SimpleDateFormat sf;
    public AtomicInteger at;

    public LTDefaultSeqGenerator() {
        this.sf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        this.at = new AtomicInteger(0);
    }

    /*
    * seq为 20190122121211 3
    */
    @Override
    public String createSeq() {
        String time;
        // SimpleDateFormat is not thread-safe, so formatting is serialised on it; the atomic
        // counter keeps two calls in the same second distinct.
        synchronized (sf) {
            time = sf.format(new Date(LTTimeHelper.getInstance().getSyncTime()));
        }
        return time
                + " " + at.incrementAndGet();
    }
}
