/*
 * Configures photo upload questions, which have no sub-types or extras: the type id is fixed to
 * "photo" and a preview input is built in creation-detail state from an empty question.
 */
package com.syrorix.edu.questionnaire.creation.input;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.edu.questionnaire.input.BaseInputViewModel;
import com.syrorix.edu.questionnaire.input.UploadInputViewModel;

import unnamed.Question;

/**
 * 上传问题创建输入ViewModel，内部关联{@link UploadInputViewModel}，用于展示问题样式。
 * <p>
 *
 * @see CreationInputViewModel
 */
public class CreationInputUploadViewModel extends CreationInputViewModel {

    /**
     * 关联的输入ViewModel
     */
    public UploadInputViewModel uploadInput;

    public CreationInputUploadViewModel(@NonNull Application application) {
        super(application);
        uploadInput = new UploadInputViewModel(application, new Question(), BaseInputViewModel.InputState.CREATION_DETAIL);
    }

    public UploadInputViewModel getUploadInput() {
        return uploadInput;
    }

    @NonNull
    @Override
    public String getTypeId() {
        // Returned directly, whatever inputType holds.
        return "photo";
    }
}
