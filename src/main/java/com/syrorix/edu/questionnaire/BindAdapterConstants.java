/*
 * Data-binding adapters that rebuild a container's children every time the bound value changes: a
 * check box per selection item, a text view per text model, a radio button per list entry, one row
 * layout bound to a view model, and an avatar loaded through Glide. Each list adapter first
 * removes the existing children, so a re-binding replaces the old rows instead of stacking new
 * ones beside them. The items drive their own widgets: a selection item supplies its checked and
 * editable state and also acts as its own check listener, and a text model supplies text,
 * background, padding, size and click handler.
 */
package com.syrorix.edu.questionnaire;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.syrorix.commontools.CommonUtils;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.data.TextViewModel;
import com.syrorix.edu.questionnaire.input.BaseInputViewModel;
import com.syrorix.edu.questionnaire.input.BaseSelectionInputViewModel;
import com.syrorix.edu.questionnaire.input.SelectionItemViewModel;

import java.util.List;


public class BindAdapterConstants {

    /**
     * With requireAll false an unset boxItemResId arrives as 0, so any value of 0 or below falls
     * back to the default check box layout; a null list leaves the container empty.
     */
    @BindingAdapter(value = {"bindBoxList", "boxItemResId"}, requireAll = false)
    public static void bindBoxList(LinearLayout parent, List<SelectionItemViewModel> data, int boxItemResId) {
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
        if (data == null) {
            return;
        }
        for (SelectionItemViewModel dataItem : data) {
            CompoundButton child = (CompoundButton) LayoutInflater.from(parent.getContext())
                    .inflate(boxItemResId > 0 ? boxItemResId : R.layout.layout_choice_check_box
                            , parent, false);
            child.setText(String.format(" %s", dataItem.option.toString()));
            // The checked state is applied before the item becomes the listener, so this initial
            // setChecked never reaches the item's own callback.
            if (dataItem.isChecked()) {
                child.setChecked(true);
            }
            child.setEnabled(dataItem.option.editable);

            // The item model is the listener, so each toggle goes straight back to its
            // SelectionItemViewModel.
            child.setOnCheckedChangeListener(dataItem);
            parent.addView(child);
        }
    }

    /**
     * Both attributes are required, and the elements are cast to TextViewModel without a check, so
     * the list must hold only TextViewModel items.
     */
    @BindingAdapter({"bindLayoutList", "textViewResId"})
    public static void bindLayoutList(LinearLayout parent, List data, int textViewResId) {
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
        if (data == null) {
            return;
        }
        for (TextViewModel dataItem : (List<TextViewModel>) data) {
            TextView child = (TextView) LayoutInflater.from(parent.getContext()).inflate(textViewResId, parent, false);
            // The tag carries the model so a click handler can read back which item its view
            // shows.
            child.setTag(dataItem);
            child.setText(dataItem.text);
            child.setBackground(dataItem.getBackground());
            child.setOnClickListener(dataItem.getOnClickListener());
            // paddingH is used on both start and end, and paddingV on both top and bottom; width
            // and height from the model become the child's LayoutParams.
            child.setPadding(dataItem.getPaddingH(), dataItem.getPaddingV(), dataItem.getPaddingH(), dataItem.getPaddingV());
            parent.addView(child, new LinearLayout.LayoutParams(dataItem.width, dataItem.height));
        }
    }

    @BindingAdapter(value = {"bindRadioGroup", "checkedPosition", "radioItemResId"}, requireAll = false)
    @SuppressWarnings({"rawtype"})
    public static void bindRadioGroup(RadioGroup parent, List<?> data, Integer checkIndex, int radioItemResId) {
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
        // A null checkedPosition becomes -1, which matches no index, so no button is checked.
        int defChecked = -1;
        if (checkIndex != null) {
            defChecked = checkIndex;
        }
        RadioButton defView = null;
        if (data == null) {
            return;
        }
        int index = 0;
        for (Object dataItem : data) {
            RadioButton child = (RadioButton) LayoutInflater.from(parent.getContext())
                    .inflate(radioItemResId > 0 ? radioItemResId : R.layout.layout_choice_radio_button
                            , parent, false);
            // Any element type is allowed; the label is its toString() with a leading space.
            child.setText(String.format(" %s", dataItem.toString()));
            if (defChecked == index) {
                defView = child;
            }
            // Only SelectionOption entries carry an editable flag; other items keep the layout's
            // enabled state.
            if (dataItem instanceof BaseSelectionInputViewModel.SelectionOption) {
                child.setEnabled(((BaseSelectionInputViewModel.SelectionOption) dataItem).editable);
            }
            parent.addView(child);
            index++;
        }
        // Checking waits until every button has been added to the group, so the chosen button
        // belongs to the group and has an id; e.g. checkedPosition 2 over four items checks the
        // third button.
        if (defView != null) {
            parent.check(defView.getId());
        }
    }

    /**
     * Replaces the group's content with the model's row layout, bound to this view model through
     * its variable.
     */
    @BindingAdapter("childView")
    public static void childView(ViewGroup viewGroup, ViewModelObservable viewModel) {
        if (viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }
        // The range is reused here: min is inflated as the layout resource and max is passed as
        // the binding variable id.
        ViewModelObservable.Range holder = viewModel.getRange();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(holder.min, viewGroup, false);
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(view);
        // DataBindingUtil.bind returns null for a layout that is not a data-binding layout; the
        // view is then added without a model.
        if (viewDataBinding != null)
            viewDataBinding.setVariable(holder.max, viewModel);
        // Input view models lose their outer padding and get a 28dp end padding on the
        // tv_padding_edit_label view, which their layout must contain because the result is used
        // without a null check.
        if (viewModel instanceof BaseInputViewModel) {
            view.setPadding(0, 0, 0, 0);
            TextView tv = view.findViewById(R.id.tv_padding_edit_label);
            tv.setPadding(tv.getPaddingStart(), tv.getPaddingTop()
                    , CommonUtils.dp2px(viewGroup.getContext(), 28)
                    , tv.getPaddingBottom());
        }
        viewGroup.addView(view);
    }

    @BindingAdapter(value = {"qsAvatarUrl", "qsAvatarRound"}, requireAll = false)
    public static void loadQsAvatarImageByUrl(ImageView imageView, String url, boolean round) {
        if (imageView == null) {
            return;
        }
        // Glide refuses to start a load for a destroyed activity, so the call returns early when
        // the view's context is one.
        if (imageView.getContext() instanceof Activity && ((Activity) imageView.getContext()).isDestroyed()) {
            return;
        }
        RequestBuilder<Drawable> imageRequest = Glide.with(imageView)
                .load(url).centerCrop();
        // round picks a circle crop with the round fallback image; otherwise corners are rounded
        // by the avatar_radius dimension and the square fallback is used.
        if (round) {
            imageRequest.circleCrop()
                    .error(R.drawable.person_male_round);
        } else {
            imageRequest.transform(new RoundedCorners(
                    imageView.getResources().getDimensionPixelOffset(R.dimen.avatar_radius))
            ).error(R.drawable.person_male);
        }
        imageRequest.into(imageView);
    }

}
