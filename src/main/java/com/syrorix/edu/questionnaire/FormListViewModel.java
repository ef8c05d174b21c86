/*
 * Pages through questionnaires for the current school and user, ten per request, using each
 * Questionnaire directly as its row's binding item. Tapping a row opens the questionnaire detail
 * screen and passes the questionnaire as a serializable extra. Any code can force a reload by
 * setting refreshEvent to a non-null value.
 */
package com.syrorix.edu.questionnaire;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.TopMarginItemDecoration;
import com.syrorix.edu.questionnaire.input.InputListViewModel;

import java.util.List;

import retrofit2.Call;
import unnamed.AppManager;
import unnamed.BindingVariables;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.Questionnaire;
import unnamed.StudentProfileViewModel;

public class FormListViewModel extends PagedLiveListViewModel implements OnItemClickListener {
    /**
     * Static, so it is shared by all instances and outlives any screen; the observer clears it
     * back to null so a later observer does not replay the same refresh.
     */
    public static final MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();

    public FormListViewModel(@NonNull Application application) {
        super(application, BindingVariables.formList, R.layout.list_item_form);
        setItemClickListener(this);
        setBackgroundColor(R.color.colorThemeBg);
        setDecoration(DecorationType.CUSTOM, new TopMarginItemDecoration(application.getResources().getDimensionPixelOffset(R.dimen.base_than_padding)));
        setEmptyText(application.getString(R.string.questionnaire_msg_empty_list));
        setEmptyImageRes(R.drawable.img_empty_questionaire);
    }

    @Override
    public int getThreshold() {
        // Serves as the page size in requestPage, and PagedLiveListViewModel uses it to decide
        // whether a page was the last.
        return 10;
    }

    @Override
    public Object createItemViewModel(Object item) {
        Questionnaire form = (Questionnaire) item;
        // The return value of prepareItem is ignored, so an override must change form in place to
        // have any effect.
        prepareItem(form);

        return form;
    }

    public Questionnaire prepareItem(Questionnaire form) {
        return form;
    }

    @Override
    public Call<IResponse<List<Questionnaire>>> requestPage(int page) {
        // Stays null for teachers, who have no student, or when no student profile has been loaded yet.
        String studentId = null;
        if (!AppManager.INSTANCE.getProfileOrDefault().isTeacher()) {
            StudentProfile profile = AppManager.INSTANCE.getService(StudentProfileViewModel.class).getProfileLiveData().getValue();
            if (profile != null) {
                studentId = profile.getId();
            }
        }
        // Same query as MyFormListViewModel.requestPage except for the fifth and sixth arguments,
        // which here are null and true.
        return AppManager.INSTANCE.getApiService().listQuestionnaires(AppManager.INSTANCE.getCurrentSchoolId(), AppManager.INSTANCE.getProfileOrDefault().getUserId(), studentId, false, null, true, null, null, null, page, getThreshold());
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each call registers another observer on the shared LiveData, bound to the given owner's
        // lifecycle.
        refreshEvent.observe(lifecycleOwner, v -> {
            if (v != null) {
                refreshEvent.setValue(null);
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // The cast holds because createItemViewModel returns the Questionnaire itself; position
        // must fall within the list.
        List<Questionnaire> list = (List<Questionnaire>) getItems();
        if (list != null) {
            Questionnaire item = list.get(position);

            Bundle data = new Bundle();
            data.putSerializable("extra_data", item);
            SimpleFragment.start(getActivity2(), getApplication().getString(R.string.questionnaire_detail), R.layout.fragment_form_input_list, BindingVariables.formInputList, InputListViewModel.class, data);
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }
}
