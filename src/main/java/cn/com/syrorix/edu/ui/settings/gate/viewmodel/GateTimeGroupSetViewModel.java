/*
 * Backs the screen that creates, edits and deletes a gate time group. onBindingReady takes the
 * Timetable passed in, or a new one, and gives it with the shared editRequest to a seven-page
 * ViewPager adapter. Each page lists that day's time ranges as GateDayTimeRangeViewModel rows
 * built on the same group and request. saveGroup fills editRequest's header fields, drops week
 * entries without day ranges, then calls update or add. Both save and a confirmed delete finish
 * the activity with RESULT_OK on success.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import com.syrorix.commontools.util.ToastUtils;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.databinding.FragmentGateTimeGroupSetBinding;

import com.syrorix.databindingtools.BaseBindAdapter;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import com.syrorix.databindingtools.BindingConstants;
import com.syrorix.databindingtools.LiveDataHolder;
import unnamed.DialogUtils;
import unnamed.Timetable;
import unnamed.TimetableRequest;
import com.syrorix.commontools.util.ToastUtils;

public class GateTimeGroupSetViewModel extends ViewModelObservable implements SimpleFragment.ViewModelHolder {
    /**
     * Only the layout manager differs from LiveListViewModel: items are laid out horizontally.
     */
    public static class WeekListViewModel extends LiveListViewModel {

        public WeekListViewModel(@NonNull Application application) {
            super(application);
        }

        @Override
        public RecyclerView.LayoutManager getLayoutManager() {
            return new LinearLayoutManager(getApplication(), RecyclerView.HORIZONTAL, false);
        }
    }

    /**
     * Pager with one page per day, each page a RecyclerView built on demand from the group's
     * WeekTime for that position; every page works on the same group and request objects.
     */
    public static class TimeGroupWeekPagerAdapter extends PagerAdapter {
        /**
         * Second observer list fed by notifyDataChanged; the register and unregister overrides add
         * each observer to both lists, so notifyDataChanged reaches the observers registered with
         * this adapter.
         */
        public final DataSetObservable dataSetObservable = new DataSetObservable();
        public FragmentActivity activity;
        public final TimetableRequest request;
        public Timetable group;

        public TimeGroupWeekPagerAdapter(FragmentActivity activity, TimetableRequest request, Timetable group) {
            this.activity = activity;
            this.request = request;
            this.group = group;
        }

        public void notifyDataChanged() {
            dataSetObservable.notifyChanged();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the day text plus a range count; e.g. if the WeekTime with index 2
            // holds three dayTimes, page 2 shows that day's text then "(3)". A missing WeekTime or
            // null dayTimes gives (0), and only the first matching WeekTime is counted.
            int checkedCount = 0;
            String title = Timetable.getWeekText(AppManager.INSTANCE.getApplication(), position);

            if (group.weekTimes != null) {
                for (Timetable.WeekTime wt: group.weekTimes) {
                    if (wt.index == position && wt.dayTimes != null) {
                        checkedCount = wt.dayTimes.size();
                        break;
                    }
                }
            }

            return String.format(Locale.getDefault(), "%s(%d)", title, checkedCount);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            RecyclerView rvDayItems = new RecyclerView(context);
            // One notifier per page, shared by all its rows and later bound to this pager and the
            // page's list adapter.
            GateDayTimeRangeViewModel.AdapterNotifier notifier = new GateDayTimeRangeViewModel.AdapterNotifier();

            List<GateDayTimeRangeViewModel> children = new ArrayList<>();

            // Rows are one per range of the first WeekTime matching this position, then one extra
            // row with a null range; e.g. two ranges give three rows.
            boolean hasWeek = false;
            if (group.weekTimes != null) {
                for (Timetable.WeekTime wt: group.weekTimes) {
                    if (wt.index == position) {
                        hasWeek = true;
                        if (wt.dayTimes != null) {
                            for (Timetable.TimeRange tr: wt.dayTimes) {
                                GateDayTimeRangeViewModel child = new GateDayTimeRangeViewModel(
                                        AppManager.INSTANCE.getApplication(),
                                        request,
                                        wt,
                                        tr,
                                        notifier);
                                children.add(child);
                            }
                        }
                        children.add(new GateDayTimeRangeViewModel(
                                AppManager.INSTANCE.getApplication(),
                                request,
                                wt,
                                null,
                                notifier));
                        break;
                    }
                }

            }

            // With no WeekTime for this day, one is created and appended to the shared group,
            // creating the list if needed. The page then holds only the null-range row, and later
            // title lookups find this entry with null dayTimes and show 0.
            if (!hasWeek) {
                Timetable.WeekTime weekTime = new Timetable.WeekTime();
                weekTime.index = position;
                if (group.weekTimes == null) {
                    group.weekTimes = new ArrayList<>();
                }
                group.weekTimes.add(weekTime);
                children.add(new GateDayTimeRangeViewModel(
                        AppManager.INSTANCE.getApplication(),
                        request,
                        weekTime,
                        null,
                        notifier));
            }



            rvDayItems.setLayoutManager(new LinearLayoutManager(context));

            // The cast below depends on bindView having installed a BaseBindAdapter on the
            // RecyclerView.
            BindingConstants.bindView(rvDayItems, new LiveDataHolder(activity,
                    75,
                    R.layout.list_item_gate_time_range_simple,
                    children,
                    null,
                    null,
                    null));
            notifier.bind(this, (BaseBindAdapter) rvDayItems.getAdapter());

            container.addView(rvDayItems);

            // The RecyclerView itself is the page key, which is why isViewFromObject compares by
            // identity and destroyItem removes it as a view.
            return rvDayItems;
        }

        @Override
        public void registerDataSetObserver(@NonNull DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            dataSetObservable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            dataSetObservable.unregisterObserver(observer);
        }

        @Override
        public int getCount() {
            // Seven fixed pages, positions 0 to 6, each passed to getWeekText and matched against
            // WeekTime.index.
            return 7;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager drop and rebuild every page on a data change, so
            // rows are recreated from the current group state.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }


    public String groupName;
    /**
     * Created once per view model and passed to every page's rows; saveGroup fills its header
     * fields just before sending it.
     */
    public final TimetableRequest editRequest = new TimetableRequest();
    public final LiveListViewModel weekList;
    public final MutableLiveData<List<GateTimeItemViewModel>> timeItems = new MutableLiveData<>();

    public Timetable group;

    public GateTimeGroupSetViewModel(@NonNull Application application) {
        super(application);

        weekList = new WeekListViewModel(application);
        weekList.setDecoration(LiveListViewModel.DecorationType.CUSTOM, null);
        weekList.bindData(126, R.layout.list_item_gate_time, timeItems, null);
        attachChildren(weekList);

    }

    @Override
    public void onBindingReady(Bundle data, ViewDataBinding binding) {
        // The group arrives as a Serializable under "extra_data"; when present, its name is copied
        // into groupName and timeItems starts empty.
        group = (Timetable) data.getSerializable("extra_data");
        if (group != null) {
            groupName = group.name;

            ArrayList<GateTimeItemViewModel> items = new ArrayList<>();
            timeItems.setValue(items);

        } else {
            group = new Timetable();
        }

        // The pager is wired only for the group-set layout's generated binding; setupWithViewPager
        // follows setAdapter so the tabs come from the adapter's page titles.
        if (binding instanceof FragmentGateTimeGroupSetBinding) {
            FragmentGateTimeGroupSetBinding dataBinding = (FragmentGateTimeGroupSetBinding) binding;
            TimeGroupWeekPagerAdapter adapter = new TimeGroupWeekPagerAdapter(
                    (FragmentActivity) getActivity2(),
                    editRequest,
                    group);

            dataBinding.viewPager.setAdapter(adapter);

            dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager);
        }
    }

    public final void deleteGroup() {
        // Uses a separate request carrying only the group id and the current user as modifier,
        // leaving editRequest untouched.
        TimetableRequest request = new TimetableRequest();
        request.id = group.id;
        request.modifyBy = AppManager.INSTANCE.getProfileOrDefault().getUserId();
        new ActivityCallback<String>(getActivity2()) {
            @Override
            public boolean onResult(ApiResult<String> data) {
                if (data.isSuccess()) {
                    FragmentActivity activity = (FragmentActivity) getActivity();
                    if (activity != null) {
                        // On success the activity closes with RESULT_OK; on failure the screen
                        // stays open.
                        ToastUtils.show(activity, R.string.delete_success);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
                return false;
            }
        }.executeByCall(AppManager.INSTANCE.getApiService().deleteTimeGroup(request));
    }


    public String getGroupName() {
        return groupName;
    }

    public void saveGroup() {
        // Header fields are copied at save time, so the request carries groupName and the group as
        // they are now; creator and modifier are both the current user.
        editRequest.id = group.id;
        editRequest.name = groupName;
        editRequest.type = group.type;
        editRequest.schoolId = AppManager.INSTANCE.getCurrentSchoolId();
        editRequest.createBy = AppManager.INSTANCE.getProfileOrDefault().getUserId();
        editRequest.modifyBy = editRequest.createBy;
        if (editRequest.weekTimes != null) {
            // 这里要将周内所有天都没有选择的周数据删除
            for (int i = 0; i < editRequest.weekTimes.size(); ++i) {
                TimetableRequest.RequestWeekTime wt = editRequest.weekTimes.get(i);
                if (wt.dayTimes == null || wt.dayTimes.size() <= 0) {
                    editRequest.weekTimes.remove(wt);
                    // Stepping back keeps the element that shifted into slot i from being skipped;
                    // e.g. for [A with ranges, B empty, C null], B is removed at i=1, i returns to
                    // 1 for C, C is removed, leaving [A].
                    --i;
                }
            }
        }

        // A non-null id sends the request to updateTimeGroup, otherwise to addTimeGroup; on
        // success a toast is shown and the activity finishes with RESULT_OK.
        new ActivityCallback<String>(getActivity2()) {
            @Override
            public boolean onResult(ApiResult<String> data) {
                if (data.isSuccess()) {
                    FragmentActivity activity = (FragmentActivity) getActivity();
                    if (activity != null) {
                        ToastUtils.show(activity, activity.getString(R.string.gate_set_success));
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
                return false;
            }
        }.executeByCall(editRequest.id != null
                ? AppManager.INSTANCE.getApiService().updateTimeGroup(editRequest)
                : AppManager.INSTANCE.getApiService().addTimeGroup(editRequest));
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public int getMenuRes() {
        return R.menu.menu_gate_time_group;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        // Only the delete action is handled, and deleteGroup runs only after the user confirms the
        // dialog.
        if (item.getItemId() == R.id.action_delete_group) {
            FragmentActivity activity = (FragmentActivity) getActivity2();
            if (activity != null) {
                DialogUtils.showConfirm(activity, activity.getString(R.string.gate_time_group_delete_title), activity.getString(R.string.gate_time_group_delete_msg), (dialog, which) -> deleteGroup());
            }
        }
    }
}
