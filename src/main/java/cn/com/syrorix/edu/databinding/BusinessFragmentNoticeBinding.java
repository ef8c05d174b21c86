/*
 * Holds the switch and text view of a notice screen together with the bindable NoticeViewModel,
 * and leaves filling them to a subclass.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.ui.business.notice.viewmodel.NoticeViewModel;

public abstract class BusinessFragmentNoticeBinding extends ViewDataBinding {

    @NonNull
    public final Switch noticeSwitch;
    @NonNull
    public final TextView noticeText;
    /**
     * Stored by the subclass's setViewModel and read back by its binding pass and click handling.
     */
    @Bindable
    public NoticeViewModel mViewModel;
    public BusinessFragmentNoticeBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            View includeEtAt, View includeEtName, Switch noticeSwitch,
            TextView noticeText, TextView textView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noticeSwitch = noticeSwitch;
        this.noticeText = noticeText;
    }

    /**
     * Returns the last view model handed to the binding, or null if none has been set.
     */
    @Nullable
    public NoticeViewModel getViewModel() {
        return mViewModel;
    }

}
