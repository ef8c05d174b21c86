/*
 * Adapts CompoundButton check-state changes to one shared Listener. Each event carries the
 * sourceId fixed at construction, so a single receiver can tell which bound view fired.
 */
package com.syrorix.drive.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener{
    public final Listener mListener;
    public final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        mListener._internalCallbackOnCheckedChanged(mSourceId, buttonView, isChecked);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton buttonView, boolean isChecked);
    }

}
