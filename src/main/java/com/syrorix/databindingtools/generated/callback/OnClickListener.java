/*
 * Adapts View.OnClickListener to a shared Listener. Each instance keeps the sourceId fixed at
 * construction and forwards every click together with that id. One Listener can therefore serve
 * many views and tell them apart by id.
 */
package com.syrorix.databindingtools.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
