/*
 * Lists the school's areas, highlights the search text in names and remarks, and either opens an
 * area or returns it as a selection, depending on whether a selection tag was given. initData
 * shows progress and asks the AreaListLoader for the school's areas matching the current filter.
 * Each typed search change calls refresh on the loader. onCreate also subscribes to RxBus on the
 * main thread for refresh events addressed to TAG. When a selection tag is set, such an event is
 * forwarded as the selection. Otherwise the matching row is replaced in place, or the whole list
 * is reloaded.
 */
package com.syrorix.pms.patrol.daily;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.pms.R;
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.patrol.AreaInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.view.activity.patrol.manager.AreaActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.List;

import unnamed.AreaListLoader;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
public class AreaSelectFragment extends AppBaseFragment {

    /**
     * This sets the loader and tag, and keeps the tag in the arguments. An instance made with the
     * empty constructor gets both in onCreate.
     */
    public static AreaSelectFragment newInstance(String tag){
        final AreaSelectFragment instance = new AreaSelectFragment();
        instance.loadDataPresenter = new AreaListLoader(instance);

        instance.tag = tag;
        final Bundle args = new Bundle();
        args.putString("tag", tag);
        instance.setArguments(args);

        return instance;
    }

    public AreaSelectFragment() {
        // Required empty public constructor
    }

    public RecyclerView recyclerView;

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_area_list;
    }

    /**
     * Calls the base setup first, then shows progress while the loader fetches areas for schoolId
     * with the current filter.
     */
    @Override
    public void initData() {
        super.initData();

        showProgress();
        loadDataPresenter.load(schoolId, this.filter);
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) progressLayout.findViewById(R.id.recyclerView);

        // A row's remark line is removed (GONE) when the remark is empty, so the row shrinks to
        // just the name.
        mAdapter = new CommonRVAdapter<AreaInfo>(getContext(), data, R.layout.patrol_fragment_area_list_item) {
            @Override
            public void convert(int i, CommonRVViewHolder holder, AreaInfo entity) {

                holder.setText(R.id.name, AppUtil.getCharSequenceStr(AreaSelectFragment.this.getContext(), entity.getName(), filter));

                if (TextUtils.isEmpty(entity.getRemark())){
                    holder.setVisibility(R.id.remark, View.GONE);
                }else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                    holder.setText(R.id.remark, AppUtil.getCharSequenceStr(AreaSelectFragment.this.getContext(), entity.getRemark(), filter));
                }

                // An empty tag means browsing, so a tap opens the area. A non-empty tag means a
                // picker, so a tap returns the area and closes the screen.
                if (TextUtils.isEmpty(AreaSelectFragment.this.tag)){
                    holder.setOnClickListener(v -> {
                        openArea(entity, v);
                    });

                }else {
                    holder.setOnClickListener(v -> {
                        selectArea(entity, v);
                    });
                }

            }

            // Opens AreaActivity with the area as "data" and this fragment's TAG as "TAG"; the
            // onNext handler in onCreate listens for events whose tag equals that same TAG.
            private void openArea(AreaInfo info, View v){

                if (DoubleClickUtils.isDoubleClick()) {
                    //避免一次双击操作重复执行两次
                    return;
                }

                // With no context the fragment is detached, so there is nothing to start the
                // activity from.
                if (AreaSelectFragment.this.getContext() == null){
                    return;
                }

                final Intent intent = new Intent();
                intent.setClass(AreaSelectFragment.this.getContext(), AreaActivity.class);
                intent.putExtra("data", info);
                intent.putExtra("TAG", TAG);
                startActivity(intent);

            }

            // Posts the area as an "ACTION_SELECT" event under the caller's tag, then finishes the
            // host activity.
            private void selectArea(AreaInfo info, View v){
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                final RxBusPostInfo rxBusPostInfo = new RxBusPostInfo();
                rxBusPostInfo.setTag(AreaSelectFragment.this.tag);
                rxBusPostInfo.setAction("ACTION_SELECT");
                rxBusPostInfo.setData(info);
                RxBus.get().post(rxBusPostInfo);

                if (getActivity() != null){
                    getActivity().finish();
                }

            }

        };

        // The layout manager is set before the adapter, so the first layout pass already has one.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both the loader and the tag are set before super.onCreate, so they are in place by the
        // time the base class's onCreate runs.
        if (loadDataPresenter == null) {
            loadDataPresenter = new AreaListLoader(this);
        }
        if (getArguments() != null) {
            // The current tag is the default here, so a tag already set by newInstance stays when
            // the arguments lack the key.
            tag = getArguments().getString("tag", tag);
        }
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Events are delivered on the main thread, so the adapter changes in onNext run on the UI
        // thread.
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to the base class, which keeps it with the fragment's
                // other disposables.
                markDisposable(d);
            }

            @Override
            public void onNext(RxBusPostInfo rxBusPostInfo) {
                // Any exception, such as data that is not an AreaInfo, is printed and caught
                // inside onNext instead of escaping the observer.
                try {

                    if (TAG.equalsIgnoreCase(rxBusPostInfo.tag)){
                        if ("ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)){
                            final AreaInfo entity = (AreaInfo) rxBusPostInfo.getData();

                            // In picker mode a refreshed area counts as the choice: it is sent on
                            // under the caller's tag and the screen closes.
                            if (entity != null && !TextUtils.isEmpty(tag)) {
                                final RxBusPostInfo rxBusPostInfo_post = new RxBusPostInfo();
                                rxBusPostInfo_post.setTag(tag);
                                rxBusPostInfo_post.setAction("ACTION_SELECT");
                                rxBusPostInfo_post.setData(entity);
                                RxBus.get().post(rxBusPostInfo_post);

                                if (getActivity() != null){
                                    getActivity().finish();
                                }

                            }else {
                                // The row is matched by id. For example, with ids "1", "2", "3"
                                // loaded, an event for id "2" replaces the row at index 1 in
                                // place.
                                if (entity != null && !TextUtils.isEmpty(entity.getId())){
                                    boolean isExist = false;
                                    for (AreaInfo areaInfo : (List<AreaInfo>) data){
                                        if (areaInfo.getId().equals(entity.getId())) {
                                            isExist = true;
                                            final int index = data.indexOf(areaInfo);

                                            // The old object is removed and the new one added at
                                            // the same index, and that one position is redrawn
                                            // instead of the whole list.
                                            mAdapter.remove(index);
                                            mAdapter.add(index, entity);
                                            mAdapter.notifyItemChanged(index);
                                            break;
                                        }
                                    }

                                    // An area not yet in the list, or an event with no usable id,
                                    // makes the loader fetch the list again.
                                    if (!isExist){
                                        loadDataPresenter.refresh(schoolId, filter);
                                    }

                                }else {
                                    loadDataPresenter.refresh(schoolId, filter);
                                }
                            }

                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pms_menu_cx, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Text changes that come before the list exists are ignored.
                    if (recyclerView == null){
                        return true;
                    }
                    // A null query is stored as "", and each change calls refresh with it, not the
                    // load used at start.
                    filter = newText;
                    if (filter == null){
                        filter = "";
                    }
                    loadDataPresenter.refresh(schoolId, filter);
                    return true;
                }
            });

        } else {
            // Items other than search return false, so other handlers can take them.
            return false;
        }

        return true;
    }

    @Override
    public void showError(String msg) {
        // The error text shows as a short Snackbar anchored on the list.
        SnackBarUtils.errorShort(recyclerView, msg);
    }
}
