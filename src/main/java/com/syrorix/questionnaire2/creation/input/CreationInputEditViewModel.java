/*
 * Configures a free-text question. The sub-type picks the input format (NONE, NUMBER, PHONE_NO or
 * CHINA_ID), along with a multi-line flag and a length limit chosen from "not limit", 10, 20, 50,
 * 100 or 200. All three live in an embedded EditInputViewModel, built for CREATION_DETAIL display.
 * setResponseData loads them from the question's setting, and save copies them back before calling
 * the base save.
 */
package com.syrorix.questionnaire2.creation.input;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.commontools.util.ActivityUtils;
import com.syrorix.edu.base.helper.SpinnerPopupListHelper;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;
import com.syrorix.questionnaire2.input.BaseInputViewModel;
import com.syrorix.questionnaire2.input.EditInputViewModel;
import com.syrorix.questionnaire2.type.EditType;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.FormQuestion;
import unnamed.FormQuestion.QuestionSetting;

public class CreationInputEditViewModel extends CreationInputWithSubTypeViewModel<EditType> {
    public EditInputViewModel inputViewModel;
    public EditInputViewModel getInputViewModel() {
        return inputViewModel;
    }

    public final SpinnerPopupListHelper<String, List<String>> limitPopupListHelper;
    @Bindable
    public String getSelectedLimitValue() {
        // A null limit shows the not_limit text, and a limit of 50 shows "50".
        return getInputViewModel().getLimit() != null ? String.valueOf(getInputViewModel().getLimit()) : getApplication().getString(R.string.not_limit);
    }

    public CreationInputEditViewModel(@NonNull Application application) {
        super(application);
        inputViewModel = new EditInputViewModel(application, new FormQuestion(), null, EditType.NONE, false, null, BaseInputViewModel.DisplayType.CREATION_DETAIL);
        limitPopupListHelper = new SpinnerPopupListHelper<>(s -> {
            // The "not limit" entry is not numeric, so it lands in the NumberFormatException
            // branch, which clears the limit to null. A pick of "20" sets the limit to 20.
            try {
                int limit = Integer.parseInt(s);
                getInputViewModel().setLimit(limit);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                getInputViewModel().setLimit(null);
            }

            notifyPropertyChanged(BR.selectedLimitValue);
        });
        // The first entry is the localized no-limit label, and the rest are numeric strings that
        // parse as limits.
        limitPopupListHelper.setList(Arrays.asList(application.getString(R.string.not_limit), "10", "20", "50", "100", "200"));
    }

    @NonNull
    @Override
    public LinkedHashMap<EditType, String> getSubTypes() {
        // Insertion order sets the menu order, and the string array needs at least four entries.
        LinkedHashMap<EditType, String> editTypeStringLinkedHashMap = new LinkedHashMap<>();
        String[] typeNames = getApplication().getResources().getStringArray(R.array.ques_creation_bound_edit);
        editTypeStringLinkedHashMap.put(EditType.NONE, typeNames[0]);
        editTypeStringLinkedHashMap.put(EditType.NUMBER, typeNames[1]);
        editTypeStringLinkedHashMap.put(EditType.PHONE_NO, typeNames[2]);
        editTypeStringLinkedHashMap.put(EditType.CHINA_ID, typeNames[3]);
        return editTypeStringLinkedHashMap;
    }

    @Override
    public void subTypeSelected(EditType editType) {
        super.subTypeSelected(editType);
        getInputViewModel().setEditType(editType);
    }

    /**
     * Multi-line has no field of its own here; it is read from and written to the embedded model.
     */
    public boolean isMultiLine() {
        return getInputViewModel().isMultiLine();
    }
    public void setMultiLine(boolean multiLine) {
        getInputViewModel().setMultiLine(multiLine);
    }

    public void limitClicked(View view) {
        ActivityUtils.hideSoftInput(view);
        limitPopupListHelper.selectList(view);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        getInputViewModel().setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setResponseData(FormQuestion data) {
        super.setResponseData(data);
        if(data != null) {
            // Resets the format to NONE first, so a question without a setting does not keep a
            // previous format; a present setting then overrides it.
            this.setSelectedSubTypeHolder(EditType.NONE);
            QuestionSetting setting = data.setting;
            if(setting != null) {
                setSelectedSubTypeHolder(EditType.parse(setting.format));
                Boolean multiLine = data.setting.multiLine;
                // Only ever turns multi-line on; false or null leaves the current value.
                if(multiLine != null && multiLine) {
                    setMultiLine(true);
                }
                Integer limit = data.setting.getLimitNumber();
                // A null limit leaves whatever limit the embedded model already holds.
                if(limit != null) {
                    getInputViewModel().setLimit(limit);
                }
            }
        }
    }

    @Override
    public boolean save(FormQuestion questionData, @NonNull QuestionSetting setting) {
        setting.multiLine = getInputViewModel().isMultiLine();
        // With no limit chosen, the setting's limit is left as it arrived rather than cleared.
        if(getInputViewModel().getLimit() != null) {
            setting.setLimitByNumber(getInputViewModel().getLimit());
        }
        setting.format = getInputViewModel().getEditType().value;
        return super.save(questionData, setting);
    }
}
