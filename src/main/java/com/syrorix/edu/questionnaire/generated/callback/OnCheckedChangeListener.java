/*
 * Adapts RadioGroup check changes to one shared Listener, tagging each event with the source id
 * fixed at construction so the receiver can tell several groups apart.
 */
package com.syrorix.edu.questionnaire.generated.callback;

public final class OnCheckedChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(android.widget.RadioGroup group,int checkedId) {
        // The listener must be non-null by the time an event arrives, otherwise this call throws.
        mListener._internalCallbackOnCheckedChanged(mSourceId , group, checkedId);
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, android.widget.RadioGroup group,int checkedId);
    }
}
