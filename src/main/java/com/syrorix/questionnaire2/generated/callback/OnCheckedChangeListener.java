/*
 * Adapts a RadioGroup checked-change event into a call on one shared Listener, passing along the
 * sourceId fixed at construction so a single listener can tell which bound group fired.
 */
package com.syrorix.questionnaire2.generated.callback;

public final class OnCheckedChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
        mListener._internalCallbackOnCheckedChanged(mSourceId, group, checkedId);
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.RadioGroup group, int checkedId);
    }
}
