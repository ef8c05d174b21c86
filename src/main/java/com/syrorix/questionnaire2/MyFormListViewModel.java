/*
 * Loads the current user's forms page by page, ten at a time, and wraps each record in a
 * MyFormItemViewModel row. Rows request a reload by setting the static LIVE_REFRESH to true; once
 * setLifecycleOwner has registered the observer, any non-null value is cleared back to null and
 * triggers onRefresh. Tapping a row opens a web preview that receives the row's request body as
 * JSON.
 */
package com.syrorix.questionnaire2;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.IResponse;

import com.google.gson.Gson;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.databindingtools.TopMarginItemDecoration;
import com.syrorix.edu.base.ui.PagedLiveListViewModel;
import com.syrorix.edu.base.ui.webview.IWebViewFragment;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.FormResponseData;
import retrofit2.Call;
import unnamed.ShareLinkFactory;

public class MyFormListViewModel extends PagedLiveListViewModel<FormResponseData, MyFormItemViewModel> implements OnItemClickListener {

    /**
     * Static so row models can signal without holding a reference to the list model.
     */
    public static final MutableLiveData<Boolean> LIVE_REFRESH = new MutableLiveData<>();
    public Observer<Boolean> refreshObserver = refresh -> {
        if (refresh != null) {
            // Cleared before refreshing because LiveData hands its latest value to each newly
            // attached observer; a leftover true would trigger a refresh for the next list as soon
            // as it observes, and the observer ignores the null.
            LIVE_REFRESH.setValue(null);
            onRefresh();
        }
    };

    public MyFormListViewModel(@NonNull Application application) {
        super(application, BR.myFormItemVM, R.layout.ques_list_item_my_form);
        setItemClickListener(this);
        setBackgroundColor(R.color.bg_creation);
        setDecoration(LiveListViewModel.DecorationType.CUSTOM, new TopMarginItemDecoration(application.getResources().getDimensionPixelOffset(R.dimen.base_than_padding)));
        setEmptyText(application.getString(R.string.ques_msg_empty_list_mine));
        setEmptyImageRes(R.drawable.ques_img_empty_mine);
    }

    @Override
    public Call<IResponse<List<FormResponseData>>> getRequestCall(int page) {
        // page is supplied by PagedLiveListViewModel; the size sent is getPageSize, 10.
        return AppContextHolder.instance.getApi().listForms(AppContextHolder.instance.getSchoolId(), AppContextHolder.instance.getAccount().getId(), "createdByMeOrToBeShared", page, getPageSize());
    }

    @Override
    public void onItemClick(View view, int position) {
        // Nothing happens when the list is not loaded yet.
        List<MyFormItemViewModel> list = (List<MyFormItemViewModel>) getItems();
        if (list != null) {
            MyFormItemViewModel item = list.get(position);
            // The preview URL is built from the app's template URL alone; the form travels
            // separately as the Gson JSON of getRequestBody, so the preview shows the rebuilt body
            // with the current account as userId.
            String url = ShareLinkFactory.instance.create(AppContextHolder.instance.getTemplateUrl()).build(null, true);
            PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.preview), IWebViewFragment.class, IWebViewFragment.generateArgs(url, new Gson().toJson(item.getRequestBody())));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Observing with the lifecycle owner means refresh requests are handled only while that
        // owner is active.
        super.setLifecycleOwner(lifecycleOwner);
        LIVE_REFRESH.observe(lifecycleOwner, refreshObserver);
    }

    @Override
    public MyFormItemViewModel convert(FormResponseData formResponseData) {
        // Each record becomes a row model, which parses its status at construction.
        return new MyFormItemViewModel(getApplication(), formResponseData);
    }


    @Override
    public int getPageSize() {
        return 10;
    }


}
