/*
 * Adapts CompoundButton checked-change events to a shared Listener. Each call passes the fixed
 * sourceId given at construction, so one listener can tell apart the many views it serves.
 */
package com.syrorix.edu.im.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final Listener mListener;
    /**
     * Identifier that is passed back unchanged on every callback.
     */
    public final int mSourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton param1, boolean param2) {
        mListener._internalCallbackOnCheckedChanged(mSourceId , param1, param2);

    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton param1, boolean param2);
    }
}
