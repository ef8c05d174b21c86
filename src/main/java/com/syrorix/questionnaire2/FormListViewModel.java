/*
 * Paged list of forms for the current user and school, each converted into a FormItemViewModel
 * shown with the ques_list_item_form row. The base class asks getRequestCall for each page and
 * passes every result through convert. The static LIVE_REFRESH lets any code post a non-null value
 * to make every list observing it reload.
 */
package com.syrorix.questionnaire2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.IResponse;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.TopMarginItemDecoration;
import com.syrorix.edu.base.ui.PagedLiveListViewModel;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.FormResponseData;
import retrofit2.Call;

public class FormListViewModel extends PagedLiveListViewModel<FormResponseData, FormItemViewModel> {

    /**
     * Static and shared by all instances; a non-null value asks for a refresh, and the value is
     * reset to null once handled.
     */
    public static final MutableLiveData<Boolean> LIVE_REFRESH = new MutableLiveData<>();

    public FormListViewModel(@NonNull Application application) {
        super(application, BR.formItemVM, R.layout.ques_list_item_form);
        setBackgroundColor(R.color.bg_creation);
        setDecoration(LiveListViewModel.DecorationType.CUSTOM,
                new TopMarginItemDecoration(application.getResources()
                        .getDimensionPixelOffset(R.dimen.base_than_padding)));
        setEmptyText(application.getString(R.string.ques_msg_empty_list));
        setEmptyImageRes(R.drawable.ques_img_empty);
    }

    @Override
    public Call<IResponse<List<FormResponseData>>> getRequestCall(int pageNum) {
        return AppContextHolder.INSTANCE.getApi().queryForms(
                AppContextHolder.INSTANCE.getSchoolId(),
                AppContextHolder.INSTANCE.getUser().getId(),
                "toBeAnswered",
                pageNum,
                getPageSize());
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Observed with the given owner, so delivery follows that owner's lifecycle.
        LIVE_REFRESH.observe(lifecycleOwner, b -> {
            if (b != null) {
                // Resetting to null, once every observer has received the value, keeps LiveData
                // from redelivering the old value when an observer becomes active again. The null
                // check keeps this reset from triggering another refresh.
                LIVE_REFRESH.postValue(null);
                onRefresh();
            }
        });
    }

    @Override
    public FormItemViewModel convert(FormResponseData itemData) {
        return new FormItemViewModel(getApplication(), itemData);
    }

    @Override
    public int getPageSize() {
        // Ten items per page; the same number is sent as the request's page size.
        return 10;
    }
}
