/*
 * Loads notice templates from the API service and publishes them as list rows, one row per
 * template typeId. The constructor ties the templates LiveData to the row layout, and
 * onBindingReady reads templateType and selectedId from the arguments before calling onRefresh.
 * The order matters because onRefresh sends both values with the request. On success each group of
 * templates becomes one TemplateItemViewModel. On failure an error result is posted that still
 * carries the previously shown rows.
 */
package cn.com.syrorix.edu.ui.notice.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.NoticeTemplate;

public class TemplateListViewModel extends LiveListViewModel implements SimpleFragment.ViewModelHolder, SwipeRefreshLayout.OnRefreshListener {
    public String templateType;
    public String selectedId;

    /**
     * Holds the latest load result, success or error; onRefresh is the only writer in this class.
     */
    public MutableLiveData<ApiResult<List<TemplateItemViewModel>>> templates=new MutableLiveData<>();

    public TemplateListViewModel(@NonNull Application application) {
        super(application);
        setOnRefreshListener(this);
        // Each setValue on templates in onRefresh reaches the list through this binding, with rows
        // drawn from list_item_notice_create_template.
        bindPagedData(BR.noticeTemplateItemVM,R.layout.list_item_notice_create_template,templates);
        setDecoration(DecorationType.CUSTOM,null);
        setEmptyText(application.getString(R.string.notice_empty_template));
    }

    @Override
    public void onBindingReady(Bundle arguments, ViewDataBinding binding) {
        // Without arguments both fields stay null, and null is sent for both request parameters.
        if(arguments!=null){
            templateType=arguments.getString("extra_type");
            selectedId=arguments.getString("extra_selected_id");
        }
        // The first load happens here, after the request parameters have been read.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        AppManager.INSTANCE.getApiService()
                .getNoticeTemplates(templateType, selectedId)
                .enqueue(new ICallback<List<NoticeTemplate>>() {
                    @Override
                    public void onCallback(ApiResult<List<NoticeTemplate>> data) {
                        // A null result is ignored, so the list keeps whatever it showed before.
                        if(data!=null){
                            if(data.isSuccess()&&data.getData()!=null){
                                List<NoticeTemplate> result=data.getData();
                                // group the templates by their type
                                Map<String,List<NoticeTemplate>> group=new HashMap<>();
                                // Responses with typeIds A, B, A give two groups, [first, third]
                                // and [second], and templates inside a group keep their response
                                // order.
                                for(NoticeTemplate it:result){
                                    if(group.containsKey(it.typeId)){
                                        group.get(it.typeId).add(it);
                                    }else{
                                        // Wrapped in an ArrayList because later templates of the
                                        // same type are appended, and a singleton list cannot
                                        // grow.
                                        ArrayList<NoticeTemplate> l=new ArrayList<>(Collections.singletonList(it));
                                        group.put(it.typeId,l);
                                    }
                                }
                                List<TemplateItemViewModel> vms=new ArrayList<>();
                                // HashMap iteration order decides the row order, so rows need not
                                // follow the order of the response.
                                for(List<NoticeTemplate> l:group.values()){
                                    vms.add(new TemplateItemViewModel(getApplication(),l));
                                }
                                templates.setValue(ApiResult.success(vms));
                            }else{
                                ApiResult<List<TemplateItemViewModel>> prev=templates.getValue();
                                // Reusing the previous data means a failed refresh shows an error
                                // without emptying rows already on screen.
                                templates.setValue(ApiResult.error(data,prev==null?null:prev.getData()));
                            }
                        }
                    }
                });
    }

    @Override
    public int getMenuRes() {
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {

    }
}
