/*
 * Backs a questionnaire statistics screen driven by a calendar. When a group id is known, each
 * month shown is fetched, cached in dateCache as a day-to-questionnaire map, and its days get
 * dots. Picking a cached day passes that questionnaire to setCurrentForm, which starts two
 * requests: submit counts and the full questionnaire. Their callbacks share formRequestId,
 * stateLiveData and formResource, so submit rows come first and question rows follow once both
 * have succeeded, whichever replies last. The date menu item opens and closes the calendar through
 * viewMode.
 */
package com.syrorix.edu.questionnaire.count;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCountListBinding;
import com.necer.calendar.BaseCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.BindingVariables;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.painter.InnerPainter;
import com.necer.listener.OnCalendarChangedListener;
import unnamed.NetworkStatus;
import unnamed.Question;
import unnamed.Questionnaire;
import com.syrorix.commontools.Status;
import com.necer.enumeration.CheckModel;
import unnamed.StudentProfileViewModel;
import unnamed.GroupSubmitData;
import unnamed.TimeFormatter;
import unnamed.WebViewCallback;

public class CountListViewModel extends LiveListViewModel implements
        SimpleFragment.ViewModelHolder, WebViewCallback, OnCalendarChangedListener {
    public final MutableLiveData<List<ViewModelObservable>> itemsLiveData = new MutableLiveData<>();
    public final MutableLiveData<NetworkStatus> stateLiveData = new MutableLiveData<>();

    /**
     * Status of the full-questionnaire request for the current form. The submit-info callback
     * reads it to decide whether question rows can already be built.
     */
    public ApiResult<Questionnaire> formResource;
    public Questionnaire currentForm;
    /**
     * Incremented by every setCurrentForm. Each callback keeps the value it started with and drops
     * its result if a newer form was picked meanwhile, so a slow reply for an earlier day never
     * fills the list.
     */
    private int formRequestId;

    public String selectedDate; // 当前日历上选中的日子
    public String pendingDate; // 准备用于显示的日子 确保不会重复使用相同数据构造现实列表

    /**
     * Keyed by the "%04d年%02d月" month title, so year 987 and month 3 give "0987年03月". Each value
     * maps a yyyy/MM/dd day to the questionnaire created that day.
     */
    public Map<String, ApiResult<Map<String, Questionnaire>>> dateCache = new HashMap<>();
    public String groupId;

    // 取值 0 或 8 (同 View.VISIBLE / View.GONE)
    public int viewMode = View.GONE;
    public String dateTitle;
    public MenuItem dateMenuItem;
    public Drawable menuIcon;

    public CountListViewModel(@NonNull Application application) {
        super(application);
        bindData(0, 0, itemsLiveData, stateLiveData);
        setDecorationType(DecorationType.CUSTOM);
    }

    @Override
    public boolean onBackPressed() {
        // While the calendar is showing (View.VISIBLE), back hides it and consumes the event.
        if (viewMode == View.VISIBLE) {
            onDateClick(null);
            return true;
        }
        return false;
    }

    @Override
    public void onBindingReady(Bundle savedInstanceState, ViewDataBinding binding) {
        // On restore the form comes back from "extra_data" and is shown at once, and the group id
        // is taken from it. A missing form leaves groupId null, which skips the calendar setup
        // below.
        if (savedInstanceState != null) {
            Questionnaire form = (Questionnaire) savedInstanceState.getSerializable("extra_data");
            setCurrentForm(form);
            groupId = form != null ? form.groupId : null;
        }
        if (binding instanceof FragmentFormCountListBinding &&
                groupId != null) {
            BaseCalendar calendar = ((FragmentFormCountListBinding) binding).calendar;
            calendar.setOnCalendarChangedListener(this);
            calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
            calendar.getTotalCheckedDateList().add(calendar.getInitializeDate());

            LocalDate today = calendar.getInitializeDate();
            int year = today.getYear();
            int month = today.getMonthOfYear();
            dateTitle = String.format(Locale.getDefault(), "%04d年%02d月", year, month);
            // Both hold the same day, so the first month load does not call setCurrentForm on its
            // own.
            selectedDate = pendingDate = today.toString("yyyy/MM/dd", Locale.getDefault());
            loadDateData(calendar, year, month, dateTitle);
        }
    }

    @Override
    public void onCalendarChange(BaseCalendar calendar, int year, int month, LocalDate currentDate, DateChangeBehavior calendarDate) {
        if (groupId == null) return;

        // A null date keeps the previous selection, so paging through months alone does not change
        // the shown day.
        if (currentDate != null) {
            selectedDate = currentDate.toString("yyyy/MM/dd", Locale.getDefault());
        }

        String title = String.format(Locale.getDefault(), "%04d年%02d月", year, month);
        dateTitle = title;
        ApiResult<Map<String, Questionnaire>> mapApiResult = dateCache.get(title);
        // If the month is not cached or failed, it is fetched unless the cached entry is still
        // LOADING, and that load's callback shows the day. Otherwise the cached map answers at
        // once.
        if (mapApiResult == null || !mapApiResult.isSuccess()) {
            if (mapApiResult == null || mapApiResult.status != Status.LOADING) {
                loadDateData(calendar, year, month, dateTitle);
            }
        } else {
            // Only a change of day rebuilds the list. A day without a questionnaire passes null,
            // which empties the list and sets the idle state.
            if (!TextUtils.equals(pendingDate, selectedDate)) {
                pendingDate = selectedDate;
                setCurrentForm(mapApiResult.getData() != null ?
                        mapApiResult.getData().get(selectedDate) : null);
            }
        }

        if (dateMenuItem != null) {
            dateMenuItem.setTitle(dateTitle);
        }
    }

    public void onDateClick(View clickedView) {
        setViewMode(View.GONE);
    }

    @Bindable
    public int getViewMode() {
        return viewMode;
    }

    public final void loadDateData(BaseCalendar calendar, int year, int month, String title) {
        // Teachers send no student id. Other users send the current student profile's id, or none
        // if the profile has not loaded.
        String studentId = null;
        if (!AppManager.INSTANCE.getProfileOrDefault().isTeacher()) {
            StudentProfileViewModel viewModel = AppManager.INSTANCE.getService(StudentProfileViewModel.class);
            StudentProfile studentProfile = viewModel.getProfileLiveData().getValue();
            if (studentProfile != null) {
                studentId = studentProfile.getId();
            }
        }
        ApiResult<Map<String, Questionnaire>> cachedResult = dateCache.get(title);
        String[] dateRange = TimeFormatter.getMonthRange(year, month - 1, "-");

        ICallback<List<Questionnaire>> callback = new ICallback<List<Questionnaire>>() {
            @Override
            public void onCallback(ApiResult<List<Questionnaire>> result) {
                // 缓存其他月份的日历上的数据
                if (result.isSuccess()) {
                    Map<String, Questionnaire> tempMap = null;
                    if (cachedResult != null && cachedResult.getData() != null) {
                        tempMap = cachedResult.getData();
                    }
                    if (tempMap == null) {
                        tempMap = new HashMap<>();
                    }
                    // The map is cached before it is filled, and the same object is then filled in
                    // place. A reload of the month adds to the map it already had.
                    dateCache.put(title, ApiResult.success(tempMap));

                    if (result.getData() != null) {
                        List<String> dateList = new ArrayList<>();
                        for (Questionnaire questionnaire : result.getData()) {
                            if (questionnaire.createTime != null) {
                                // The day is the part of createTime before the first space. The
                                // map key turns its dashes into slashes to match selectedDate,
                                // while the calendar dots keep the dashed form. Two questionnaires
                                // on one day leave only the later one in the map.
                                String date = questionnaire.createTime.substring(0,
                                        questionnaire.createTime.indexOf(' '));
                                tempMap.put(date.replaceAll("-", "/"), questionnaire);
                                dateList.add(date);
                            }
                        }
                        if (dateList.size() > 0) {
                            InnerPainter painter = (InnerPainter) calendar.getCalendarPainter();
                            painter.addPointList(dateList);
                        }
                    }
                    // Covers a day picked in this month while the month was still loading.
                    if (!TextUtils.equals(pendingDate, selectedDate)) {
                        pendingDate = selectedDate;
                        setCurrentForm(tempMap.get(selectedDate));
                    }
                }

            }
        };

        //获取该月数据
        callback.executeByCall(AppManager.INSTANCE.getApiService().listQuestionnaires(AppManager.INSTANCE.getCurrentSchoolId(),
                AppManager.INSTANCE.getProfileOrDefault().getUserId(), studentId, false, true,
                true, dateRange[0] + " 00:00:00", dateRange[1] + " 00:00:00", groupId,
                1, -1));
    }

    /**
     * Starts a fade on the whole window before the change. Going back to View.GONE restores the menu icon
     * and title and releases both references.
     */
    public void setViewMode(int viewMode) {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            TransitionManager.beginDelayedTransition((ViewGroup) activity.getWindow().getDecorView(),
                    new Fade());
        }

        if (this.viewMode != viewMode) {
            this.viewMode = viewMode;
            notifyPropertyChanged(BindingVariables.viewMode);
            if (viewMode == View.GONE) {
                if (dateMenuItem != null) {
                    dateMenuItem.setIcon(menuIcon);
                    dateMenuItem.setTitle(getApplication().getString(R.string.date));
                    menuIcon = null;
                    dateMenuItem = null;
                }
            }
        }
    }

    /**
     * Needs currentForm. A form spanning more than one class or department also gets a per-group
     * row. If a list already exists, the rows go in at its front without a new setValue, so they
     * precede question rows added earlier.
     */
    public final void buildSubmitItems(GroupSubmitData info) {
        List<ViewModelObservable> viewModels = new ArrayList<>();

        viewModels.add(new CountItemLabelViewModel(getApplication(),
                getApplication().getString(R.string.questionnaire_count_person), false));

        viewModels.add(new CountSubmitViewModel(getApplication(), info));
        if ((currentForm.classes != null && currentForm.classes.size() > 1) ||
                (currentForm.departments != null && currentForm.departments.size() > 1)) {
            viewModels.add(new CountGroupSubmitViewModel(getApplication(), info));
        }

        if (itemsLiveData.getValue() == null) {
            itemsLiveData.setValue(viewModels);
        } else {
            itemsLiveData.getValue().addAll(0, viewModels);
        }
    }

    // 题目A 题目B 题目C
    public final void buildQuestionItems(boolean notify) {
        // Numbers the questions from 1 in their xh field, which changes the Question objects
        // themselves. With notify true, the same list is set again so observers see rows appended
        // to a list they already hold.
        List<ViewModelObservable> viewModels = new ArrayList<>();

        viewModels.add(new CountItemLabelViewModel(getApplication(),
                getApplication().getString(R.string.questionnaire_count_questions), true));

        if (currentForm.questions != null) {
            int index = 1;
            for (Question question : currentForm.questions) {
                question.xh = index++;
                viewModels.add(BaseCountItemViewModel.createItemViewModel(getApplication(), question));
            }
        }

        if (itemsLiveData.getValue() == null) {
            itemsLiveData.setValue(viewModels);
        } else {
            itemsLiveData.getValue().addAll(viewModels);
            if (notify) {
                itemsLiveData.setValue(itemsLiveData.getValue());
            }
        }
    }

    /**
     * Null empties the list and sets the idle state without any request. Otherwise both requests
     * are tied to this call's requestId.
     */
    public void setCurrentForm(Questionnaire form) {
        this.currentForm = form;
        if (form != null) {
            this.stateLiveData.setValue(NetworkStatus.loading());
        } else {
            this.stateLiveData.setValue(NetworkStatus.idle());
        }
        itemsLiveData.setValue(null);
        final int requestId = ++formRequestId;

        if (this.currentForm != null) {
            AppManager.INSTANCE.getApiService().getSubmitInfo(this.currentForm.id)
                    .enqueue(new ICallback<GroupSubmitData>() {
                        @Override
                        public void onCallback(ApiResult<GroupSubmitData> result) {
                            // Question rows are added here only if the questionnaire request
                            // already succeeded; otherwise that callback adds them later. The
                            // state then takes this result, so a failed submit request sets the
                            // state from that failure.
                            if (requestId != formRequestId) return;
                            if (result.isSuccess()) {
                                buildSubmitItems(result.getData());
                                if (formResource.isSuccess()) {
                                    buildQuestionItems(false);
                                }
                            }
                            stateLiveData.setValue(NetworkStatus.fromResult(result));
                        }
                    });

            // Set before the request, so the submit callback sees a non-success status until the
            // questionnaire reply arrives.
            formResource = ApiResult.loading(null);
            AppManager.INSTANCE.getApiService().getSubQuestionnaires(this.currentForm.id,
                    AppManager.INSTANCE.getProfileOrDefault().getUserId(), true)
                    .enqueue(new ICallback<List<Questionnaire>>() {
                        @Override
                        public void onCallback(ApiResult<List<Questionnaire>> result) {
                            if (requestId != formRequestId) return;
                            if (result.isSuccess()) {
                                if (result.getData() != null && result.getData().size() > 0) {
                                    // The first returned questionnaire replaces the current form
                                    // and supplies the questions. Rows are added only after the
                                    // submit callback has set a success state.
                                    currentForm = result.getData().get(0);
                                }
                                if (stateLiveData.getValue() != null &&
                                        stateLiveData.getValue().isSuccess()) {
                                    buildQuestionItems(true);
                                }
                            }
                            formResource = ApiResult.convert(result, null);
                        }
                    });
        }
    }

    @Override
    public int getMenuRes() {
        if (groupId != null) {
            return R.menu.menu_date;
        }
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_date) {
            // Only when entering calendar mode. The icon is saved so setViewMode(View.GONE) can restore
            // it, and the month title is shown instead.
            if (viewMode == View.GONE) {
                setViewMode(View.VISIBLE);
                dateMenuItem = item;
                menuIcon = item.getIcon();
                item.setIcon(null);
                item.setTitle(dateTitle);
            }
        }
    }
}
