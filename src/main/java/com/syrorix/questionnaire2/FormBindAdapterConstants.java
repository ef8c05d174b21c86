/*
 * Data binding adapters that rebuild form controls from view models. bindBoxList and
 * bindRadioGroup clear their container, then inflate one checkbox or radio button per item.
 * childView inflates the layout named by a ViewModelObservable and binds it to that observable,
 * and setSizedDrawableTop puts a fixed-size top icon on a TextView. Each container adapter removes
 * all children first, so rebinding replaces the controls rather than appending to them.
 */
package com.syrorix.questionnaire2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.questionnaire2.input.BaseInputViewModel;
import com.syrorix.questionnaire2.input.BaseSelectionInputViewModel;
import com.syrorix.questionnaire2.input.SelectionItemViewModel;

import java.util.List;

public class FormBindAdapterConstants {

    /**
     * A boxItemResId of 0 or none falls back to the default checkbox layout; a null list leaves
     * the container empty.
     */
    @BindingAdapter(requireAll = false, value = {"bindBoxList", "boxItemResId"})
    public static void bindBoxList(LinearLayout ll, List<SelectionItemViewModel> boxList, int boxItemResId) {
        ll.removeAllViews();

        if (boxList != null)
            for (SelectionItemViewModel selectionItemViewModel : boxList) {
                CompoundButton checkBox = (CompoundButton) LayoutInflater.from(ll.getContext())
                        .inflate(boxItemResId > 0 ? boxItemResId : R.layout.ques_layout_choice_check_box, ll, false);
                checkBox.setText(String.format(" %s", selectionItemViewModel.item.toString()));
                // Checked state is applied before the listener is attached, so setting the initial
                // state does not call back into the view model.
                if (selectionItemViewModel.isChecked()) {
                    checkBox.setChecked(true);
                }
                checkBox.setEnabled(selectionItemViewModel.isEnable());
                // The item's own view model receives check changes, so the state flows back
                // without looking the item up by index.
                checkBox.setOnCheckedChangeListener(selectionItemViewModel);
                ll.addView(checkBox);
            }
    }

    @BindingAdapter(requireAll = false, value = {"bindRadioGroup", "checkedPosition", "radioItemResId"})
    public static void bindRadioGroup(RadioGroup rg,
                                      List<?> radioList,
                                      Integer checkedPosition,
                                      int radioItemResId) {
        rg.removeAllViews();

        // A null position becomes -1, which matches no index, so nothing is checked; a position of
        // 2 picks the third button inflated.
        int position = checkedPosition != null ? checkedPosition : -1;
        int i = 0;
        RadioButton target = null;

        if (radioList != null)
            for (Object item : radioList) {
                RadioButton radio = (RadioButton) LayoutInflater
                        .from(rg.getContext())
                        .inflate(radioItemResId > 0 ? radioItemResId : R.layout.ques_layout_choice_radio_button, rg, false);
                radio.setText(String.format(" %s", item.toString()));
                if (position == i) {
                    target = radio;
                }
                // Only SelectionItem entries carry an enable flag; other item types stay enabled.
                if (item instanceof BaseSelectionInputViewModel.SelectionItem)
                    radio.setEnabled(((BaseSelectionInputViewModel.SelectionItem) item).enable);
                rg.addView(radio);
                i++;
            }
        // Checking through the group after every button is added lets RadioGroup keep a single
        // selection; RadioGroup gives an id to any child added without one, so getId is usable
        // here.
        if (target != null) {
            rg.check(target.getId());
        }
    }

    @BindingAdapter("childView")
    public static void childView(ViewGroup vg, ViewModelObservable observable) {
        vg.removeAllViews();

        // The bind holder supplies the layout id and the binding variable id; that variable is set
        // to the observable itself.
        ViewModelObservable.BindHolder bindHolder = observable.getListItemBindHolder();
        //noinspection ConstantConditions
        View v = LayoutInflater.from(vg.getContext()).inflate(bindHolder.layoutId, vg, false);
        ViewDataBinding dataBinding = DataBindingUtil.bind(v);
        if (dataBinding != null) {
            dataBinding.setVariable(bindHolder.variableId, observable);
        }
        // Input view models get no outer padding and a 28dp end padding on the label; their layout
        // must contain tv_padding_edit_label, or tvLabel is null here.
        if (observable instanceof BaseInputViewModel) {
            v.setPadding(0, 0, 0, 0);
            TextView tvLabel = v.findViewById(R.id.tv_padding_edit_label);
            tvLabel.setPadding(tvLabel.getPaddingStart(), tvLabel.getPaddingTop(),
                    CommonUtils.dp2px(vg.getContext(), 28), tvLabel.getPaddingBottom());
        }
        vg.addView(v);
    }

    @BindingAdapter(requireAll = false, value = "sizedDrawableTop")
    public static void setSizedDrawableTop(TextView tv, int resId) {

        // The drawable is sized to a 22dp square through its bounds, and setCompoundDrawables uses
        // those bounds as given.
        Drawable drawable = ContextCompat.getDrawable(tv.getContext(), resId);
        if (drawable != null) {
            //noinspection ConstantConditions
            int size = CommonUtils.dp2px(tv.getContext(), 22);
            drawable.setBounds(0, 0, size, size);
            tv.setCompoundDrawables(null, drawable, null, null);
        }
    }
}
