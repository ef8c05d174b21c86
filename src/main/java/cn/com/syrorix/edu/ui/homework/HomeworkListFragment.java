/*
 * Shows a paged homework list for the current user, filtered by class, and reloads it on swipe, on
 * a filter change and on an OK activity result. The nested HomeworkListViewModel owns
 * itemsLiveData, a load status wrapped around the row view models, which is bound as paged data.
 * loadPage marks the list as loading while keeping the current rows, requests one page for the
 * selected class, and then appends the new rows after earlier pages. A child ClassFilterViewModel
 * supplies the class id for each request.
 */
package cn.com.syrorix.edu.ui.homework;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.homework.viewmodel.HomeworkItemViewModel;
import cn.com.syrorix.edu.ui.viewmodel.ClassFilterViewModel;

import com.syrorix.commontools.ui.BaseToolbarActivity;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.ClassFilterItem;
import unnamed.Homework;
import unnamed.ViewModelBinder;
import unnamed.ViewModelCallback;

public class HomeworkListFragment extends BaseFragment{
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_list, container, false);
        FragmentActivity activity = getActivity();
        // Toolbar elevation is hidden only when the host is a BaseToolbarActivity; other hosts are
        // left alone.
        if (activity instanceof BaseToolbarActivity) {
            ((BaseToolbarActivity) activity).hideToolbarElevation();
        }
        ViewDataBinding binding = ViewModelBinder.bindFragment(this, view, BR.homeworkListVM, HomeworkListViewModel.class, new ViewModelCallback<HomeworkListViewModel>() {
            @Override
            public void onCreated(HomeworkListViewModel viewModel) {
                HomeworkListFragment.this.viewModel = viewModel;
            }
        });
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    public HomeworkListViewModel viewModel;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            // Any OK result, such as a homework created on the screen opened by openCreate,
            // restarts the list from page 1.
            viewModel.onRefresh();
        }
    }

    public static class HomeworkListViewModel extends LiveListViewModel
            implements SwipeRefreshLayout.OnRefreshListener{

        /**
         * Holds the rows together with the load status and is the only source the paged binding
         * reads.
         */
        public MutableLiveData<ApiResult<List<HomeworkItemViewModel>>> itemsLiveData;

        public final ClassFilterViewModel classFilterViewModel;

        public HomeworkListViewModel(@NonNull Application application) {
            super(application);
            itemsLiveData = new MutableLiveData<>();
            bindPagedData(BR.homeworkItemVM, R.layout.list_item_homework, itemsLiveData);
            setOnRefreshListener(this);

            classFilterViewModel = new ClassFilterViewModel(getApplication());
            attachChildren(classFilterViewModel);
            // The first load starts in the constructor, before a lifecycle owner exists, so the
            // filter may still hold no item and a null class id is sent.
            onRefresh();
        }

        @Override
        public void setLifecycleOwner(LifecycleOwner owner) {
            super.setLifecycleOwner(owner);
            // Each filter change restarts from page 1. If the filter already holds a value,
            // LiveData delivers it when the owner becomes active, which triggers another page-1
            // load.
            classFilterViewModel.selectedItem.observe(owner, classFilterItem -> onRefresh());
        }

        public void openCreate(){
            PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.post_homework),
                    HomeworkCreateFragment.class);
        }

        @Override
        public void onPageCount(int page) {
            loadPage(page);
        }

        @Override
        public void onRefresh() {
            loadPage(1);
        }

        public final void loadPage(int page){
            // The loading state keeps the previous rows so the list stays visible while the
            // request runs.
            itemsLiveData.setValue(ApiResult.loading(itemsLiveData.getValue() != null ? itemsLiveData.getValue().getData() : null));
            ClassFilterItem classFilterItem = classFilterViewModel.selectedItem.getValue();
            // Pages hold 20 items, page numbers start at 1, and the class id is null when no
            // filter item is selected.
            AppManager.INSTANCE.getApiService().getHomeworkList(AppManager.INSTANCE.getProfileOrDefault().getUserId(),
                    classFilterItem != null ? classFilterItem.id : null,
                    null, null, page, 20).enqueue(new ICallback<List<Homework>>() {
                @Override
                public void onCallback(ApiResult<List<Homework>> np) {
                    // viewModelList stays null unless the call finished successfully. A failure
                    // on page 1 therefore carries null data; on later pages the old rows are kept.
                    List<HomeworkItemViewModel> viewModelList = null;
                    // An unfinished result builds no rows.
                    if(np.isFinished()){
                        setHeaderHeight(-1);
                        if(np.isSuccess()){
                            viewModelList = new ArrayList<>();
                            List<Homework> homeworkList = np.getData();
                            // A successful call with null data gives an empty list, not null, so
                            // page 1 then shows no rows.
                            if(homeworkList != null){
                                for(Homework c : homeworkList){
                                    viewModelList.add(new HomeworkItemViewModel(getApplication(), c));
                                }
                            }
                        }
                    }
                    // Example: page 2 returns 20 items while 20 are already held, so the new rows
                    // are placed after the old ones for 40 in all.
                    if(page > 1 && viewModelList != null){
                        ApiResult<List<HomeworkItemViewModel>> listApiResult = itemsLiveData.getValue();
                        if(listApiResult != null && listApiResult.getData() != null){
                            viewModelList.addAll(0, listApiResult.getData());
                        }
                    }
                    if(page > 1 && viewModelList == null && itemsLiveData.getValue() != null){
                        viewModelList = itemsLiveData.getValue().getData();
                    }
                    // The new value copies the status from the API result and carries the rows
                    // built above.
                    itemsLiveData.setValue(ApiResult.fromResult(np, viewModelList));
                }
            });
        }
    }
}
