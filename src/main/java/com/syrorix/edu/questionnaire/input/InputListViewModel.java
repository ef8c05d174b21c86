/*
 * Shows one questionnaire as a vertical list of input rows: a header label, one row per question
 * and, when the form can be acted on, a trailing submit or use button. The fragment's bundle
 * supplies the form and a mode, and populateForm rebuilds the row list from them; the same method
 * is called again whenever a different calendar date is chosen. When the form has a groupId, a
 * calendar fetches each month's questionnaires once, caches them by month title and date, and
 * marks dates that have a form. The menu offers delete for the user's own template or a date
 * toggle that opens the calendar. A button click either opens the template for editing or
 * validates and submits the answers.
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.CustomDividerItemDecoration;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.questionnaire.FormListViewModel;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.creation.CreationListFragment;
import com.syrorix.edu.questionnaire.databinding.FragmentFormInputListBinding;
import com.necer.calendar.BaseCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;

import unnamed.AppManager;
import unnamed.ActivityCallback;
import unnamed.BindingVariables;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.painter.InnerPainter;
import com.necer.listener.OnCalendarChangedListener;
import unnamed.DeleteFormCallback;
import unnamed.DialogUtils;
import unnamed.ApiResult;
import unnamed.Question;
import unnamed.Questionnaire;
import com.syrorix.commontools.Status;
import com.necer.enumeration.CheckModel;
import unnamed.StudentProfileViewModel;
import unnamed.SurveySubmission.SurveyQuestion;
import unnamed.SurveySubmission;
import unnamed.TimeFormatter;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.WebViewCallback;

public class InputListViewModel extends LiveListViewModel implements SimpleFragment.ViewModelHolder,
        WebViewCallback, View.OnClickListener, OnCalendarChangedListener {
    private Questionnaire form;
    private FormMode formMode;
    private String groupId;
    private Map<String, ApiResult<Map<String, Questionnaire>>> dateCache = new HashMap<>(); // <month title, <yyyy/MM/dd, questionnaire>>
    private MenuItem dateMenuItem;
    private Drawable savedMenuIcon;
    /**
     * Date last chosen on the calendar, as yyyy/MM/dd; selectedDate is the date whose form is
     * currently shown, and the two differ while a month's data is still loading.
     */
    private String currentDate;
    private String selectedDate;
    /**
     * Zero-padded year and month title, used both as the dateCache key and as the date menu item's
     * title while the calendar is open.
     */
    private String dateTitle;

    private final MutableLiveData<List<BaseInputViewModel>> inputItems = new MutableLiveData<>();

    private int calendarVisibility = View.GONE;


    public InputListViewModel(@NonNull Application application) {
        super(application);
        // Registers inputItems as the list source, so each populateForm result is what the list
        // displays.
        bindData(0, 0, inputItems, null);
        setDividerDrawableRes(R.drawable.divider_list_16dp_white);
        // Dividers go between rows only; the subclass zeroes the offset after the last row.
        CustomDividerItemDecoration decoration = new NoFooterItemDecoration(application);
        decoration.setDrawable(getDividerDrawable());
        setDecoration(DecorationType.CUSTOM,
                decoration);
        setBackgroundDrawable(ContextCompat.getDrawable(application, R.drawable.bg_radius_3dp_white));
    }

    @Override
    public boolean onBackPressed() {
        // A visible calendar consumes the back press and is closed instead of leaving the screen.
        if (calendarVisibility == View.VISIBLE) {
            hideCalendar(null);
            return true;
        }
        return false;
    }

    public void hideCalendar(View v) {
        setCalendarVisibility(View.GONE);
    }

    @Override
    public void onBindingReady(Bundle bundle, ViewDataBinding binding) {
        if (bundle != null) {
            // A missing extra_type falls back to NORMAL; groupId is read after populateForm, so it
            // is already set when getMenuRes runs.
            Questionnaire data = (Questionnaire) bundle.getSerializable("extra_data");
            FormMode type = (FormMode) bundle.getSerializable("extra_type");
            populateForm(data, type == null ? FormMode.NORMAL : type);
            groupId = data != null ? data.groupId : null;
        }
        // The calendar is wired only for grouped forms; without a groupId, onCalendarChange also
        // returns early.
        if (binding instanceof FragmentFormInputListBinding && groupId != null) {
            BaseCalendar calendar = ((FragmentFormInputListBinding) binding).calendarForm;
            calendar.setOnCalendarChangedListener(this);
            calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
            // Marks the calendar's start date as checked, so that date is selected on first show.
            calendar.getTotalCheckedDateList().add(calendar.getInitializeDate());
            LocalDate today = calendar.getInitializeDate();
            int year = today.getYear();
            // Joda's getMonthOfYear is 1-based, the same numbering onCalendarChange receives.
            int month = today.getMonthOfYear();
            dateTitle = String.format(Locale.getDefault(), "%04d年%02d月", year, month);
            currentDate = today.toString("yyyy/MM/dd", Locale.getDefault());
            selectedDate = currentDate;
            loadMonthData(calendar, year, month, dateTitle);
        }
    }

    @Bindable
    public int getCalendarVisibility() {
        return calendarVisibility;
    }

    /**
     * Fetches one month of questionnaires and merges them into that month's dateCache entry, then
     * redraws the date markers and, if needed, the shown form.
     */
    private void loadMonthData(BaseCalendar calendar, int year, int month, String dateKey) {
        String profileId = null;
        // Teachers query without a profile id; other users pass their student profile id when one
        // is loaded.
        if (!AppManager.INSTANCE.getProfileOrDefault().isTeacher()) {
            StudentProfile profile = AppManager.INSTANCE.getService(StudentProfileViewModel.class)
                    .getProfileLiveData().getValue();
            if (profile != null)
                profileId = profile.getId();
        }
        // Captured before the request, so the callback merges into whatever map this month already
        // had.
        ApiResult<Map<String, Questionnaire>> formMap = dateCache.get(dateKey);
        // The month is passed minus one, and the returned pair gives the range's start and end,
        // each sent with a 00:00:00 time.
        String[] timeBetween = TimeFormatter.getMonthRange(year, month - 1, "-");
        new ICallback<List<Questionnaire>>() {
            @Override
            public void onCallback(ApiResult<List<Questionnaire>> result) {
                if (result.isSuccess()) {
                    Map<String, Questionnaire> map = formMap == null || formMap.getData() == null ?
                            null : formMap.getData();
                    if (map == null) {
                        map = new HashMap<>();
                    }
                    // The entry is stored as a success only after a successful reply; a failed
                    // request leaves the cache unchanged, so the next change to this month fetches
                    // again.
                    dateCache.put(dateKey, ApiResult.success(map));
                    if (result.getData() != null)  {
                        List<String> dateList = new ArrayList<>();
                        for (Questionnaire form : result.getData()) {
                            if (form.createTime != null) {
                                // createTime is expected as "yyyy-MM-dd HH:mm:ss"; the part before
                                // the first space becomes the key in slash form, while the painter
                                // receives the dash form. When two forms share a date, the later
                                // one in the list replaces the earlier.
                                String dateStr = form.createTime.substring(0, form.createTime.indexOf(' '));
                                map.put(dateStr.replaceAll("-", "/"),
                                        form);
                                dateList.add(dateStr);
                            }
                        }
                        if (dateList.size() > 0) {
                            InnerPainter painter = (InnerPainter) calendar.getCalendarPainter();
                            painter.addPointList(dateList);
                        }
                    }
                    // Repopulates only if the user picked another date in this month while the
                    // request was running.
                    if (!TextUtils.equals(selectedDate, currentDate) && currentDate != null
                            && currentDate.startsWith(new LocalDate(year, month, 1)
                            .toString("yyyy/MM/", Locale.getDefault()))) {
                        selectedDate = currentDate;
                        populateForm(map.get(currentDate), FormMode.NORMAL);
                    }
                }
            }
        }.executeByCall(AppManager.INSTANCE.getApiService()
                .listQuestionnaires(AppManager.INSTANCE.getCurrentSchoolId(),
                        AppManager.INSTANCE.getProfileOrDefault().getUserId(),
                        profileId, false, null, true,
                        timeBetween[0] + " 00:00:00",
                        timeBetween[1] + " 00:00:00",
                        groupId, 1, -1));
    }

    @Override
    public void onCalendarChange(BaseCalendar view, int year, int month, LocalDate date, DateChangeBehavior rawDate) {
        // Calendar changes matter only for grouped forms, which are the only ones that have
        // calendar data.
        if (groupId == null)
            return;
        if (date != null)
            currentDate = date.toString("yyyy/MM/dd", Locale.getDefault());
        dateTitle = String.format(Locale.getDefault(), "%04d年%02d月", year, month);
        String dateKey = dateTitle;
        ApiResult<Map<String, Questionnaire>> formMap = dateCache.get(dateKey);
        // A month already loaded is served from the cache, and the shown form is replaced only
        // when the chosen date actually changed. A date with no form passes null, which empties
        // the list.
        if (formMap != null && formMap.isSuccess()) {
            if (!TextUtils.equals(selectedDate, currentDate)) {
                selectedDate = currentDate;
                populateForm(formMap.getData() == null ? null : formMap.getData().get(currentDate), FormMode.NORMAL);
            }
        } else if (formMap == null || formMap.status != Status.LOADING) {
            loadMonthData(view, year, month, dateTitle);
        }
        // Keeps the open menu item's title in step with the month being viewed.
        if (dateMenuItem != null)
            dateMenuItem.setTitle(dateTitle);
    }

    void setCalendarVisibility(int calendarVisibility) {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            // The transition starts before the property change, so the bound calendar view fades
            // instead of jumping.
            TransitionManager.beginDelayedTransition((ViewGroup) activity.getWindow().getDecorView(),
                    new Fade());
        }

        if (this.calendarVisibility != calendarVisibility) {
            this.calendarVisibility = calendarVisibility;
            notifyPropertyChanged(BindingVariables.calendarVisibility);
            // Closing the calendar gives the menu item back its icon and its date label, then
            // drops both references so the next open saves them again.
            if(calendarVisibility == View.GONE && dateMenuItem != null) {
                dateMenuItem.setIcon(savedMenuIcon);
                dateMenuItem.setTitle(getApplication().getString(R.string.date));
                savedMenuIcon = null;
                dateMenuItem = null;
            }
        }
    }

    /**
     * Rebuilds every row from scratch and posts the list; a null form posts an empty list. The
     * form and mode are kept for the menu and the button click.
     */
    public void populateForm(Questionnaire form, FormMode formMode) {
        this.form = form;
        this.formMode = formMode;
        List<BaseInputViewModel> list = new ArrayList<>();
        if (form != null) {
            // Preview clears answers and option selections directly on the form's Question
            // objects, so the same form instance is changed.
            if (formMode == FormMode.PREVIEW && form.questions != null) {
                for (Question question : form.questions) {
                    question.answer = null;
                    if (question.options != null)
                        for (Question.Option option : question.options) {
                            option.selected = false;
                        }
                }
            }
            // The header row is a synthetic question that carries the title. No deadline text is
            // passed, so the header's deadline is always null here.
            Question titleQuestion = new Question();
            titleQuestion.content = form.title;
            BaseInputViewModel model = new LabelInputViewModel(getApplication(), titleQuestion,
                    form.greeting, null, !form.completed && form.isExpire(), form.recycling);
            list.add(model);
            if (form.questions != null) {
                int index = 1;
                for (Question question : form.questions) {
                    // Questions are numbered from 1 in list order, and that number is written back
                    // onto each question.
                    question.xh = index;
                    BaseInputViewModel.InputState state;
                    // A completed form is always read-only-completed. Editable input needs NORMAL
                    // mode, an unexpired form and recycling; every other case is a plain view.
                    if (form.completed)
                        state = BaseInputViewModel.InputState.INPUT_COMPLETED;
                    else if (formMode != FormMode.PREVIEW && formMode != FormMode.TEMPLATE && !form.isExpire() && form.recycling)
                        state = BaseInputViewModel.InputState.INPUT_NORMAL;
                    else
                        state = BaseInputViewModel.InputState.SIMPLE_VIEW;
                    model = BaseInputViewModel.createInput(getApplication(), question, state);
                    list.add(model);
                    index++;
                }
            }
            // TEMPLATE always gets a "use" button. NORMAL gets "submit" only under the same
            // conditions that make inputs editable, so a button never appears over read-only
            // questions.
            if (formMode == FormMode.TEMPLATE
                    || (formMode == FormMode.NORMAL && !form.completed && form.recycling && !form.isExpire())) {
                Question buttonQuestion = new Question();
                buttonQuestion.content = getApplication().getString(formMode == FormMode.NORMAL ?
                        R.string.submit : R.string.use);
                ButtonInputViewModel buttonModel = new ButtonInputViewModel(getApplication(),
                        buttonQuestion, this, BaseInputViewModel.InputState.CREATION_LIST);
                buttonModel.setPaddingPx(getApplication().getResources().getDimensionPixelOffset(R.dimen.base_padding));
                list.add(buttonModel);
            }

            Application application = getApplication();
            int size = list.size();
            // With several rows, the first gets rounded top corners and the last gets rounded
            // bottom corners plus padding; a lone row gets full rounding.
            if (size > 1) {
                list.get(0).setBackground(ContextCompat.getDrawable(application, R.drawable.bg_radius_top_3dp_white));
                list.get(size - 1).setBackground(ContextCompat.getDrawable(application, R.drawable.bg_radius_bottom_3dp_white));
                list.get(size - 1).setPadded(true);
            } else if (size > 0) {
                list.get(0).setBackground(ContextCompat.getDrawable(application, R.drawable.bg_radius_3dp_white));
            }
        }

        inputItems.setValue(list);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // When the creation screen reports that it has closed, this activity finishes as well, so
        // after a template is used the user does not return to it.
        CreationListFragment.closeEvent.observe(lifecycleOwner, closed -> {
            if (closed != null) {
                FragmentActivity activity = (FragmentActivity)
                        getActivity2();
                if (activity != null) {
                    activity.finish();

                }
            }
        });
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                switch (event) {
                    case ON_RESUME:

                        break;
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer removes itself on destroy, so it does not stay registered on a
                    // finished lifecycle.
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    @Override
    public int getMenuRes() {
        // Delete is offered only for a template whose createBy matches the current user; grouped
        // normal forms get the date menu; 0 means no menu.
        if (formMode == FormMode.TEMPLATE &&
                AppManager.INSTANCE.getProfileOrDefault().getUserId().equals(form.createBy))
            return R.menu.menu_delete;
        else if (formMode == FormMode.NORMAL && groupId != null)
            return R.menu.menu_date;
        else
            return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_delete) {
            DialogUtils.showConfirmDialog(getActivity2(),
                    getApplication().getString(R.string.questionnaire_template_delete_title),
                    getApplication().getString(R.string.questionnaire_template_delete_msg),
                    (dialog, which) -> {
                        new DeleteFormCallback(this, getActivity2()).executeByCall(AppManager.INSTANCE
                                .getApiService().deleteTemplate(form.id));
                    }, true);
        } else if (itemId == R.id.menu_date && calendarVisibility == View.GONE) {
            setCalendarVisibility(View.VISIBLE);
            dateMenuItem = item;
            savedMenuIcon = item.getIcon();
            item.setIcon(null);
            item.setTitle(dateTitle);
        }
    }

    @Override
    public void onClick(View v) {
        if (formMode == FormMode.TEMPLATE) {
            Bundle bundle = new Bundle();
            // The id is cleared while the template is placed in the bundle and the editor is
            // started, then restored so this screen keeps its own id.
            String formId = form.id;
            form.id = null;
            bundle.putSerializable("extra_data", form);
            PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.questionnaire_edit),
                    CreationListFragment.class, bundle);
            form.id = formId;
        } else {
            List<BaseInputViewModel> list = inputItems.getValue();
            if (list != null) {
                List<SurveyQuestion> surveyQuestions = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    BaseInputViewModel inputViewModel = list.get(i);
                    // Header and button rows carry no answers and are skipped.
                    if (inputViewModel instanceof LabelInputViewModel) {
                        continue;
                    }
                    if (inputViewModel instanceof ButtonInputViewModel) {
                        continue;
                    }
                    try {
                        SurveyQuestion answer = inputViewModel.getSubmission();
                        // The first required question without an answer stops the submit, and that
                        // row is selected so the user can see it.
                        if (answer == null && inputViewModel.question.required) {
                            setSelectedPosition(i);
                            ToastUtils.show(getActivity2(),
                                    getApplication().getString(R.string.questionnaire_valid_required_questions));
                            return;
                        }
                        if (answer != null) {
                            surveyQuestions.add(answer);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(getActivity2(), getApplication().getString(R.string.questionnaire_valid_error_format));
                        setSelectedPosition(i);
                        return;
                    }
                }

                new ActivityCallback<String>(getActivity2()) {
                    @Override
                    public boolean onResult(ApiResult<String> result) {
                        if (result.isSuccess()) {
                            ToastUtils.show(getActivity(),
                                    InputListViewModel.this.getApplication().getString(R.string.submit_success));
                            FragmentActivity activity = (FragmentActivity) getActivity();
                            // Tells the form list to reload before this screen closes, so the
                            // submitted form shows its new state.
                            FormListViewModel.refreshEvent.setValue(true);
                            if (activity != null)
                                activity.finish();
                        }
                        return false;
                    }
                }.executeByCall(AppManager.INSTANCE.getApiService()
                        .submitAnswers(form.id,
                                new SurveySubmission(AppManager.INSTANCE.getProfileOrDefault().getUserId(),
                                        surveyQuestions)
                        ));
            }
        }
    }

    public enum FormMode {
        NORMAL,
        PREVIEW,
        TEMPLATE,
    }

    /**
     * Uses vertical divider decoration but leaves no gap after the final item.
     */
    private static class NoFooterItemDecoration extends CustomDividerItemDecoration {

        NoFooterItemDecoration(Context context) {
            super(context, LinearLayoutManager.VERTICAL, 0);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager != null && parent.getAdapter() != null) {
                int count = parent.getAdapter().getItemCount();
                int position = layoutManager.getPosition(view);
                // The last adapter position gets zero offsets, so no divider is drawn below the
                // bottom row.
                if (position == count - 1) {
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }
}
