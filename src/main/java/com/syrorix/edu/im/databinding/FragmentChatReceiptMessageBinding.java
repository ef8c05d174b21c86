/*
 * Declares the views and the view-model field that the receipt-message layout exposes, for a
 * subclass that copies the model's values into them.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.edu.im.ui.chat.receipt.ReceiptMessageViewModel;

public abstract class FragmentChatReceiptMessageBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView statusText;

    /**
     * Holds the ReceiptMessageViewModel last passed to setViewModel, or null before that. The
     * subclass reads it on each rebind.
     */
    @Bindable
    public ReceiptMessageViewModel mViewModel;

    public FragmentChatReceiptMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabLayout
        , TextView nameText
        , View viewLine
        , ViewPager viewPager
        , ImageView avatarImage
        , TextView timeText
        , TextView statusText
    ) {
        // _localFieldCount fixes how many observable objects the subclass can register, one per
        // slot.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.nameText = nameText;
        this.viewPager = viewPager;
        this.avatarImage = avatarImage;
        this.timeText = timeText;
        this.statusText = statusText;
    }
}
