/*
 * Forwards View long clicks to a shared Listener with the fixed sourceId given at construction,
 * and returns the listener's answer.
 */
package com.syrorix.edu.im.generated.callback;

public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    public final Listener mListener;
    public final int mSourceId;

    public OnLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View param1) {
        // The boolean tells the framework whether the long click was consumed.
        boolean result = mListener._internalCallbackOnLongClick(mSourceId , param1);

        return result;
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId , android.view.View param1);
    }
}
