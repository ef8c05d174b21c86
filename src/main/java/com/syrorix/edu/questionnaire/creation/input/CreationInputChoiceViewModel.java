/*
 * Backs the option editor for single- and multiple-choice questions: it keeps a live list of
 * option entries that the bound list view renders, and turns them into question options on save.
 * The list starts with two blank entries, addOption appends more, and entry callbacks arrive
 * through onSelect. A selected entry marks the "other" choice and is kept last, which
 * isOtherSelected, addOption and setOtherOption all rely on. Because the list is mutated in place,
 * the add, remove and toggle paths call options.setValue afterwards so observers see the change.
 */
package com.syrorix.edu.questionnaire.creation.input;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.CreationInputSelectionItemViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.BindingVariables;
import unnamed.Question;
import unnamed.Selector;
import com.syrorix.commontools.util.ToastUtils;

/**
 * 单选/多选问题创建选项ViewModel，实现{@link CreationInputSelectionItemViewModel.SelectListener}处理选项的删除事件，{@link LifecycleOwner}也需要分发给内部{@link LiveListViewModel}。
 * 选项列表最小的长度为2。
 * <p>
 * {@link #options}维护{@link CreationInputSelectionItemViewModel}列表，它与{@link #listViewModel}绑定，修改内部列表（尤其是删除元素）后，需要使用{@link MutableLiveData
 * #setValue}通知UI。
 * <p>
 * @see CreationInputViewModel
 * @see CreationInputSelectionItemViewModel
 * @see LiveListViewModel
 * @see com.syrorix.edu.questionnaire.R.layout#list_item_form_creation_input_selection
 */
public class CreationInputChoiceViewModel extends CreationInputViewModel implements CreationInputSelectionItemViewModel.SelectListener {

    public final LiveListViewModel listViewModel;
    public final MutableLiveData<List<CreationInputSelectionItemViewModel>> options = new MutableLiveData<>();
    /**
     * 表明是否为多选题
     */
    public boolean multiChoice;

    public CreationInputChoiceViewModel(@NonNull Application application) {
        super(application);
        listViewModel = new LiveListViewModel(application);
        listViewModel.setDecorationType(LiveListViewModel.DecorationType.DEFAULT);
        // Two blank entries meet the two-entry minimum that onSelect enforces, and the ArrayList
        // copy is needed because a bare Arrays.asList list is fixed-size and would reject the
        // later add and remove calls.
        options.setValue(new ArrayList<>(Arrays.asList(new CreationInputSelectionItemViewModel(application, this), new CreationInputSelectionItemViewModel(application, this))));
        listViewModel.bindData(BindingVariables.itemViewModel, R.layout.list_item_form_creation_input_selection, options, null);
        new Selector<>(integer -> notifyPropertyChanged(BindingVariables.firstSelection));
        new Selector<>(integer -> notifyPropertyChanged(BindingVariables.secondSelection));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The inner list view model needs the same owner, so it is forwarded after the base class
        // receives it.
        super.setLifecycleOwner(lifecycleOwner);
        listViewModel.setLifecycleOwner(lifecycleOwner);
    }

    @NonNull
    @Override
    public String getTypeId() {
        if (multiChoice) {
            return "multi-choice";
        } else return "single-choice";
    }

    /**
     * Builds result.options from the unselected entries, numbered from 1 in list order, and marks
     * a selected entry by putting "1" under the custom extra key instead of making it an option.
     * An unselected entry with empty text shows a toast and returns false, which stops the save.
     * Example: A, B and a selected other give options with xh "1" and "2" plus custom "1". A null
     * or empty list leaves result.options untouched and still returns true.
     */
    @Override
    public boolean fillExtras(Question result, Map<Question.ExtraKey, String> extras) {
        List<CreationInputSelectionItemViewModel> items = options.getValue();
        if (items != null && items.size() > 0) {
            ArrayList<Question.Option> optionArray = new ArrayList<>();
            int index = 1;
            for (CreationInputSelectionItemViewModel vm : items) {
                if (vm.isSelected()) {
                    extras.put(Question.ExtraKey.custom, "1");
                } else {
                    if (TextUtils.isEmpty(toOptionItem(vm, index).content)) {
                        ToastUtils.show(getActivity2(), getApplication().getString(R.string.questionnaire_valid_option_empty));
                        return false;
                    } else {
                        optionArray.add(toOptionItem(vm, index));
                        // index grows only when an option is added, so the numbering has no gaps.
                        index++;
                    }
                }
            }
            result.options = optionArray;
        }
        return true;
    }

    @Override
    public void loadItem(Question item) {
        // Rebuilds the entries in place: one per stored option, then a selected entry labelled
        // with the others string when the question has an extra selection. The multi-choice flag
        // is only ever set here, never cleared.
        super.loadItem(item);
        if (item != null) {
            List<CreationInputSelectionItemViewModel> layers = options.getValue();
            if (layers != null) {
                layers.clear();
                if (item.options != null) {
                    Question.filterOptionData(item);
                    for (Question.Option option : item.options) {
                        CreationInputSelectionItemViewModel vm = new CreationInputSelectionItemViewModel(getApplication(), this);
                        vm.setText(option.content);
                        layers.add(vm);
                    }
                }
                if (Question.hasExtraSelection(item)) {
                    CreationInputSelectionItemViewModel vm = new CreationInputSelectionItemViewModel(getApplication(), this);
                    vm.setSelected(true);
                    vm.setText(getApplication().getString(R.string.others));
                    layers.add(vm);
                    // The entry just appended is already selected and last, so this call finds it
                    // and adds nothing.
                    setOtherOption(true);
                }
            }
            if ("multi-choice".equals(item.typeId)) {
                setMultiChoice(true);
            }
        }
    }

    /**
     * When the last entry is the selected other, the blank entry goes just before it, so A, B,
     * other becomes A, B, new, other.
     */
    public void addOption(View v) {
        List<CreationInputSelectionItemViewModel> items = options.getValue();
        if (items != null) {
            boolean selected = isOtherSelected();
            CreationInputSelectionItemViewModel vm = new CreationInputSelectionItemViewModel(getApplication(), this);
            if (!selected) {
                items.add(vm);
            } else {
                items.add(items.size() - 1, vm );//“其他”选项保持在末尾，新元素添加在它之前
            }
        }
        options.setValue(items);//修改列表后手动通知
    }

    /**
     * 将选项内容转换为Option实例
     */
    public final Question.Option toOptionItem(CreationInputSelectionItemViewModel vm, int index) {
        Question.Option option = new Question.Option();
        option.content = vm.getText();
        option.xh = String.valueOf(index);
        return option;
    }

    @Bindable
    public boolean isOtherSelected() {
        List<CreationInputSelectionItemViewModel> items = options.getValue();
        if (items != null) {
            int size = items.size();
            if (size > 0) {
                return items.get(size - 1).isSelected();
            }
        }
        return false;
    }

    public boolean getMultiChoice() {
        return multiChoice;
    }

    /**
     * A selected last entry counts as the other item: false removes it, true appends a new
     * selected entry when none is there, and a request matching the current state changes nothing.
     */
    public void setOtherOption(boolean v) {
        List<CreationInputSelectionItemViewModel> items = options.getValue();
        if (items != null) {
            int size = items.size();
            if (size > 0 && items.get(size - 1).isSelected()) {
                if (!v) {//删掉末尾的“其他”项
                    items.remove(size - 1);
                    options.setValue(items);//手动通知
                }
            } else {
                if (v) {//在末尾添加“其他”项
                    CreationInputSelectionItemViewModel vm = new CreationInputSelectionItemViewModel(getApplication(), this);
                    vm.setSelected(true);
                    items.add(vm);
                    options.setValue(items);//手动通知
                }
            }
        }
    }

    public void setMultiChoice(boolean v) {
        multiChoice = v;
    }

    /**
     * A selected entry is the other one, so it is removed and otherSelected is re-announced.
     * Ordinary entries are removed only while more than two entries exist, and the count includes
     * the other entry, so A, B, other still allows removing A; otherwise a toast reports the
     * minimum.
     */
    @Override
    public void onSelect(CreationInputSelectionItemViewModel item) {
        if (item.isSelected()) {//删除“其他”选项
            setOtherOption(false);
            notifyPropertyChanged(BindingVariables.otherSelected);
        } else {
            List<CreationInputSelectionItemViewModel> items = options.getValue();
            if (items != null) {
                if (items.size() > 2) {
                    items.remove(item);
                    options.setValue(items);
                } else {
                    ToastUtils.show(getApplication(), getApplication().getString(R.string.questionnaire_valid_min_options));
                }
            }
        }
    }
}
