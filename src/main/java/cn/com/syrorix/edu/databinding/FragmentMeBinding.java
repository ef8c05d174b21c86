/*
 * Exposes the views of a "me" page layout and one SettingsViewModel to the Impl subclass. Twenty
 * views come in through the constructor and are kept in final fields. A twenty-first,
 * upgradeBadge, is found by id inside the root. ViewDataBinding receives the root and counts
 * first, which is why the lookup can only run after super(). The subclass's setViewModel fills
 * mViewModel, and getViewModel returns it as is.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the generated FragmentMeBindingImpl: the views it binds and its variables.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.ImageView bottomStart;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.ImageView topStart;
    /**
     * coverView and topEnd are Space widgets: they take up room in the layout but draw nothing and
     * show no content.
     */
    @NonNull
    public final android.widget.Space coverView;
    @NonNull
    public final android.widget.Space topEnd;
    @NonNull
    public final android.widget.TextView firstItemText;
    @NonNull
    public final android.widget.TextView thirdItemText;
    @NonNull
    public final android.widget.TextView secondItemText;
    @NonNull
    public final android.widget.TextView sixthItemText;
    @NonNull
    public final android.widget.TextView seventhItemText;
    @NonNull
    public final android.widget.TextView headerView;
    /**
     * Unlike the other item fields, this one is typed as plain View, so setting text on it
     * requires a cast.
     */
    @NonNull
    public final android.view.View fourthItemText;
    @NonNull
    public final android.widget.TextView nicknameText;
    @NonNull
    public final android.widget.TextView fifthItemText;
    @NonNull
    public final android.widget.TextView deptNameText;
    @NonNull
    public final android.widget.TextView deptTitleText;
    @NonNull
    public final android.widget.TextView qrcodeButton;
    @NonNull
    public final android.widget.TextView profileView;
    @NonNull
    public final android.view.View view4;

    /**
     * Not a constructor argument. It is set by an id lookup in the root inside the constructor.
     */
    @NonNull
    public final View upgradeBadge;

    /**
     * Null until set. Assigning it directly bypasses whatever the subclass's setViewModel does.
     */
    @Bindable
    public cn.com.syrorix.edu.ui.settings.viewmodel.SettingsViewModel mViewModel;

    /**
     * Twenty view arguments are matched by position. Most are ImageView or TextView, so two
     * same-typed arguments can be swapped without a compile error.
     */
    public FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView coverImage, android.widget.ImageView bottomStart, android.widget.ImageView avatarImage, android.widget.ImageView topStart, android.widget.Space coverView, android.widget.Space topEnd, android.widget.TextView firstItemText, android.widget.TextView thirdItemText, android.widget.TextView secondItemText, android.widget.TextView sixthItemText, android.widget.TextView seventhItemText, android.widget.TextView headerView, android.view.View fourthItemText, android.widget.TextView nicknameText, android.widget.TextView fifthItemText, android.widget.TextView deptNameText, android.widget.TextView deptTitleText, android.widget.TextView qrcodeButton, android.widget.TextView profileView, android.view.View view4) {
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById returns the first view in the root's hierarchy with this id, or null if
        // none exists. The lookup depends on _root, which is why it follows super().
        this.upgradeBadge = _root.findViewById(cn.com.syrorix.edu.R.id.upgrade_badge);
        this.coverImage = coverImage;
        this.bottomStart = bottomStart;
        this.avatarImage = avatarImage;
        this.topStart = topStart;
        this.coverView = coverView;
        this.topEnd = topEnd;
        this.firstItemText = firstItemText;
        this.thirdItemText = thirdItemText;
        this.secondItemText = secondItemText;
        this.sixthItemText = sixthItemText;
        this.seventhItemText = seventhItemText;
        this.headerView = headerView;
        this.fourthItemText = fourthItemText;
        this.nicknameText = nicknameText;
        this.fifthItemText = fifthItemText;
        this.deptNameText = deptNameText;
        this.deptTitleText = deptTitleText;
        this.qrcodeButton = qrcodeButton;
        this.profileView = profileView;
        this.view4 = view4;
    }

    public abstract void setViewModel(@Nullable cn.com.syrorix.edu.ui.settings.viewmodel.SettingsViewModel viewModel);

    @Nullable
    public cn.com.syrorix.edu.ui.settings.viewmodel.SettingsViewModel getViewModel() {
        return mViewModel;
    }
}
