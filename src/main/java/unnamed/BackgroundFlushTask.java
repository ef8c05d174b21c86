package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

/**
 * Clears the application's image cache (Glide's disk cache) off the main thread.
 */
public class BackgroundFlushTask extends AsyncTask<Void, Void, Void> {
    @Override
    public Void doInBackground(Void... voids) {
        final Context application = AppManager.INSTANCE.getApplication();
        Glide.get(application).clearDiskCache();
        return null;
    }
}
