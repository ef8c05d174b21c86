/*
 * Forwards View clicks to a shared Listener along with the fixed sourceId given at construction,
 * so one listener can serve many views.
 */
package com.syrorix.edu.im.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View param1) {
        mListener._internalCallbackOnClick(mSourceId , param1);

    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View param1);
    }
}
