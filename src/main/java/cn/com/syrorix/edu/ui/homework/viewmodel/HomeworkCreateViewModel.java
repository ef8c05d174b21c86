/*
 * A view model for creating homework. It loads the teacher's class list, keeps only classes of the
 * teacher's school and lets the user pick a subject and then a grade from dropdown popups, set an
 * end time and remark, and add pictures and attachments. It then validates the form, submits the
 * homework, and posts a notice into the class's whole-class discussion. gradeListData is the state
 * that loadGrades, dismissPicker and both popups share, and popupDialog carries a pending popup
 * request across a load. setLifecycleOwner must run before anything touches timePicker, because
 * initTimePicker creates it there.
 */
package cn.com.syrorix.edu.ui.homework.viewmodel;

import com.syrorix.commontools.util.ToastUtils;
import retrofit2.Call;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.discuss.DiscussType;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.base.ui.FileSelectorFragment;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;
import com.syrorix.edu.im.ui.viewmodel.UploadablePictureListViewModel;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMExtra;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.FileChooserLauncher;
import unnamed.ActivityCallback;
import unnamed.ItemAction;
import unnamed.ContextUtils;
import com.syrorix.commontools.ui.IProgressDialog;
import unnamed.RepositoryResource;
import unnamed.ClassFilterItem;
import unnamed.TeacherDeptListRepository;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.DialogUtils;
import unnamed.IdNamePair2;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.HomeworkNotice;
import unnamed.TimePicker;
import unnamed.DiscussRepository;
import unnamed.MessageManager2;
import okhttp3.MultipartBody;
import unnamed.UploadedFile;

public class HomeworkCreateViewModel extends UploadablePictureListViewModel {
    /**
     * Latest state of the class list load: null before the first load, and in loading state while
     * a request runs, which is how loadGrades avoids starting a second request.
     */
    public MutableLiveData<ApiResult<List<ClassFilterItem>>> gradeListData = new MutableLiveData<>();
    /**
     * Read once in the constructor; when null no grades are loaded and setLifecycleOwner closes
     * the screen, and the load callback dereferences it to filter by school.
     */
    public TeacherDeptProfile teacherProfile;
    /**
     * Placeholder grade that shows the "please select" text until a real grade is chosen;
     * submitHomework treats a grade without an id as not chosen.
     */
    public ClassFilterItem selectedGrade = new ClassFilterItem() {
        @Override
        public String getName() {
            return getApplication().getString(R.string.pls_select);
        }
    };
    /**
     * Placeholder subject; showGradePopup uses its missing id to ask the user to pick a subject
     * before a grade.
     */
    public IdNamePair2 selectedSubject = new IdNamePair2() {
        @NonNull
        @Override
        public String toString() {
            return getApplication().getString(R.string.pls_select);
        }

    };
    /**
     * Loading dialog anchored to the view that asked for a popup; dismissPicker reads its anchor
     * to decide which popup to open once loading ends, and dismissing it cancels listCall.
     */
    public IProgressDialog popupDialog;
    /**
     * In-flight class list request, kept so that dismissing the loading dialog can cancel it.
     */
    public Call<IResponse<List<ClassFilterItem>>> listCall;
    /**
     * Created in initTimePicker, so it stays null until setLifecycleOwner has found an activity;
     * getEndTime, setTimePickerEnabled and submitHomework dereference it.
     */
    public TimePicker timePicker;
    public String remark;
    /**
     * Child view model for file attachments; its upload hint blocks submission and its report
     * items are sent with the picture uploads.
     */
    public final AttachmentViewModel attachmentViewModel;

    @Override
    public Call<IResponse<UploadedFile>> createUploadCall(MultipartBody.Part p) {
        // Every upload, including the attachment view model's through its UploadService, goes
        // through the shared API service.
        return AppManager.INSTANCE.getApiService().uploadFile(p);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without an activity the method returns early, so no time picker is created and the
        // permission check is skipped.
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity == null)
            return;
        initTimePicker(activity);
        // A missing teacher profile means the user may not create homework; the dialog's callback
        // finishes whichever activity is current at that moment.
        if (teacherProfile == null) {
            DialogUtils.showWithCallback(activity, activity.getString(R.string.no_permission), dialog -> {
                FragmentActivity a = (FragmentActivity) getActivity2();
                if (a != null) {
                    a.finish();
                }
            });
        }
    }

    // Once the grade list has loaded, replaces the loading dialog with the popup it was opened for.
    public final void dismissPicker() {
        // Nothing happens while no popup was requested, no load has been started, or the load is
        // still running; the load callback calls this again when it finishes.
        if (popupDialog == null)
            return;
        if (gradeListData.getValue() == null)
            return;
        if (gradeListData.getValue().isLoading()) {
            return;
        }
        // If the user already dismissed the loading dialog, which also cancelled the request, no
        // popup is opened.
        if (popupDialog.isShowing()) {
            popupDialog.dismiss();

            View anchor = (View) popupDialog.getAnchor();
            // Cleared before reopening so the show method can create a fresh dialog; after a
            // failed load the show methods call loadGrades again with this anchor, starting a new
            // request behind a new dialog.
            popupDialog = null;
            int viewId = anchor.getId();
            // The subject field's anchor opens the subject popup; any other anchor opens the grade
            // popup.
            if (viewId == R.id.subject_text) {
                showSubjectPopup(anchor);
            } else {
                showGradePopup(anchor);
            }
        }
    }

    public void setTimePickerEnabled(boolean enabled) {
        timePicker.setEnabled(enabled);
    }

    public String getRemark() {
        return remark;
    }

    @Bindable
    public String getEndTime() {
        // Reads the current value of the picker's time LiveData; the observer set in
        // initTimePicker raises the endTime binding change whenever it changes.
        return timePicker.getTime(false).getValue();
    }

    @Bindable
    public ClassFilterItem getSelectedGrade() {
        return selectedGrade;
    }

    @Bindable
    public IdNamePair2 getSelectedSubject() {
        return selectedSubject;
    }

    /**
     * Merges the subjects of all grades into one map keyed by subject id, so a subject offered by
     * several grades appears once, the last one seen winning. Example: grades A {math, english}
     * and B {math} give two subjects. Returns null for a null or empty list, but an empty
     * collection when no grade has subjects, and its order follows the HashMap rather than the
     * list.
     */
    public final Collection<IdNamePair2> collectSubjects(List<ClassFilterItem> list) {
        if (list != null && list.size() > 0) {
            HashMap<String, IdNamePair2> idNamePair2HashMap = new HashMap<>();
            for (ClassFilterItem classFilterItem : list) {
                ArrayList<IdNamePair2> subjects = classFilterItem.subjects;
                if (subjects != null)
                    for (IdNamePair2 subject : subjects) {
                        idNamePair2HashMap.put(subject.id, subject);
                    }
            }
            return idNamePair2HashMap.values();
        }
        return null;
    }

    public void initTimePicker(FragmentActivity activity) {
        timePicker = new TimePicker(activity, null, null);
        timePicker.setRange(8, 17);
        // Bound to the activity's lifecycle, so the observer stops with the activity.
        timePicker.getTime(false).observe(activity, s -> notifyPropertyChanged(BR.endTime));
    }

    /**
     * True only when the current value is an ApiResult in loading state; a null value or any other
     * type counts as not loading.
     */
    public final boolean isResourceLoading(LiveData<?> liveData) {
        if (liveData.getValue() != null) {
            if (liveData.getValue() instanceof ApiResult) {
                return ((ApiResult) liveData.getValue()).isLoading();
            }
        }
        return false;
    }

    public final void loadGrades(@Nullable View anchor) {
        if (anchor != null) {
            // A new loading dialog is opened only when none is showing, so repeated taps while
            // loading reuse the first dialog and its anchor.
            if (popupDialog == null || !popupDialog.isShowing()) {
                popupDialog = new IProgressDialog(getActivity2(), getApplication().getString(R.string.loading));
                popupDialog.attachTo(anchor);
                popupDialog.setOnDismissListener(dialog -> {
                    if (listCall != null) {
                        listCall.cancel();
                    }
                });
                popupDialog.show();
            }
        }
        // An already running load is left alone; its callback will find this dialog through
        // dismissPicker.
        boolean isResourceLoading = isResourceLoading(gradeListData);
        if (isResourceLoading) {
            return;
        }
        // Marked as loading before the request starts so a second call during the request returns
        // at the check above.
        gradeListData.setValue(ApiResult.loading(null));
        // The request is for the current user's id, and listCall is overwritten so the dialog
        // cancels the newest request.
        listCall = AppManager.INSTANCE.getApiService().getClassList(AppManager.INSTANCE.getProfileOrDefault().getUserId());
        new ICallback<List<ClassFilterItem>>() {
            @Override
            public void onCallback(ApiResult<List<ClassFilterItem>> result) {
                // An error is shown as a toast but is still stored below and passed to
                // dismissPicker, so a pending popup request retries the load.
                if (result.isError())
                    ToastUtils.show(getActivity2(), result.message);
                if (result.isSuccess() && result.getData() != null) {
                    // Keep only the grades of the teacher's school
                    for (int i = 0; i < result.getData().size(); i++) {
                        ClassFilterItem classFilterItem = result.getData().get(i);
                        if (!TextUtils.equals(teacherProfile.getSchoolId(), classFilterItem.schoolId)) {
                            // Removing at i and stepping i back makes the loop check the element
                            // that shifted into position i. Example: [X from another school, Y]
                            // removes X at 0, i goes back to -1 then 0, and Y is checked. The
                            // result's own list is changed in place.
                            result.getData().remove(i--);
                        }
                    }
                    // With a single subject, preselect it and, if only one grade has it, that grade too
                    Collection<IdNamePair2> idNamePair2s = collectSubjects(result.getData());
                    // The loop below runs only when exactly one distinct subject exists, so it
                    // runs once.
                    if (idNamePair2s != null && idNamePair2s.size() == 1) {
                        for (IdNamePair2 subject : idNamePair2s) {
                            setSelectedSubject(subject);
                            List<ClassFilterItem> temp = new ArrayList<>();
                            List<ClassFilterItem> grades = result.getData();
                            int size = grades.size();
                            for (int i = 0; i < size; i++) {
                                ClassFilterItem classFilterItem = grades.get(i);
                                ArrayList<IdNamePair2> subjects = classFilterItem.subjects;
                                if (subjects != null) {
                                    for (IdNamePair2 subjectOfGrade : subjects) {
                                        if (TextUtils.equals(subject.id, subjectOfGrade.id)) {
                                            temp.add(classFilterItem);
                                            break;
                                        }
                                    }
                                }
                            }
                            // The grade is preselected only when exactly one grade offers that
                            // subject; with two or more the user must still choose.
                            if (temp.size() == 1) {
                                setSelectedGrade(temp.get(0));
                            }
                        }
                    }
                }
                // Stored after filtering, so both popups only ever see classes of the teacher's
                // school.
                gradeListData.setValue(result);
                dismissPicker();
            }
        }.executeByCall(listCall);
    }

    public void showGradePopup(@NonNull View anchor) {
        // Without a successful load the popup cannot be built, so a load is started behind a
        // loading dialog on this anchor and the popup opens from dismissPicker.
        if (gradeListData.getValue() == null || !gradeListData.getValue().isSuccess()) {
            loadGrades(anchor);
            return;
        }
        if (selectedSubject.id == null) {
            ToastUtils.show(getActivity2(), getApplication().getString(R.string.homework_valid_select_subject_first));
            return;
        }
        List<ClassFilterItem> list = gradeListData.getValue().getData();
        // An empty list here means no class of the teacher's school was returned.
        if (list == null || list.size() <= 0) {
            ToastUtils.show(getActivity2(), getApplication().getString(R.string.no_class_hint));
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity2());
        @SuppressLint("InflateParams") View popup = layoutInflater.inflate(R.layout.list_popup_window, null, false);
        LinearLayout linearLayout = popup.findViewById(R.id.options);
        final PopupWindow popupWindow = new PopupWindow(getActivity2());
        popupWindow.setOutsideTouchable(true);
        // Focusable plus outside-touchable lets a tap outside the popup close it.
        popupWindow.setFocusable(true);
        popupWindow.setElevation(ContextUtils.dpToPx(getActivity2(), 3));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(popup);
        int size = list.size();
        // Only grades whose subject list contains the selected subject's id get a row; grades with
        // no subjects are skipped, so the popup may show no rows.
        for (int i = 0; i < size; i++) {
            ClassFilterItem classFilterItem = list.get(i);
            ArrayList<IdNamePair2> subjects = classFilterItem.subjects;
            if (subjects == null)
                continue;
            boolean contains = false;
            for (IdNamePair2 subject : subjects) {
                if (TextUtils.equals(selectedSubject.id, subject.id)) {
                    contains = true;
                    break;
                }
            }
            if (!contains)
                continue;
            TextView tv = (TextView) layoutInflater.inflate(R.layout.choice_text, linearLayout, false);
            // Each row carries its grade as the view tag, so one listener shape picks the right
            // grade on click and then closes the popup.
            tv.setTag(classFilterItem);
            tv.setOnClickListener(v -> {
                setSelectedGrade((ClassFilterItem) v.getTag());
                popupWindow.dismiss();
            });
            tv.setText(classFilterItem.name);
            linearLayout.addView(tv);
        }
        popupWindow.showAsDropDown(anchor);
    }

    public void openFileSelector() {
        // Hosts FileSelectorFragment in a placeholder activity under request code 304, the code
        // that identifies its result.
        PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.choose_attachment), FileSelectorFragment.class, null, 304);
    }

    public void pickImages() {
        // Requests only the free slots: with a maximum of 9 and 3 pictures already added, at most
        // 6 more can be picked.
        FileChooserLauncher.launch((FragmentActivity) getActivity2(), getMaxCount() - pictureItems.size(), false);
    }

    public void showSubjectPopup(@NonNull View anchor) {
        if (gradeListData.getValue() == null || !gradeListData.getValue().isSuccess()) {
            loadGrades(anchor);
            return;
        }
        Collection<IdNamePair2> idNamePair2s = collectSubjects(gradeListData.getValue().getData());
        // Null here only comes from an empty class list; an empty subject collection still opens a
        // popup with no rows.
        if (idNamePair2s == null) {
            ToastUtils.show(getActivity2(), getApplication().getString(R.string.no_class_hint));
            return;
        }
        List<IdNamePair2> list = new ArrayList<>(idNamePair2s);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity2());
        @SuppressLint("InflateParams") View popup = layoutInflater.inflate(R.layout.list_popup_window, null, false);
        LinearLayout linearLayout = popup.findViewById(R.id.options);
        final PopupWindow popupWindow = new PopupWindow(getActivity2());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setElevation(ContextUtils.dpToPx(getActivity2(), 3));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(popup);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TextView tv = (TextView) layoutInflater.inflate(R.layout.choice_text, linearLayout, false);
            IdNamePair2 subject = list.get(i);
            tv.setTag(subject);
            tv.setOnClickListener(v -> {
                setSelectedSubject((IdNamePair2) v.getTag());
                popupWindow.dismiss();
            });
            tv.setText(subject.name);
            linearLayout.addView(tv);
        }
        popupWindow.showAsDropDown(anchor);
    }

    // Posts the homework to the class's whole-class discussion once it is available.
    public final void sendNotice(HomeworkNotice notice, String homeworkId) {
        // The repository query yields a resource whose LiveData is observed forever, because no
        // lifecycle owner is used; the observer only removes itself after the class discussion is
        // found, so it stays registered while none matches.
        RepositoryResource discussLiveData = AppManager.INSTANCE.getService(DiscussRepository.class).query(null, null);
        Observer<List<DiscussProfile>> discussObserver = new Observer<List<DiscussProfile>>() {
            @Override
            public void onChanged(@Nullable List<DiscussProfile> discussProfiles) {
                if (discussProfiles != null) {
                    DiscussProfile classDiscuss = null;
                    for (DiscussProfile profile : discussProfiles) {
                        // The target is the discussion of the notice's class whose type is
                        // DiscussType.all, the first such one in list order.
                        if (TextUtils.equals(notice.classId, profile.getClassId()) && profile.getDiscussType() == DiscussType.all) {
                            classDiscuss = profile;
                            break;
                        }
                    }
                    if (classDiscuss != null) {
                        // Removed before sending so later list updates cannot post the notice a
                        // second time.
                        discussLiveData.liveData.removeObserver(this);
                        LTMExtra extra = new LTMExtra();
                        extra.setType("edu_student_homework");
                        extra.put("id", homeworkId);
                        // The title is the chosen subject's name followed by a string resource;
                        // the message text is the remark and the extra carries the new homework
                        // id.
                        extra.put("title", selectedSubject.name + getApplication().getString(R.string.sign_title_format));
                        MessageManager2.getInstance().sendText(classDiscuss.getId(), "", "", remark, LTChatType.DISCUSS, null, extra, null, false);
                    }
                }
            }
        };
        discussLiveData.liveData.observeForever(discussObserver);
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelectedGrade(ClassFilterItem classFilterItem) {
        this.selectedGrade = classFilterItem;
        // Notifies data binding so the grade field shows the new name.
        notifyPropertyChanged(BR.selectedGrade);
    }

    public void setSelectedSubject(IdNamePair2 s) {
        selectedSubject = s;
        // Notifies data binding so the subject field shows the new name.
        notifyPropertyChanged(BR.selectedSubject);
    }


    public HomeworkCreateViewModel(@NonNull Application application) {
        super(application, null);
        // The view model starts in loading state.
        setLoading(true);
        // The attachment child uploads through createUploadCall, so both pictures and attachments
        // use the same upload endpoint.
        attachmentViewModel = new AttachmentViewModel(application, null, ".gly-edu-homework-attach", new AttachmentViewModel.UploadService() {
            @Override
            public Call<IResponse<UploadedFile>> upload(MultipartBody.Part p) {
                return createUploadCall(p);
            }
        });
        // Registered as a child of this view model.
        attachChildren(attachmentViewModel);
        // The profile is read once here; if it arrives later, this view model does not reload and
        // setLifecycleOwner shows the no-permission dialog.
        teacherProfile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
        if (teacherProfile != null) {
            // A background load without a dialog, so the popups usually open at once.
            loadGrades(null);
        }
    }

    public void submitHomework() {
        // Checks run in a fixed order and the first failure becomes the toast: subject, end time,
        // remark, grade, then the attachment upload hint, which is null when attachments are
        // ready.
        String hintIfError = null;
        String endTime = "";
        Application application = getApplication();
        if (selectedSubject == null) {
            hintIfError = application.getString(R.string.homework_valid_empty_subject);
        } else {
            String startTime = timePicker.defaultTime;
            endTime = getEndTime();
            // An end time equal to the picker's default counts as not chosen.
            if (startTime.equals(endTime)) {
                hintIfError = application.getString(R.string.choose_end_time);
            } else {
                if (TextUtils.isEmpty(remark)) {
                    hintIfError = application.getString(R.string.input_content);
                } else if (selectedGrade != null && selectedGrade.id != null) {
                    hintIfError = attachmentViewModel.getUploadHint();
                } else {
                    hintIfError = application.getString(R.string.homework_valid_select_class);
                }
            }
        }
        List<ItemAction> taskRequests = null;
        if (hintIfError == null) {
            try {
                // Collects the picture uploads; an IOException stops submission and its message is
                // shown as the hint.
                taskRequests = collectUploads();
            } catch (IOException e) {
                e.printStackTrace();
                hintIfError = e.getMessage();
            }
        }
        if (hintIfError != null) {
            ToastUtils.show(getActivity2(), hintIfError);
            return;
        }
        // Attachment items are appended after the pictures, and the list is created if there were
        // no pictures.
        List<ItemAction> items = attachmentViewModel.getReportItems();
        if (items != null && items.size() > 0) {
            if (taskRequests == null) {
                taskRequests = new ArrayList<>();
            }
            taskRequests.addAll(items);
        }
        final HomeworkNotice notice = new HomeworkNotice();
        // The picker's text gets ":00" appended before it is sent.
        notice.endTime = endTime + ":00";
        notice.createBy = AppManager.INSTANCE.getProfileOrDefault().getUserId();
        notice.classId = selectedGrade.id;
        notice.createBy = AppManager.INSTANCE.getProfileOrDefault().getUserId();
        notice.remark = remark;
        // The creator and teacher are both the current user's id.
        notice.teacherId = notice.createBy;
        notice.subjectId = selectedSubject.id;
        notice.attachments = taskRequests;
        ActivityCallback<String> callback = new ActivityCallback<String>(getActivity2()) {
            @Override
            public boolean onResult(ApiResult<String> result) {
                // Only a successful result closes the screen and sends the notice; failures leave
                // the form open.
                if (result.isSuccess()) {
                    FragmentActivity activity = (FragmentActivity) getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        // The profile is read again at result time, and a missing profile is
                        // treated like a school match.
                        TeacherDeptProfile profile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
                        if (profile == null || TextUtils.equals(profile.getSchoolId(), selectedGrade.schoolId)) {
                            ToastUtils.show(activity, activity.getString(R.string.submit_hw_success));
                            activity.finish();
                        } else {
                            // A grade from another school, possible only if the grade was set
                            // before filtering changed, gets an explanatory dialog that finishes
                            // the activity afterwards.
                            DialogUtils.showWithCallback(activity, activity.getString(R.string.not_relate_school), dialog -> {
                                FragmentActivity a = (FragmentActivity) getActivity();
                                if (a != null) {
                                    a.finish();
                                }
                            });
                        }
                        // The homework id returned by the server becomes the notice's id; the
                        // notice is sent even while the activity is finishing.
                        sendNotice(notice, result.getData());
                    }
                }
                return false;
            }
        };
        callback.executeByCall(AppManager.INSTANCE.getApiService().createHomework(notice));
    }

}
