package unnamed;

import android.content.Context;
import android.content.Intent;

import com.syrorix.edu.im.ImService;

/**
 * Starts the chat's keep-alive service (the logout receiver stops it).
 */
public enum ServiceStarter {
    I;

    public void start(Context context) {
        context.startService(new Intent(context, ImService.class));
    }
}
