/*
 * Shows one drive folder's listing through data binding; the folder comes from the "extra_data"
 * argument and is handed to DriveListViewModel. The fragment observes the view model's layout
 * manager and selection set. It also watches upload and download change signals from the OSS
 * client, which rebuild the options menu; the transfer icon there shows whether any local upload
 * or download record has LOADING status. Multiple-choice mode is always switched through
 * changeMultipleChoiceMode, which updates the view model, toolbar, menu and animated bottom bar
 * and FAB; back press leaves that mode first. Files picked in other screens come back in
 * onActivityResult and are passed to uploadFile as paths.
 */
package com.syrorix.drive;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;
import cn.com.syrorix.edu.repository2.entity.DriveDownload;
import cn.com.syrorix.edu.repository2.entity.DriveUpload;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.commontools.SimpleAnimatorListener;
import com.syrorix.commontools.Status;
import com.syrorix.commontools.ui.BaseToolbarActivity;
import com.syrorix.commontools.ui.IFragment;
import com.syrorix.commontools.ui.KeyBoardListener;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.BindingUtil;
import com.syrorix.databindingtools.IGridMarginItemDecoration;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.drive.databinding.DriveFragmentListBinding;
import com.syrorix.drive.oss.EduOSSClient;
import com.syrorix.drive.oss.EduOSSClientFactory;
import com.syrorix.drive.recycle.RecycleListViewModel;
import com.syrorix.drive.transfer.TransferListFragment;
import com.syrorix.edu.base.ui.FileSelectorFragment;
import com.syrorix.pickphoto.PickUtils;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Set;

import unnamed.AppManager;
import unnamed.DriveDownloadProperties;
import unnamed.DriveUploadProperties;
import com.annimon.stream.Stream;
import io.objectbox.reactive.DataSubscription;

public class DriveListFragment extends IFragment implements KeyBoardListener {
    public DriveFragmentListBinding binding;
    /**
     * Cancelled and cleared in onDestroyView when set.
     */
    public DataSubscription uploadingSubscription;
    public DataSubscription downloadingSubscription;
    public DriveListViewModel driveListViewModel;
    public RecyclerView recyclerView;
    /**
     * Invalidating the menu reruns onCreateOptionsMenu, which recomputes the transfer icon through
     * isTaskWorking; the null check covers a signal arriving while detached.
     */
    public Observer<Void> taskChangedObserver = e -> {
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    };
    /**
     * Swaps in the view model's layout manager and reapplies item decorations, so only grid
     * layouts get the 16 dp margin decoration.
     */
    public Observer<RecyclerView.LayoutManager> layoutManagerObserver = new Observer<RecyclerView.LayoutManager>() {
        @Override
        public void onChanged(RecyclerView.LayoutManager layoutManager) {
            recyclerView.setLayoutManager(layoutManager);
            //设置 Margin
            int spanCount = recyclerView.getItemDecorationCount();
            for (int i = 0; i < spanCount; i++) {
                recyclerView.removeItemDecorationAt(i);
            }


            if (layoutManager instanceof GridLayoutManager) {
                recyclerView.addItemDecoration(new IGridMarginItemDecoration(CommonUtils.dp2px(recyclerView.getContext(), 16)));
            }
        }
    };
    /**
     * The title shows the selection count only in multiple-choice mode, e.g. three selected
     * entries format the string with 3; outside the mode the title stays as it is.
     */
    public Observer<Set<DriveResponseData>> driveSelectedSetObserver = new Observer<Set<DriveResponseData>>() {
        @Override
        public void onChanged(Set<DriveResponseData> set) {
            if (driveListViewModel.isMultipleChoiceMode()) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.setTitle(activity.getString(R.string.drive_title_multiple_choice, set.size()));
                }
            }

        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host is cast to BaseToolbarActivity, so any other host activity throws
        // ClassCastException here.
        BaseToolbarActivity activity = (BaseToolbarActivity) getActivity();
        if (activity != null) {
            activity.hideToolbarElevation();

            //上传/下载任务变化后刷新标题栏菜单
            EduOSSClient ossClient = EduOSSClientFactory.get(activity.getApplication());
            // Both signals share one observer and are tied to the view lifecycle, so they stop
            // with the view.
            ossClient.getChangedUploadLiveSignalData().observe(getViewLifecycleOwner(), taskChangedObserver);
            ossClient.getChangedDownloadLiveSignalData().observe(getViewLifecycleOwner(), taskChangedObserver);
        }

        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.drive_fragment_list, container, false);
        recyclerView = view.findViewById(R.id.rv_list_binding);
        // The callback assigns driveListViewModel and sets the folder from the arguments; it must
        // have run before the observers below, which dereference the field.
        binding = BindingUtil.bindViewModel(this, view, BR.driveListVM, DriveListViewModel.class, viewModel -> {
            driveListViewModel = viewModel;
            Bundle arguments = getArguments();
            if (arguments != null) {
                driveListViewModel.setDriveResponseData((DriveResponseData) arguments.getSerializable("extra_data"));
            }


        });
        driveListViewModel.getLiveLayoutManager().observe(getViewLifecycleOwner(), layoutManagerObserver);
        driveListViewModel.getSelectedLiveData().observe(getViewLifecycleOwner(), driveSelectedSetObserver);

        return view;
    }

    /**
     * 是否有上传/下载正在进行
     */
    private boolean isTaskWorking() {
        // Status is stored as the enum name, so records are matched against Status.LOADING.name();
        // FINISH and ERROR records are not counted.
        QueryBuilder<DriveUpload> uploadDriveQueryBuilder = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveUpload.class).query();
        uploadDriveQueryBuilder.equal(DriveUploadProperties.status, Status.LOADING.name(), QueryBuilder.StringOrder.CASE_SENSITIVE);
        Query<DriveUpload> uploadQuery = uploadDriveQueryBuilder.build();
        boolean hasUpLoading = uploadQuery.count() > 0;
        // Each query is closed after counting to release its native resources.
        uploadQuery.close();

        QueryBuilder<DriveDownload> downloadDriveQueryBuilder = AppManager.INSTANCE.getUserBoxStore().boxFor(DriveDownload.class).query();
        downloadDriveQueryBuilder.equal(DriveDownloadProperties.status, Status.LOADING.name(), QueryBuilder.StringOrder.CASE_SENSITIVE);
        Query<DriveDownload> downloadQuery = downloadDriveQueryBuilder.build();
        boolean hasDownLoading = downloadQuery.count() > 0;
        downloadQuery.close();

        // Both counts are always taken; one loading upload or download is enough for the working
        // icon.
        return hasUpLoading || hasDownLoading;
    }

    /**
     * The view model toggles first, so every read of isMultipleChoiceMode below sees the new mode.
     */
    public void changeMultipleChoiceMode() {
        driveListViewModel.changeMultipleChoiceMode();

        BaseToolbarActivity activity = (BaseToolbarActivity) getActivity();
        if (activity != null) {
            ActionBar supportActionBar = activity.getSupportActionBar();
            if (supportActionBar != null) {
                // The up arrow is hidden while in multiple-choice mode; the cancel item set as
                // left menu calls this method again to leave the mode.
                supportActionBar.setDisplayHomeAsUpEnabled(!driveListViewModel.isMultipleChoiceMode());
            }
            if (driveListViewModel.isMultipleChoiceMode()) {
                // The count starts at 0 on entry; driveSelectedSetObserver updates it as the
                // selection changes. Leaving restores the folder name.
                activity.setTitle(activity.getString(R.string.drive_title_multiple_choice, 0));
                activity.setLeftMenu(R.menu.menu_cancel, item -> {
                    changeMultipleChoiceMode();
                    return false;
                });

            } else {
                activity.setTitle(driveListViewModel.getDriveResponseData().name);
                activity.setLeftMenu(0, null);
            }
            activity.invalidateOptionsMenu();
        }


        TransitionSet transitions = new AutoTransition();
        transitions.setOrdering(TransitionSet.ORDERING_TOGETHER);

        // moveHeight is the bottom bar height plus one pixel; it is both the list's bottom margin
        // in multiple-choice mode and the distance the bar slides out.
        int moveHeight = binding.getRoot().getResources().getDimensionPixelOffset(R.dimen.drive_bottom_bar_height) + 1;
        int moveFabHeight = binding.getRoot().getResources().getDimensionPixelOffset(R.dimen.drive_fab_margin_bottom);

        ConstraintLayout.LayoutParams oldLayoutParams = (ConstraintLayout.LayoutParams) binding.layoutDriveList.getLayoutParams();
        // The list keeps a bottom margin of moveHeight in multiple-choice mode and has none
        // otherwise; AutoTransition animates the change.
        oldLayoutParams.bottomMargin = driveListViewModel.isMultipleChoiceMode() ? moveHeight : 0;
        binding.layoutDriveList.setLayoutParams(oldLayoutParams);
        TransitionManager.beginDelayedTransition((ViewGroup) binding.layoutDriveList.getParent(), transitions);

        if (driveListViewModel.isMultipleChoiceMode()) { //多选模式
            // The FAB slides down by its own height plus its bottom margin and is set GONE when
            // the slide ends.
            binding.fab.animate().translationY(binding.fab.getHeight() + moveFabHeight).setListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.fab.setVisibility(View.GONE);
                }
            }).start();
            binding.layoutMultipleChoice.animate().translationY(0).start();

        } else {
            // The FAB is made visible before sliding back, and the listener is cleared because
            // ViewPropertyAnimator keeps the last one, which would hide it again at the end.
            binding.fab.setVisibility(View.VISIBLE);
            binding.fab.animate().translationY(0).setListener(null).start();
            // The multiple-choice bar slides down by moveHeight, out of view; entering the mode
            // brings it back to 0.
            binding.layoutMultipleChoice.animate().translationY(moveHeight).start();
        }

    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cancelled before super.onDestroyView so no callback runs against a
        // destroyed view.
        if (uploadingSubscription != null) {
            uploadingSubscription.cancel();
            uploadingSubscription = null;
        }
        if (downloadingSubscription != null) {
            downloadingSubscription.cancel();
            downloadingSubscription = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu depends on the mode; changeMultipleChoiceMode calls invalidateOptionsMenu so it
        // is rebuilt after each switch.
        if (driveListViewModel.isMultipleChoiceMode()) {
            inflater.inflate(R.menu.menu_multiple_choice, menu);
        } else {
            inflater.inflate(R.menu.menu_main, menu);
            MenuItem item = menu.findItem(R.id.menu_transfer);
            // isTaskWorking runs two database counts every time the normal menu is built.
            int drawableResId = isTaskWorking() ? R.drawable.drive_ic_transfer_working : R.drawable.drive_ic_transfer;
            item.setIcon(drawableResId);
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_transfer) {
            PlaceholderActivity.start(getActivity(), getString(R.string.drive_transfer_list), TransferListFragment.class);
        } else if (item.getItemId() == R.id.menu_recycle) {
            Bundle args = new Bundle();
            // The recycle screen receives the current folder's businessKey under "extra_data" and
            // its businessType under "extra_type".
            args.putString("extra_data", driveListViewModel.getDriveResponseData().businessKey);
            args.putString("extra_type", driveListViewModel.getDriveResponseData().businessType);

            SimpleFragment.start(getActivity(), getString(R.string.drive_recent_delete), R.layout.drive_fragment_recycle_list,
                    BR.recycleListVM, RecycleListViewModel.class, args);
        } else if (item.getItemId() == R.id.menu_multi_select) {
            changeMultipleChoiceMode();
        } else if (item.getItemId() == R.id.menu_multiple_choice) {
            // In multiple-choice mode this item selects every entry in the list.
            driveListViewModel.setItemsAllSelect(true);
        }
        // Returns super's result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. FileSelectorFragment.REQUEST_CODE carries a file path
        // extra, REQUEST_CODE_SYSTEM a Uri resolved to a path, and any other code goes to the
        // photo picker parser.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }


        if (requestCode == FileSelectorFragment.REQUEST_CODE) {
            String path = data.getStringExtra("extra_selected_file");
            driveListViewModel.uploadFile(path);
        } else if (requestCode == FileSelectorFragment.REQUEST_CODE_SYSTEM) {
            Uri uri = data.getData();
            if (uri != null) {
                // The content Uri is resolved to a filesystem path before upload; a null Uri is
                // skipped.
                String path = CommonUtils.getFileFromUri(getContext(), uri);
                driveListViewModel.uploadFile(path);
            }
        } else {
            // A null list is skipped; otherwise each picked path is uploaded on its own, in list
            // order.
            ArrayList<String> list = PickUtils.getPickResult(requestCode, resultCode, data);
            if (list != null) {
                Stream.of(list).forEach(path -> {
                    driveListViewModel.uploadFile(path);
                });
            }

        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press, so leaving multiple-choice mode does not also
        // close the screen.
        if (driveListViewModel.isMultipleChoiceMode()) {
            changeMultipleChoiceMode();
            return true;
        } else {
            return false;
        }
    }
}
