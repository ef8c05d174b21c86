package unnamed;

import android.content.Context;

/**
 * The parents' module (com.syrorix.parent.core.ParentServiceImpl, loaded by name in
 * ServiceLocator; not part of this app, so the empty one stands).
 */
public interface ParentService {

    void launchClassCircle(Context context, NamedValue... values);

    class EmptyParentService implements ParentService {
        @Override
        public void launchClassCircle(Context context, NamedValue... values) {
        }
    }
}
