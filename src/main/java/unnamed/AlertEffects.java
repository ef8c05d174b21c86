package unnamed;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

/**
 * The sound and vibration of a new-message alert.
 */
public enum AlertEffects {
    INSTANCE;

    public void playRingtone(Context context, Uri uri) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public void vibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(vibratePattern(millis), -1);
        }
    }

    /**
     * No wait, then one buzz of the given length.
     */
    public static long[] vibratePattern(long millis) {
        return new long[]{0, millis};
    }
}
