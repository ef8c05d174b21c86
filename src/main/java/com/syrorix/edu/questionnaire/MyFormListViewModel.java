/*
 * Pages through the questionnaires listed for the current user, wrapping each one in a
 * MyFormItemViewModel whose preview opens on tap. openCreateForm starts the creation flow in a
 * green-themed PlaceholderActivity that hosts FormCreateBeforeFragment. Setting refreshEvent to
 * non-null, as PublishSetFragment does after a successful publish, reloads the list from page one.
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

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.TopMarginItemDecoration;
import com.syrorix.edu.questionnaire.creation.CreationListFragment;
import com.syrorix.edu.questionnaire.list.MyFormItemViewModel;

import java.util.List;

import retrofit2.Call;
import unnamed.AppManager;
import unnamed.BindingVariables;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.Questionnaire;
import unnamed.StudentProfileViewModel;

public class MyFormListViewModel extends PagedLiveListViewModel<Questionnaire, MyFormItemViewModel> implements OnItemClickListener {
    /**
     * Static and shared across instances; its observer clears it to null after use.
     */
    public static final MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();

    public MyFormListViewModel(@NonNull Application application) {
        super(application, BindingVariables.myFormList, R.layout.list_item_my_form);
        setItemClickListener(this);
        setBackgroundColor(R.color.colorThemeBg);
        setDecoration(DecorationType.CUSTOM, new TopMarginItemDecoration(application.getResources().getDimensionPixelOffset(R.dimen.base_than_padding)));
        setEmptyText(application.getString(R.string.questionnaire_msg_empty_list_mine));
        setEmptyImageRes(R.drawable.img_empty_questionaire_mine);
    }

    @Override
    public int getThreshold() {
        // Ten rows per request; the base class treats a page shorter than this as the last one.
        return 10;
    }

    @Override
    public MyFormItemViewModel createItemViewModel(Questionnaire item) {
        return new MyFormItemViewModel(getApplication(), item);
    }

    @Override
    public Call<IResponse<List<Questionnaire>>> requestPage(int page) {
        // studentId stays null for teachers and when no student profile has been loaded.
        String studentId = null;
        if (!AppManager.INSTANCE.getProfileOrDefault().isTeacher()) {
            StudentProfile profile = AppManager.INSTANCE.getService(StudentProfileViewModel.class).getProfileLiveData().getValue();
            if (profile != null) {
                studentId = profile.getId();
            }
        }
        // Differs from FormListViewModel.requestPage only in the fifth and sixth arguments, which
        // here are true and null.
        return AppManager.INSTANCE.getApiService().listQuestionnaires(AppManager.INSTANCE.getCurrentSchoolId(), AppManager.INSTANCE.getProfileOrDefault().getUserId(), studentId, false, true, null, null, null, null, page, getThreshold());
    }

    /**
     * Takes a View so it can be bound directly as a click handler; the view itself is not used.
     */
    public void openCreateForm(View view) {
        Bundle data = new Bundle();
        data.putInt("extra_theme", R.style.GreenTheme);
        PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.questionnaire_create), FormCreateBeforeFragment.class, data);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        refreshEvent.observe(lifecycleOwner, v -> {
            if (v != null) {
                // Clears closeEvent, which PublishSetFragment set to true, so a later
                // FormCreateBeforeFragment does not receive the stale value and finish itself on
                // opening.
                CreationListFragment.closeEvent.setValue(null);
                refreshEvent.setValue(null);
                onRefresh();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // Rows are the MyFormItemViewModel instances built by createItemViewModel; position must
        // fall within the list.
        List<MyFormItemViewModel> list = (List<MyFormItemViewModel>) getItems();
        if (list != null) {
            MyFormItemViewModel itemViewModel = list.get(position);
            itemViewModel.openPreview(v);
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }
}
