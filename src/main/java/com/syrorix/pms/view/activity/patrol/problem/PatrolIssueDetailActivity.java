/*
 * Shows one patrol issue, loaded by id, and uses the order status, the current user and the user's
 * permissions to decide which sections and action buttons appear. onCreate lays out the screen,
 * creates the IssueDetailPresenter, finds the views, then starts a load for the "id" extra. Items
 * handed to addItem are bound once by bindDetail, until clear resets the held issue. The Update,
 * Handle and Assign buttons each open another screen, passing this issue and this screen's TAG. An
 * RxBus refresh event carrying that TAG reloads the issue and posts a further refresh under tag.
 */
package com.syrorix.pms.view.activity.patrol.problem;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.PhotoInfo;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.patrol.ExceptionInfo;
import com.syrorix.pms.core.view.NameImageView;
import com.syrorix.util.SnackBarUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import unnamed.IssueDetailPresenter;

public class PatrolIssueDetailActivity extends SchoolBaseActivity {
    public String issueId;
    public TextView createByText;
    public TextView pointText;
    public TextView targetText;
    public TextView remarkText;
    public RecyclerView photoList;
    public RecyclerView personnelList;
    public LinearLayout personnelLayout;
    public ConstraintLayout handleLayout;
    public TextView handleText;
    public TextView handleRemarkText;
    public RecyclerView handlePhotoList;
    public View updateButton, handleButton, assignButton;
    public View divider;
    public NameImageView handlerImage;
    /**
     * Stays null until an order with status "pending" and at least one user is bound.
     */
    public CommonRVAdapter personnelAdapter = null;
    /**
     * Null before the first load and after clear(). addItem binds a new issue only while this is
     * null.
     */
    public ExceptionInfo exceptionInfo;

    /**
     * Fills every section from exceptionInfo, so it must only run after exceptionInfo is set. Each
     * section's visibility is worked out again on every call, so rebinding after a refresh hides
     * sections whose conditions no longer hold.
     */
    public final void bindDetail() {
        // Hidden first and shown again only if the personnel or the handling section turns visible
        // below.
        divider.setVisibility(View.GONE);
        createByText.setText(exceptionInfo.getCreateByName());
        pointText.setText(exceptionInfo.getPointName());
        targetText.setText(exceptionInfo.getTargetName());
        remarkText.setText(exceptionInfo.getRemark());
        CommonRVAdapter adapter = new CommonRVAdapter<PhotoInfo>(this, exceptionInfo.getPhotos(), R.layout.leave_activity_leavedetail_image_item) {
            @Override
            public void convert(int position, CommonRVViewHolder vh, final PhotoInfo item) {
                vh.setImageUrl(R.id.imageView, item.getUrl());
                // Collects the URLs of all the issue's photos so the viewer opens at the tapped
                // position within the full set. For example, with three photos, tapping the second
                // opens ImageActivity at index 1 of the three URLs.
                final String[] urls = new String[exceptionInfo.getPhotos().size()];
                for (int i = 0; i < exceptionInfo.getPhotos().size(); i++) {
                    urls[i] = exceptionInfo.getPhotos().get(i).getUrl();
                }
                vh.setOnClickListener(v -> ImageActivity.newInstance(PatrolIssueDetailActivity.this, position, urls));
            }
        };
        // The same adapter becomes the base-class mAdapter as well as photoList's adapter.
        mAdapter = adapter;
        photoList.setAdapter(adapter);
        photoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoList.setNestedScrollingEnabled(false);
        photoList.setHasFixedSize(true);
        // Assigned personnel appear only while the order status equals "pending", ignoring case,
        // and the order has at least one user. Any other status hides the row.
        if ("pending".equalsIgnoreCase(exceptionInfo.getOrder().getStatus()) && exceptionInfo.getOrder().getUsers().size() > 0) {
            personnelLayout.setVisibility(View.VISIBLE);
            personnelAdapter = new CommonRVAdapter<ExceptionInfo.UserVO>(this, exceptionInfo.getOrder().getUsers(), R.layout.patrol_activity_addtask_userlist_item) {
                @Override
                public void convert(int position, CommonRVViewHolder vh, final ExceptionInfo.UserVO item) {
                    NameImageView imageView = (NameImageView) vh.getView(R.id.imageView);
                    imageView.setText(item.getName());
                    imageView.setPhotoUrl(item.getPhotoUrl());
                    vh.setText(R.id.textView1, item.getName());
                    // The shared user-list item layout has a delete icon. It is hidden here
                    // because this list only displays users.
                    vh.setVisibility(R.id.deleteImageView, View.GONE);
                }
            };
            personnelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            personnelList.setAdapter(personnelAdapter);
            divider.setVisibility(View.VISIBLE);
        } else {
            personnelLayout.setVisibility(View.GONE);
        }
        // The handling result appears only for a "completed" order with at least one handling
        // photo. A completed order without photos keeps the section hidden.
        if ("completed".equalsIgnoreCase(exceptionInfo.getOrder().getStatus()) && exceptionInfo.getOrder().getPhotos().size() > 0) {
            handleLayout.setVisibility(View.VISIBLE);
            handleText.setText(exceptionInfo.getOrder().getModifyByName());
            handlerImage.setText(exceptionInfo.getOrder().getModifyByName());
            // The avatar comes from the first order user whose id equals modifyBy exactly. If none
            // matches, handlerImage shows only the name set above.
            for (ExceptionInfo.UserVO userVO : exceptionInfo.getOrder().getUsers()) {
                if (userVO.getId().equals(exceptionInfo.getOrder().getModifyBy())) {
                    handlerImage.setPhotoUrl(userVO.getPhotoUrl());
                    break;
                }
            }
            handleRemarkText.setText(exceptionInfo.getOrder().getRemark());
            CommonRVAdapter photoAdapter = new CommonRVAdapter<PhotoInfo>(this, exceptionInfo.getOrder().getPhotos(), R.layout.leave_activity_leavedetail_image_item) {
                @Override
                public void convert(int position, CommonRVViewHolder vh, final PhotoInfo item) {
                    vh.setImageUrl(R.id.imageView, item.getUrl());
                    final String[] urls = new String[exceptionInfo.getOrder().getPhotos().size()];
                    for (int i = 0; i < exceptionInfo.getOrder().getPhotos().size(); i++) {
                        urls[i] = exceptionInfo.getOrder().getPhotos().get(i).getUrl();
                    }
                    vh.setOnClickListener(v -> ImageActivity.newInstance(PatrolIssueDetailActivity.this, position, urls));
                }
            };
            handlePhotoList.setAdapter(photoAdapter);
            handlePhotoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            handlePhotoList.setNestedScrollingEnabled(false);
            handlePhotoList.setHasFixedSize(true);
            divider.setVisibility(View.VISIBLE);
        } else {
            handleLayout.setVisibility(View.GONE);
        }
        // The edit button appears only to the creator (ids compared ignoring case), and only while
        // the order status is empty.
        if (userId.equalsIgnoreCase(exceptionInfo.getCreateBy()) && TextUtils.isEmpty(exceptionInfo.getOrder().getStatus())) {
            updateButton.setVisibility(View.VISIBLE);
            // Despite its name, onNavigateBackClicked opens the update screen.
            updateButton.setOnClickListener(this::onNavigateBackClicked);
        } else {
            updateButton.setVisibility(View.GONE);
        }

        // Hidden by default. The loop below shows it for any listed order user once the order has
        // a status, and that includes a "completed" status.
        handleButton.setVisibility(View.GONE);
        if (exceptionInfo.getOrder().getUsers() != null && !TextUtils.isEmpty(exceptionInfo.getOrder().getStatus())) {
            for (ExceptionInfo.UserVO userVO : exceptionInfo.getOrder().getUsers()) {
                if (userId.equalsIgnoreCase(userVO.getId())) {
                    handleButton.setVisibility(View.VISIBLE);
                    handleButton.setOnClickListener(this::startHandleActivity);
                    break;
                }
            }
        }

        // Users with the "admin-patrol" permission can assign while the status is not "completed".
        // An empty status also counts as not completed.
        if (permissions.contains("admin-patrol") && !"completed".equalsIgnoreCase(exceptionInfo.getOrder().getStatus())) {
            assignButton.setVisibility(View.VISIBLE);
            assignButton.setOnClickListener(this::startAssignActivity);
        } else {
            assignButton.setVisibility(View.GONE);
        }
    }

    /**
     * The "TAG" extra carries the same value that this screen's RxBus listener filters refresh
     * events on. The "data" extra carries the whole issue.
     */
    private void onNavigateBackClicked(View view) {
        Intent intent = new Intent(this, PatrolIssueUpdateActivity.class);
        intent.putExtra("TAG", TAG);
        intent.putExtra("data", exceptionInfo);
        startActivity(intent);
    }

    private void startHandleActivity(View view) {
        Intent intent = new Intent(this, PatrolIssueHandleActivity.class);
        intent.putExtra("TAG", TAG);
        intent.putExtra("data", exceptionInfo);
        startActivity(intent);
    }

    private void startAssignActivity(View view) {
        Intent intent = new Intent(this, PatrolIssueAssignActivity.class);
        intent.putExtra("TAG", TAG);
        intent.putExtra("data", exceptionInfo);
        startActivity(intent);
    }

    /**
     * A missing or empty "id" extra closes the screen before any load is started.
     */
    @Override
    public void initData() {
        super.initData();
        issueId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(issueId)) {
            finish();
            return;
        }
        showProgress();
        loadDataPresenter.load(issueId);
    }

    @Override
    public void initView() {
        createByText = findViewById(R.id.createByTv);
        pointText = findViewById(R.id.pointTv);
        targetText = findViewById(R.id.targetTv);
        remarkText = findViewById(R.id.remarkTv);
        photoList = findViewById(R.id.recyclerView1);
        personnelList = findViewById(R.id.personnel);
        personnelLayout = findViewById(R.id.personnelLayout);
        handleLayout = findViewById(R.id.handleLayout);
        handleText = findViewById(R.id.handleTv);
        handleRemarkText = findViewById(R.id.handleRemark);
        handlePhotoList = findViewById(R.id.recyclerView2);
        updateButton = findViewById(R.id.butL1);
        handleButton = findViewById(R.id.butL2);
        assignButton = findViewById(R.id.butL3);
        divider = findViewById(R.id.line1);
        handlerImage = findViewById(R.id.imageView);
    }

    /**
     * The presenter must exist before initData calls load. initView runs first so that bindDetail
     * later finds its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_patrol_issue_detail);
        loadDataPresenter = new IssueDetailPresenter(this);
        getSwipeBackLayout().setEdgeSize(100);
        setTitle("异常详情");
        initView();
        initData();
        // Receives RxBus events on the main thread. The subscription's Disposable is passed to the
        // base class through markDisposable.
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(RxBusPostInfo event) {
                try {
                    // Reacts only to refresh events addressed to this screen's TAG. After
                    // reloading, it posts a refresh under tag so that listeners filtering on that
                    // value reload as well.
                    if (TAG.equalsIgnoreCase(event.tag) && "ACTION_REFRESH".equalsIgnoreCase(event.action)) {
                        loadDataPresenter.refresh(issueId);
                        RxBus.get().post(new RxBusPostInfo().setAction("ACTION_REFRESH").setTag(tag));
                    }
                } catch (Exception e) {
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
    public void addItem(Object item) {
        // Only the first item of a load is bound. Later calls are ignored until clear() starts the
        // next load.
        if (exceptionInfo != null) {
            return;
        }
        // The cast assumes each item is an ExceptionInfo. Any other type throws a
        // ClassCastException.
        exceptionInfo = (ExceptionInfo) item;
        bindDetail();
    }

    @Override
    public void clear() {
        // A reload (the refresh after Update, Assign or Handle) binds the issue again through
        // addItem, with new lists; the base class would empty mAdapter, the shown issue's photos.
        exceptionInfo = null;
    }


    @Override
    public void showError(String msg) {
        // Errors appear as a long error snackbar anchored to pointText.
        SnackBarUtils.errorLong(pointText, msg);
    }
}
