/*
 * Collects a visitor's details and a time range, validates them and posts an invite whose status
 * is set to approve when it is sent. submitForm checks the inputs in a fixed order and, when a
 * phone is given, looks up an existing visitor by the normalized phone. It then calls
 * submitInvite, which builds the multipart form, compresses and attaches a photo, and sends it.
 * After a successful send it reloads the visit list, waits for that load to finish, opens the
 * first record and closes this screen. The time picker is created in setLifecycleOwner, which must
 * run with an activity before any time getter or submitForm.
 */
package cn.com.syrorix.edu.ui.visit.viewmodel;

import com.syrorix.commontools.util.ToastUtils;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.ui.visit.VisitDetailFragment;

import com.syrorix.commontools.ui.BaseToolbarActivity;
import com.syrorix.commontools.ui.PlaceholderActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.Luban;
import com.syrorix.commontools.ui.IProgressDialog;
import unnamed.RepositoryResource;
import unnamed.NetworkStatus;
import unnamed.PagedQuery;
import unnamed.PhoneUtils;
import unnamed.TeacherDeptListRepository;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.Visit;
import unnamed.VisitRepository;
import unnamed.Visitor;
import com.syrorix.commontools.helper.DateTimeRangePickHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VisitInviteViewModel extends VisitMyInfoViewModel {
    /**
     * Set through setSchoolInfo. schoolId goes into every invite and schoolName into the title.
     */
    public String schoolId;
    public String schoolName;

    public DateTimeRangePickHelper timePicker;

    public VisitInviteViewModel(Application application) {
        super(application);
    }

    /**
     * Static forwarder for the lookup callback in submitForm; it only calls submitInvite.
     */
    public static void submitInviteOn(VisitInviteViewModel self, String visitorId, String startTime, String endTime, IProgressDialog dialog) {
        self.submitInvite(visitorId, startTime, endTime, dialog);
    }

    /**
     * Creates the picker only when an activity is attached. It binds the picker's start and end
     * LiveData so that changes reach bound views.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);

        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            timePicker = new DateTimeRangePickHelper(activity, null, null);
            bindSources(timePicker.getLiveData(true), 258);
            bindSources(timePicker.getLiveData(false), 98);
        }
    }

    public void setPickerShown(boolean shown) {
        timePicker.dateClicked(shown);
    }

    /**
     * Compares the picker strings lexically, which follows time order only when both share one
     * fixed-width format. For example, start 10:30 and end 09:00 give a positive compareTo and
     * count as invalid. An empty start or end is never reported invalid here.
     */
    public final boolean isTimeRangeInvalid() {
        String start = getStartTime();
        String end = getEndTime();
        return !TextUtils.isEmpty(start) && !TextUtils.isEmpty(end) && start.compareTo(end) > 0;
    }

    /**
     * School, times, status, teacher name and phone, terminal and type are always sent, and each
     * time gets :00 appended. The visitor id, name, phone, vehicle, ID and photo are added only
     * when non-empty.
     */
    public final void submitInvite(String visitorId, String startTime, String endTime, IProgressDialog dialog) {
        MyProfile profile = AppManager.INSTANCE.getProfileOrDefault();

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("schoolId", schoolId);
        builder.addFormDataPart("startTime", startTime + ":00");
        builder.addFormDataPart("endTime", endTime + ":00");
        builder.addFormDataPart("status", Visit.State.approve.name());
        builder.addFormDataPart("teacherName", profile.getUserProfile().getRealName());
        builder.addFormDataPart("teacherPhoneNumber", profile.getUserProfile().getPhoneNo());
        builder.addFormDataPart("terminal", "android");
        builder.addFormDataPart("type", Visit.Type.invite.name());

        if (!TextUtils.isEmpty(visitorId)) {
            builder.addFormDataPart("visitorId", visitorId);
        }

        if (!TextUtils.isEmpty(name)) {
            builder.addFormDataPart("name", name);
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            builder.addFormDataPart("phoneNumber", PhoneUtils.normalize(phoneNumber));
        }

        if (!TextUtils.isEmpty(vehicleNumber)) {
            builder.addFormDataPart("vehicleNumber", vehicleNumber);
        }

        if (!TextUtils.isEmpty(idCode)) {
            builder.addFormDataPart("idCode", idCode);
        }
        // Only a path starting with the file separator is attached. A successful compression
        // replaces the file, and on IOException the uncompressed original is sent.
        if (!TextUtils.isEmpty(photoPath) && photoPath.startsWith(File.separator)) {
            File file = new File(photoPath);
            try {
                file = Luban.createBuilder(getApplication()).compressFile(photoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String fileName = file.getName();
            // The MIME subtype is the text after the last dot, so photo.jpg goes out as image/jpg.
            // A name with no dot uses the whole name as the subtype.
            String suffix = fileName.substring(fileName.lastIndexOf('.') + 1);
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/" + suffix), file);
            builder.addFormDataPart("attachment", file.getName(), fileBody);
        }

        builder.setType(MultipartBody.FORM);

        MultipartBody build = builder.build();

        // On success this reloads the visit list with a fresh query for the current user and
        // school. It keeps the activity under a waiting dialog until that reload reports a
        // finished status.
        new ActivityCallback<Void>(getActivity2(), dialog) {
            @Override
            public boolean onResult(ApiResult<Void> apiResult) {
                if (apiResult.isSuccess()) {
                    // On invite success
                    BaseToolbarActivity activity = (BaseToolbarActivity) getActivity();
                    TeacherDeptProfile profile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
                    PagedQuery request = new PagedQuery(AppManager.INSTANCE.getProfileOrDefault().getUserId(), profile != null ? profile.getSchoolId() : null);
                    VisitRepository repository = AppManager.INSTANCE.getService(VisitRepository.class);
                    RepositoryResource<List<Visit>> liveData = repository.load(null, request);
                    if (activity != null) {
                        ToastUtils.show(activity, activity.getString(R.string.visit_invite_done));
                        activity.showProgress(activity.getString(R.string.waiting), false, null);
                        // The observer is tied to the activity, which stays open until the reload
                        // finishes. Then it opens the first record of the new list or shows the
                        // load error, and closes the activity. An empty list opens nothing.
                        liveData.status.observe(activity, status -> {
                            // Statuses that are not finished are ignored. On a finished status the
                            // dialog is dismissed and the activity finished, but only if the
                            // callback still has an activity.
                            if (status != null && status.isFinished()) {
                                BaseToolbarActivity currentActivity = (BaseToolbarActivity) getActivity();
                                if (currentActivity != null) {
                                    currentActivity.dismissDialog();
                                    if (status.isSuccess()) {
                                        List<Visit> records = liveData.data.getValue();
                                        if (records != null && records.size() > 0) {
                                            Bundle bundle = VisitDetailFragment.createArguments(records.get(0));
                                            PlaceholderActivity.start(getActivity(), currentActivity.getString(R.string.visit_title), VisitDetailFragment.class, bundle);
                                        }
                                    } else {
                                        status.showError(currentActivity);
                                    }
                                    currentActivity.finish();
                                }
                            }
                        });
                    }
                }
                return false;
            }
        }.executeByCall(AppManager.INSTANCE.getApiService().inviteVisitor(build));
    }

    // region Property / Field

    @Bindable
    public String getEndTime() {
        // Both getters read timePicker, which only setLifecycleOwner creates. false selects the
        // end value and true the start value, matching the bindSources calls.
        return timePicker.getLiveData(false).getValue();
    }

    @Bindable
    public String getStartTime() {
        return timePicker.getLiveData(true).getValue();
    }

    // endregion

    // region Computed properties

    public String getTitle() {
        return getApplication().getString(R.string.invite_response_success, schoolName);
    }

    public String getHintText() {
        return getApplication().getString(R.string.invite_dirc);
    }

    // endregion

    // region Event Handlers

    public void submitForm() {
        // The checks run in this order and stop at the first failure with a toast. They are: start
        // or end still at the picker default, start after end, an ID present but not 18 characters
        // long, a phone present but not valid, and a missing name. Only the name is required.
        String startTime = getStartTime();
        String endTime = getEndTime();
        Application application = getApplication();

        if (timePicker.DATE_DEFAULT_VALUE.equals(startTime)) {
            ToastUtils.show(getActivity2(), application.getString(R.string.visit_invalid_start));
        } else if (timePicker.DATE_DEFAULT_VALUE.equals(endTime)) {
            ToastUtils.show(getActivity2(), application.getString(R.string.visit_invalid_end));
        } else if (isTimeRangeInvalid()) {
            ToastUtils.show(getActivity2(), application.getString(R.string.visit_invalid_range));
        } else if (!TextUtils.isEmpty(idCode) && idCode.length() != 18) {
            ToastUtils.show(getActivity2(), application.getString(R.string.visit_invalid_idcard));
        } else if (!TextUtils.isEmpty(phoneNumber) && !PhoneUtils.isValid(phoneNumber)) {
            ToastUtils.show(getActivity2(), application.getString(R.string.visit_invalid_phone));
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getActivity2(), application.getString(R.string.visit_name_missing));
        } else {
            IProgressDialog dialog = new IProgressDialog(getActivity2(), application.getString(R.string.visit_committing));
            // With a phone, the existing visitor is looked up first. Without one, the invite goes
            // out with no visitor id and the dialog is handed straight over.
            if (!TextUtils.isEmpty(phoneNumber)) {
                // 查询是不是已经存在访客
                new ActivityCallback<List<Visitor>>(getActivity2(), dialog) {
                    @Override
                    public boolean onResult(ApiResult<List<Visitor>> apiResult) {
                        if (apiResult.isFinished()) {
                            // Exactly one match reuses that visitor's id. No match, several
                            // matches or a failed lookup all submit without an id, so the form's
                            // visitor details are sent instead. The same loading dialog carries on
                            // to cover the submit.
                            if (apiResult.isSuccess() && apiResult.getData() != null && apiResult.getData().size() == 1) {
                                Visitor visitor = apiResult.getData().get(0);
                                submitInviteOn(VisitInviteViewModel.this, visitor.id, startTime, endTime, getLoadingDialog());
                            } else {
                                submitInviteOn(VisitInviteViewModel.this, null, startTime, endTime, getLoadingDialog());
                            }
                        }
                        return true;
                    }

                    // Forwards every callback to onResult, whose isFinished check decides when to
                    // submit.
                    @Override
                    public void onCallback(ApiResult<List<Visitor>> apiResult) {
                        onResult(apiResult);
                    }
                }.executeByCall(AppManager.INSTANCE.getApiService().findVisitors(null, PhoneUtils.normalize(phoneNumber)));
            } else {
                submitInvite(null, startTime, endTime, dialog);
            }
        }
    }

    // endregion

    public void setSchoolInfo(String id, String name) {
        // Supplies the school that goes into the invite form and into getTitle.
        schoolId = id;
        schoolName = name;
    }
}
