/*
 * Configures text questions whose sub-type picks plain, number, phone, identity-number or
 * multi-line input. The selected sub-type decides the saved type id through toTypeId, loadItem
 * maps a stored type id back to a sub-type, and applySubType forwards each change to the embedded
 * preview input, which also receives the lifecycle owner.
 */
package com.syrorix.edu.questionnaire.creation.input;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.input.BaseInputViewModel;
import com.syrorix.edu.questionnaire.input.EditInputViewModel;

import java.util.LinkedHashMap;

import com.syrorix.edu.questionnaire.EditType;
import unnamed.Question;

/**
 * 文本问题创建输入ViewModel，内部关联{@link EditInputViewModel}，用于展示问题样式。
 * <p>
 * @see CreationInputWithSubTypeViewModel
 */
public class CreationInputEditViewModel extends CreationInputWithSubTypeViewModel<EditType> {

    /**
     * 关联的输入ViewModel
     */
    public EditInputViewModel editInput;

    public CreationInputEditViewModel(@NonNull Application application) {
        super(application);
        // The preview starts with EditType.NONE, the sub-type that toTypeId maps to
        // single-line-text.
        editInput = new EditInputViewModel(application, new Question(), null, EditType.NONE, BaseInputViewModel.InputState.CREATION_DETAIL);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        editInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void loadItem(Question item) {
        super.loadItem(item);
        if (item != null) {
            // Unrecognised or missing type ids, including single-line-text, fall back to NONE.
            if ("digital-text".equals(item.typeId)) {
                selectSubType(EditType.NUMBER);
            } else if ("phone-number-text".equals(item.typeId)) {
                selectSubType(EditType.PHONE_NO);
            } else if ("identity-number-text".equals(item.typeId)) {
                selectSubType(EditType.CHINA_ID);
            } else if ("multi-line-text".equals(item.typeId)) {
                selectSubType(EditType.MULTI_LINES);
            } else {
                selectSubType(EditType.NONE);
            }
        }
    }

    @NonNull
    @Override
    public LinkedHashMap<EditType, String> getBoundLabels() {
        //指定标签和类型键值对，LinkedHashMap键集合保持插入顺序
        LinkedHashMap<EditType, String> map = new LinkedHashMap<>();
        // Needs at least five array entries, read by position in the order NONE, NUMBER, PHONE_NO,
        // CHINA_ID, MULTI_LINES; a shorter array throws ArrayIndexOutOfBoundsException.
        String[] labels = getApplication().getResources().getStringArray(R.array.questionnaire_creation_bound_edit);
        map.put(EditType.NONE, labels[0]);
        map.put(EditType.NUMBER, labels[1]);
        map.put(EditType.PHONE_NO, labels[2]);
        map.put(EditType.CHINA_ID, labels[3]);
        map.put(EditType.MULTI_LINES, labels[4]);
        return map;
    }

    public EditInputViewModel getEditInput() {
        return editInput;
    }

    @NonNull
    @Override
    public String toTypeId(EditType subType) {
        // NONE and null both give single-line-text, the counterpart of the fallback in loadItem.
        if (subType != null) {
            switch (subType) {
                case NUMBER:
                    return "digital-text";
                case PHONE_NO:
                    return "phone-number-text";
                case CHINA_ID:
                    return "identity-number-text";
                case MULTI_LINES:
                    return "multi-line-text";
            }
        }
        return "single-line-text";
    }

    @Override
    public void applySubType(EditType subType) {
        super.applySubType(subType);
        // Keeps the preview's input type in step with the selected sub-type.
        editInput.setInputType(subType);
    }
}
