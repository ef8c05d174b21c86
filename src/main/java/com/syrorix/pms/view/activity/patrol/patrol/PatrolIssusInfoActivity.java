/*
 * Shows the details of one issue passed in through the intent: its target name, its remark and a
 * horizontal strip of its photos. onCreate reads the issue in initData before initView fills the
 * views, because initView dereferences it. Tapping a photo opens ImageActivity with every photo
 * URL of the issue and the tapped index, so the viewer can page through all of them.
 */
package com.syrorix.pms.view.activity.patrol.patrol;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.PhotoInfo;
import com.syrorix.pms.core.model.patrol.ExceptionInfo;
import com.syrorix.util.DoubleClickUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
public class PatrolIssusInfoActivity extends SchoolBaseActivity {
    public ExceptionInfo exceptionInfo;

    @Override
    public void initData() {
        super.initData();
        // The issue arrives under the data key, as PatrolIssueHistoryActivity puts it; if it is
        // missing, initView fails on its first getter.
        exceptionInfo = (ExceptionInfo) getIntent().getSerializableExtra("data");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_issue_info);
        setTitle("隐患详情");
        // Sets the swipe-back edge area of the inherited layout to 100.
        getSwipeBackLayout().setEdgeSize(100);
        initData();
        initView();
    }


    @Override
    public void initView() {
        TextView textView1 = findViewById(R.id.textView1);
        TextView textView2 = findViewById(R.id.textView2);
        textView1.setText(exceptionInfo.getTargetName());
        textView2.setText(exceptionInfo.getRemark());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // The adapter is bound directly to the issue's photo list, so the strip has one cell per
        // photo.
        mAdapter = new CommonRVAdapter<PhotoInfo>(this, exceptionInfo.getPhotos(), R.layout.patrol_fragment_hidden_problem_update_photo_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PhotoInfo photoInfo) {

                Glide.with(PatrolIssusInfoActivity.this).load(photoInfo.getUrl())
                        .apply(RequestOptions.centerCropTransform().error(R.drawable.photo_ic_img_load_error).priority(Priority.NORMAL)).transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) holder.getView(R.id.imageView));
                holder.setVisibility(R.id.imageView, View.VISIBLE);
                holder.setOnClickListener(v -> {
                    if (DoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // The URL array is rebuilt on each tap from the full list; with three photos
                    // and a tap on the second, the viewer gets all three URLs and start index 1.
                    String[] array = new String[exceptionInfo.getPhotos().size()];
                    for (int i = 0; i < exceptionInfo.getPhotos().size(); i++) {
                        array[i] = exceptionInfo.getPhotos().get(i).getUrl();
                    }
                    ImageActivity.newInstance(PatrolIssusInfoActivity.this, position, array);
                });
            }
        };
        // A horizontal, non-reversed layout puts the photos in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(PatrolIssusInfoActivity.this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
    }
}
