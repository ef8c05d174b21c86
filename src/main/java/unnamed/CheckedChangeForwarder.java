/*
 * Turns a CompoundButton checked-change event into a Callback call that also carries the position
 * fixed at construction, so one Callback can tell many buttons apart.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final Callback listener;
    public final int position;

    public CheckedChangeForwarder(Callback listener, int position) {
        this.listener = listener;
        this.position = position;
    }
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        listener.onItemChecked(position, buttonView, isChecked);
    }

    public interface Callback {
        void onItemChecked(int position, CompoundButton comp, boolean isChecked);
    }
}
