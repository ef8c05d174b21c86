package unnamed;

import android.content.Context;

import com.syrorix.edu.im.ImUrlManager;

/**
 * The chat web address in use, for the server picker.
 */
public final class ImServerConfig {
    public final Context context;

    private ImServerConfig(Context context) {
        this.context = context;
    }

    public static ImServerConfig getInstance(Context context) {
        return new ImServerConfig(context.getApplicationContext());
    }

    public String getBaseUrl() {
        return ImUrlManager.get(context).get();
    }
}
