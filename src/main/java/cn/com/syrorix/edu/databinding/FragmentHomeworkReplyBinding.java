/*
 * Abstract base for the homework reply binding: it keeps the reply field, the info text and the
 * two included attachment and grid bindings, plus the bindable view model that the subclass sets
 * and reads.
 */
package cn.com.syrorix.edu.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class FragmentHomeworkReplyBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText replyEditText;
    @NonNull
    public final android.widget.TextView infoText;
    @NonNull
    public final com.syrorix.edu.im.databinding.LayoutAttachmentBinding attachmentBinding;
    /**
     * Assigned by the subclass setViewModel; executeBindings reads it once per pass.
     */
    @Bindable
    public cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkReplyViewModel mViewModel;
    @NonNull
    public final com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding gridBinding;
    public FragmentHomeworkReplyBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, @NonNull android.widget.EditText replyEditText, @NonNull android.widget.TextView infoText, @NonNull com.syrorix.edu.im.databinding.LayoutAttachmentBinding attachmentBinding, @NonNull com.syrorix.edu.im.databinding.LayoutGridLiveBindingBinding gridBinding, @NonNull android.widget.TextView submitButton, @NonNull android.widget.TextView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.replyEditText = replyEditText;
        this.infoText = infoText;
        this.attachmentBinding = attachmentBinding;
        // Links each include to this binding so the include's rebind requests are routed through
        // it.
        setContainedBinding(this.attachmentBinding);
        this.gridBinding = gridBinding;
        setContainedBinding(this.gridBinding);
    }
}
