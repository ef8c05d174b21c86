/*
 * Binds an about-screen layout to an AboutViewModel for the Impl subclass. Eight views arrive as
 * constructor arguments and are stored in final fields. A ninth, upgradeBadge, is looked up inside
 * the root itself. The view model is held in mViewModel, which the subclass's setViewModel writes
 * and getViewModel reads.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.com.syrorix.edu.ui.settings.viewmodel.AboutViewModel;

/**
 * Base of the generated FragmentAboutBindingImpl: the views it binds and its variables.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView fragmentAboutImageview5;
    @NonNull
    public final ImageView fragmentAboutImageview8;
    @NonNull
    public final TextView newVersionText;
    @NonNull
    public final TextView textView28;
    @NonNull
    public final TextView privacyRow;
    @NonNull
    public final TextView fragmentAboutTextview7;
    @NonNull
    public final TextView userAgreementRow;
    @NonNull
    public final TextView versionText;

    /**
     * Unlike the other views, this one is not a constructor argument; the constructor fills it by
     * looking up an id in the root.
     */
    @NonNull
    public final View upgradeBadge;

    @Bindable
    public AboutViewModel mViewModel;

    public FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView fragmentAboutImageview5, ImageView fragmentAboutImageview8, TextView newVersionText, TextView textView28, TextView privacyRow, TextView fragmentAboutTextview7, TextView userAgreementRow, TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Runs after super() so that _root has already been handed to the base class. findViewById
        // returns the first view with this id in the root's hierarchy, or null if none exists.
        this.upgradeBadge = _root.findViewById(cn.com.syrorix.edu.R.id.upgrade_badge);
        this.fragmentAboutImageview5 = fragmentAboutImageview5;
        this.fragmentAboutImageview8 = fragmentAboutImageview8;
        this.newVersionText = newVersionText;
        this.textView28 = textView28;
        this.privacyRow = privacyRow;
        this.fragmentAboutTextview7 = fragmentAboutTextview7;
        this.userAgreementRow = userAgreementRow;
        this.versionText = versionText;
    }

    public abstract void setViewModel(@Nullable AboutViewModel viewModel);

    @Nullable
    public AboutViewModel getViewModel() {
        return mViewModel;
    }
}
