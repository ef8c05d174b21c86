/*
 * Once a bind succeeds, passes a progress listener to the upgrade service by casting the binder it
 * returns.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syrorix.edu.im.UpgradeService;

/**
 * Binds the upgrade dialog to UpgradeService, so the download progress reaches the dialog.
 */
public class UpgradeServiceConnection implements ServiceConnection {
    public final UpgradeService.ProgressListener listener;

    public UpgradeServiceConnection(UpgradeService.ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Only a ServiceBinder is accepted; any other binder makes this cast throw ClassCastException.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ((UpgradeService.ServiceBinder) service).setListener(listener);
    }

    /**
     * The listener is not cleared here when the service goes away.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
