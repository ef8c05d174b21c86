package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Flushes the application's request manager off the main thread.
 */
public class BackgroundFlushTask extends AsyncTask<Void, Void, Void> {
    @Override
    public Void doInBackground(Void... voids) {
        final Context application = AppManager.INSTANCE.getApplication();
        RequestManagers.getRequestManager(application).flush();
        return null;
    }
}
