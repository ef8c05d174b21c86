/*
 * Edits a choice question as an editable list of options plus a single/multiple flag. Each option
 * is a CreationInputSelectionItemViewModel held in a LiveData list, and a nested LiveListViewModel
 * renders that list. An optional "other" option is kept as the last item, and add and toggle logic
 * depend on that position. setResponseData rebuilds the list from a FormQuestion's options. save
 * writes the list back after checking that no ordinary option is blank. Item rows report removal
 * through OnItemMenuEventListener, with this view model as the listener.
 */
package com.syrorix.questionnaire2.creation.input;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.base.helper.SpinnerPopupListHelper;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.creation.CreationInputSelectionItemViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FormQuestion;
import unnamed.FormQuestion.OptionInfo;
import unnamed.FormQuestion.QuestionSetting;

public class CreationInputChoiceViewModel extends CreationInputViewModel implements CreationInputSelectionItemViewModel.OnItemMenuEventListener {
    /**
     * Renders the option rows; its lifecycle owner is forwarded in setLifecycleOwner, so it only
     * observes once that has been called.
     */
    public final LiveListViewModel selectionLiveListViewModel;
    /**
     * The list is mutated in place and then set again so observers fire. When an "other" item is
     * present, the code expects it in last position.
     */
    public final MutableLiveData<List<CreationInputSelectionItemViewModel>> selectionItemLiveList = new MutableLiveData<>();

    /**
     * setMultiChoice only assigns the field and sends no property change, so bindings are not told
     * when it changes.
     */
    public boolean multiChoice;
    public boolean isMultiChoice() {
        return multiChoice;
    }
    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    // 限制相关属性
    // -1表示无限制
    public final SpinnerPopupListHelper<Integer, List<Integer>> minPopupListHelper;
    @Bindable
    public String getSelectedMinValue() {
        // For example, a selected minimum of 3 gives "3", while the -1 sentinel gives the
        // localized not_limit text.
        int min = getSelectedMin();
        if(min != -1) {
            return String.valueOf(min);
        } else {
            return getApplication().getString(R.string.not_limit);
        }
    }
    public int getSelectedMin() {
        Integer selected;
        // Falls back to -1, meaning no limit, when the helper is null or nothing has been selected
        // yet.
        if(minPopupListHelper != null && (selected = minPopupListHelper.getSelectedValue()) != null) {
            return selected;
        }
        return -1;
    }

    public final SpinnerPopupListHelper<Integer, List<Integer>> maxPopupListHelper;
    @Bindable
    public String getSelectedMaxValue() {
        // Same mapping as the minimum: a number becomes its digits, and -1 becomes the not_limit
        // text.
        int max = getSelectedMax();
        if(max != -1) {
            return String.valueOf(max);
        } else {
            return getApplication().getString(R.string.not_limit);
        }
    }
    public int getSelectedMax() {
        Integer selected;
        // Falls back to -1, meaning no limit, when the helper is null or nothing has been selected
        // yet.
        if(maxPopupListHelper != null && (selected = maxPopupListHelper.getSelectedValue()) != null) {
            return selected;
        }
        return -1;
    }
    // end

    public CreationInputChoiceViewModel(@NonNull Application application) {
        super(application);
        selectionLiveListViewModel = new LiveListViewModel(application);
        selectionLiveListViewModel.setDecorationType(LiveListViewModel.DecorationType.CUSTOM);
        // Starts with two blank options, matching the two-item floor that remove enforces. Copying
        // into an ArrayList makes the list growable, since Arrays.asList alone is fixed-size.
        List<CreationInputSelectionItemViewModel> itemList = new ArrayList<>(Arrays.asList(
                new CreationInputSelectionItemViewModel(application, this),
                new CreationInputSelectionItemViewModel(application, this)));
        selectionItemLiveList.setValue(itemList);
        selectionLiveListViewModel.bindData(BR.selectionItemVM, R.layout.ques_list_item_creation_input_selection, selectionItemLiveList, null);

        // Each helper's callback re-notifies its bound label, so the text shown comes from
        // getSelectedMinValue or getSelectedMaxValue.
        minPopupListHelper = new SpinnerPopupListHelper<>(selectedMinValue -> notifyPropertyChanged(BR.selectedMinValue));
        maxPopupListHelper = new SpinnerPopupListHelper<>(selectedMaxValue -> notifyPropertyChanged(BR.selectedMaxValue));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        selectionLiveListViewModel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Copies only the option text; save sets the "other" flag and its content separately.
     */
    private OptionInfo getOptionData(CreationInputSelectionItemViewModel selectionItemViewModel) {
        OptionInfo data = new OptionInfo();
        data.content = selectionItemViewModel.getText();
        return data;
    }

    public void addSelectionItem(View view) {
        List<CreationInputSelectionItemViewModel> itemList = selectionItemLiveList.getValue();
        if(itemList != null) {
            boolean hasExtraOption = isHasExtraOption();
            CreationInputSelectionItemViewModel itemViewModel = new CreationInputSelectionItemViewModel(getApplication(), this);
            // Inserts before the "other" item so that item stays last. For example, [A, B, Other]
            // becomes [A, B, new, Other], while [A, B] becomes [A, B, new].
            if(!hasExtraOption) {
                itemList.add(itemViewModel);
            } else {
                itemList.add(itemList.size() - 1, itemViewModel);
            }
        }
        selectionItemLiveList.setValue(itemList);
    }

    @Bindable
    public boolean isHasExtraOption() {
        List<CreationInputSelectionItemViewModel> itemList = selectionItemLiveList.getValue();
        if(itemList != null) {
            int size = itemList.size();
            if(size > 0) {
                CreationInputSelectionItemViewModel itemViewModel = itemList.get(size - 1);
                return itemViewModel.isSpecialEditSelection();
            }
        }
        return false;
    }
    /**
     * There are four cases. A special last item with false is removed, and with true the list is
     * left as is. A non-special last item or an empty list gets a special item appended when the
     * flag is true, and nothing changes when it is false. A null list does nothing. No
     * BR.hasExtraOption notification is sent here.
     */
    public void setHasExtraOption(boolean hasExtraOption) {
        List<CreationInputSelectionItemViewModel> itemList = selectionItemLiveList.getValue();
        if(itemList != null) {
            int size = itemList.size();
            if(size > 0) {
                CreationInputSelectionItemViewModel itemViewModel = itemList.get(size - 1);
                if(itemViewModel.isSpecialEditSelection()) {
                    if(!hasExtraOption) {
                        itemList.remove(size - 1);
                        selectionItemLiveList.setValue(itemList);
                    }
                    return;
                }
            }
            if(hasExtraOption) {
                CreationInputSelectionItemViewModel selectionItemViewModel = new CreationInputSelectionItemViewModel(getApplication(), this);
                selectionItemViewModel.setSpecialEditSelection(true);
                itemList.add(selectionItemViewModel);
                selectionItemLiveList.setValue(itemList);
            }
        }
    }

    @Override
    public void setResponseData(FormQuestion data) {
        super.setResponseData(data);
        if(data != null) {
            List<CreationInputSelectionItemViewModel> itemList = selectionItemLiveList.getValue();
            if(itemList != null) {
                // Clears the list, including the two default items. The options from the data then
                // replace it, in their given order. If data.options is null, the list ends up
                // empty.
                itemList.clear();
                ArrayList<OptionInfo> optionInfos = data.options;
                if(optionInfos != null) {
                    for (OptionInfo info : optionInfos) {
                        CreationInputSelectionItemViewModel selectionItemViewModel = new CreationInputSelectionItemViewModel(getApplication(), this);
                        // Each item's special flag comes from the option's other flag, at whatever
                        // position the data holds it.
                        selectionItemViewModel.setSpecialEditSelection(info.other);
                        selectionItemViewModel.setText(info.content);
                        itemList.add(selectionItemViewModel);
                    }
                }
            }

            QuestionSetting setting = data.setting;
            if(setting != null) {
                Boolean multiple = setting.multiple;
                // Only ever turns multi-choice on; a false or missing multiple leaves the current
                // flag unchanged.
                if(multiple != null && multiple) {
                    setMultiChoice(true);
                }
            }
        }
    }

    @Override
    public boolean save(FormQuestion questionData, QuestionSetting setting) {
        // If the list is empty or null, questionData.options is left untouched, but
        // setting.multiple is still written.
        List<CreationInputSelectionItemViewModel> itemList = selectionItemLiveList.getValue();
        if(itemList != null && itemList.size() > 0) {
            ArrayList<OptionInfo> optionInfos = new ArrayList<>();
            for (CreationInputSelectionItemViewModel selectionItemViewModel : itemList) {
                OptionInfo info = getOptionData(selectionItemViewModel);
                // The "other" item's typed text is replaced with the localized others label and
                // flagged, so it never fails the blank check.
                if(selectionItemViewModel.isSpecialEditSelection()) {
                    info.other = true;
                    info.content = getApplication().getString(R.string.others);
                } else {
                    // The first blank ordinary option shows a toast and aborts before
                    // questionData.options or setting.multiple is assigned, so a failed save
                    // leaves both as they were.
                    if(TextUtils.isEmpty(info.content)) {
                        ToastUtils.show(getActivity2(), getApplication().getString(R.string.ques_valid_option_empty));
                        return false;
                    }
                }
                optionInfos.add(info);
            }

            questionData.options = optionInfos;
        }

        setting.multiple = isMultiChoice();

        return true;
    }

    @Override
    public void remove(CreationInputSelectionItemViewModel itemViewModel) {
        // The "other" item is not removed here; this only notifies so bindings re-read
        // isHasExtraOption, which still returns true. Removal goes through
        // setHasExtraOption(false).
        if(itemViewModel.isSpecialEditSelection()) {
            notifyPropertyChanged(BR.hasExtraOption);
            return;
        }

        List<CreationInputSelectionItemViewModel> itemList = selectionItemLiveList.getValue();
        if(itemList != null) {
            // The two-item floor counts the "other" item too. For example, A can be removed from
            // [A, B, Other], leaving [B, Other], but nothing can be removed from [B, Other].
            if(itemList.size() > 2) {
                itemList.remove(itemViewModel);
                selectionItemLiveList.setValue(itemList);
            } else {
                ToastUtils.show(getApplication(), getApplication().getString(R.string.ques_valid_min_options));
            }
        }
    }

    @Override
    public void sort(CreationInputSelectionItemViewModel itemViewModel) {
    }
}
