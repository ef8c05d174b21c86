package unnamed;

import android.view.View;

/**
 * Told when the user presses the soft keyboard's action key (done, go) in a bound text field.
 */
public interface SoftKeyListener {
    void onSoftKeyDone(View view);
}
