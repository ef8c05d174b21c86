/*
 * Shows cameras as tabbed pages, one tab per camera group, each page a two-column grid of tiles.
 * The fragment gets a CameraListViewModel, passes itself as lifecycle owner and observes its
 * cameras LiveData. A finished result dismisses the loading dialog. Success then fills the pager
 * adapter, and failure shows a dialog that ends the activity. Clicks inside a page are turned from
 * page positions into positions in the full list before they reach the view model.
 */
package cn.com.syrorix.edu.ui.camera;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.BaseFragment;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.commontools.ui.BaseToolbarActivity;
import com.syrorix.databindingtools.IGridMarginItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import com.syrorix.databindingtools.BindingConstants;
import com.syrorix.databindingtools.LiveDataHolder;
import unnamed.ContextUtils;
import unnamed.DialogUtils;
import com.syrorix.databindingtools.OnItemClickListener;
import com.syrorix.commontools.ui.IProgressDialog;
import unnamed.AppManager;
import unnamed.CameraRepository;

public class CameraListFragment extends BaseFragment {

    public IProgressDialog loadingDialog;
    public CameraPagerAdapter adapter;
    public CameraListViewModel viewModel;
    /**
     * Results that are not finished are ignored. Each finished success rebuilds every tab, because
     * the adapter returns POSITION_NONE and ViewPager therefore re-creates its pages on
     * notifyDataSetChanged.
     */
    public Observer<ApiResult<List<CameraItemViewModel>>> listObserver = new Observer<ApiResult<List<CameraItemViewModel>>>() {
        @Override
        public void onChanged(ApiResult<List<CameraItemViewModel>> np) {
            if (np.isFinished()) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (np.isSuccess()) {
                    adapter.setItems(np.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed result shows the camera-permission text. Confirming it finishes the
                    // host activity, if the fragment is still attached to one.
                    DialogUtils.showConfirmDialog(getActivity(), null, getString(R.string.camera_permission_denied),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                }
                            }, false);
                }
            }
        }
    };

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.camera_fragment_camera_list, container, false);
        // Scoped to this fragment, so the view model, and the repository init in its constructor,
        // outlive configuration changes until the fragment is finally destroyed.
        viewModel = new ViewModelProvider(this).get(CameraListViewModel.class);
        // Gives the view model the owner it uses for every LiveData it observes, openStream
        // included. This call also starts its repository status and online-name observers.
        viewModel.setLifecycleOwner(this);
        viewModel.cameras.observe(this, listObserver);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The dialog exists only when an activity was attached, which is why listObserver
            // checks it for null.
            loadingDialog = new IProgressDialog(activity, getString(R.string.common_loading));
            loadingDialog.show();
        }
        if (activity instanceof BaseToolbarActivity) {
            ((BaseToolbarActivity) activity).hideToolbarElevation();
        }
        // The view model is the click listener that the page listeners forward to, and it opens
        // the clicked camera's stream.
        adapter = new CameraPagerAdapter(this, viewModel);
        ViewPager viewPager = root.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = root.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Selected tab text is enlarged to 20 sp and reset to 15 sp when the tab is unselected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getTabTextView(tab).setTextSize(20.0f);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                getTabTextView(tab).setTextSize(15.0f);
            }

            // Assumes TabLayout's inner layout: its first child is the strip with one LinearLayout
            // per tab, and each tab's second child is its label. The casts depend on that
            // structure.
            public final TextView getTabTextView(final TabLayout.Tab tab) {
                ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
                LinearLayout tabView = (LinearLayout) vg.getChildAt(tab.getPosition());
                return (TextView) tabView.getChildAt(1);
            }
        });
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the live video page
        if (requestCode == 122) {
            // 122 matches the request code openStream passes to PlaceholderActivity.start. The
            // refresh runs whatever the result code is.
            CameraRepository.INSTANCE.refresh();
        }
    }

    /**
     * One page per distinct camera group, in the order each group first appears. items keeps the
     * whole list, and each page shows the cameras whose group equals its title.
     */
    public static class CameraPagerAdapter extends PagerAdapter {
        public List<CameraItemViewModel> items = new ArrayList<>();
        public List<String> titles = new ArrayList<>();
        public LifecycleOwner lifecycleOwner;
        public OnItemClickListener viewModel;

        public CameraPagerAdapter(LifecycleOwner lifecycleOwner, OnItemClickListener viewModel) {
            this.lifecycleOwner = lifecycleOwner;
            this.viewModel = viewModel;
        }

        /**
         * Replaces the contents rather than appending. Example: groups A, B, A, null give titles
         * [A, B, null], so getCount is 3.
         */
        public void setItems(List<CameraItemViewModel> items) {
            this.items.clear();
            this.items.addAll(items);
            titles.clear();
            for (CameraItemViewModel item : items) {
                String group = item.camera.getGroup();
                if (!titles.contains(group)) {
                    titles.add(group);
                }
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Counts groups, not cameras, so an empty list gives no pages.
            return titles.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // A null or empty group shows the no-group string. The stored title is left as is, so
            // instantiateItem still matches cameras by their real group value.
            String title = titles.get(position);
            if (TextUtils.isEmpty(title)) {
                title = AppManager.INSTANCE.getApplication().getString(R.string.camera_no_group);
            }
            return title;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Forces ViewPager to drop and rebuild every page after notifyDataSetChanged, so new
            // grouping after setItems is shown.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final Context context = container.getContext();
            // The RecyclerView itself is the page's key object, which isViewFromObject and
            // destroyItem rely on.
            RecyclerView rv = new RecyclerView(context);
            String title = titles.get(position);
            List<CameraItemViewModel> subItems = new ArrayList<>();
            for (CameraItemViewModel item : items) {
                // TextUtils.equals treats two nulls as equal, so cameras with a null group land on
                // the no-group page.
                if (TextUtils.equals(title, item.camera.getGroup())) {
                    subItems.add(item);
                }
            }
            rv.setLayoutManager(new GridLayoutManager(context, 2));
            rv.addItemDecoration(new IGridMarginItemDecoration(ContextUtils.dpToPx(context, 16.0f)));
            // A row's position is on this page; the view model takes it in the whole list.
            OnItemClickListener pageListener = new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Example: full list [A1, B1, A2]. On page A, position 1 is A2, and indexOf
                    // returns 2. indexOf returns the first equal element, so each item view model
                    // must appear only once in items.
                    viewModel.onItemClick(view, items.indexOf(subItems.get(position)));
                }

                @Override
                public void onItemLongClick(View view, int position) {
                    viewModel.onItemLongClick(view, items.indexOf(subItems.get(position)));
                }
            };
            // 22 is the binding variable id of the item view model
            BindingConstants.bindView(rv, new LiveDataHolder(lifecycleOwner,
                    BR.cameraData, R.layout.list_item_camera, subItems,
                    null, pageListener, null));
            container.addView(rv);
            return rv;
        }
    }
}
