/*
 * Backs the screen for one visit request. It takes the visit from fragment arguments or fetches it
 * by id, gives bindings masked and state-dependent text, and lets the user approve or reject the
 * request. loadFromBundle feeds showVisit, which stores the visit, copies the display fields and
 * starts a background task whose bitmap lands in the photo LiveData. submitAudit posts the whole
 * visit back with the chosen status, updates the local status on success and reloads the visit
 * list through VisitRepository. Until showVisit has run, the getters return null, an empty string
 * or false, while submitAudit needs a visit to be shown.
 */
package cn.com.syrorix.edu.ui.visit.viewmodel;

import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.commontools.Status;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;

import com.syrorix.databindingtools.ViewModelObservable;

import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.DialogUtils;
import unnamed.NotifyManager;
import unnamed.PagedQuery;
import unnamed.QrCodeParser;
import unnamed.TeacherDeptListRepository;
import unnamed.TimeRangeFormatter;
import com.syrorix.commontools.Status;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.Visit;
import unnamed.VisitRepository;
import okhttp3.MultipartBody;

public class VisitDetailViewModel extends ViewModelObservable {
    /**
     * showVisit copies these from the visit and nothing updates them later, so a status change
     * from submitAudit leaves them as they were.
     */
    public String name;
    public String timeRange;
    public String photoUrl;

    /**
     * PhotoLoadTask fills this on the main thread, and getPhotoBitmap reads its current value,
     * which is null until the task finishes.
     */
    public MutableLiveData<Bitmap> photo = new MutableLiveData<>();

    public VisitDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only showVisit sets this. Every getter below checks it for null, but submitAudit reads it
     * directly.
     */
    public Visit visit;

    /**
     * Static forwarders that the anonymous callback in loadFromBundle calls; each only calls the
     * matching instance method.
     */
    public static void showVisitOn(VisitDetailViewModel self, Visit visit, boolean forced) {
        self.showVisit(visit, forced);
    }

    public static void showErrorOn(VisitDetailViewModel self, String error) {
        self.showErrorAndExit(error);
    }

    /**
     * Adds a part only when both the name and the value are non-null, so visit fields that are
     * absent never reach addFormDataPart.
     */
    public final void putIfPresent(MultipartBody.Builder builder, String prop, String value) {
        if (prop != null && value != null) {
            builder.addFormDataPart(prop, value);
        }
    }

    /**
     * For an 18-character ID, keeps the first four and last four characters and stars the ten
     * between them, e.g. ABCDEFGHIJKLMNOPQR becomes ABCD**********OPQR. An empty value or any
     * other length is returned unmasked.
     */
    public String getMaskedIdCode() {
        if (visit != null) {
            String idCode = visit.idCode;
            if (TextUtils.isEmpty(idCode) || idCode.length() != 18) {
                return idCode;
            }
            return idCode.substring(0, 4) + "**********" + idCode.substring(14);
        } else {
            return null;
        }
    }

    @Bindable
    public Bitmap getPhotoBitmap() {
        return photo.getValue();
    }

    /**
     * Pending and rejected visits share one message. Approve, visiting and visited each get their
     * own, all formatted with the school name, and any other state gives an empty string.
     */
    public String getStatusMessage() {
        if (visit != null) {
            Visit.State state = visit.getState();
            Application application = getApplication();
            if (state == Visit.State.pending || state == Visit.State.reject) {
                return application.getString(R.string.visit_status_message1, visit.schoolName);
            } else if (state == Visit.State.approve) {
                return application.getString(R.string.invite_response_success, visit.schoolName);
            } else if (state == Visit.State.visiting) {
                return application.getString(R.string.invite_response_visiting, visit.schoolName);
            } else if (state == Visit.State.visited) {
                return application.getString(R.string.invite_response_visited, visit.schoolName);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public String getStateDescription() {
        if (visit != null) {
            return visit.getStateDesc();
        } else {
            return null;
        }
    }

    /**
     * Masks an 11-character teacher phone as its first three characters, four stars and its last
     * four, e.g. 01234567890 becomes 012****7890. Empty values and other lengths come back
     * unchanged.
     */
    @Bindable
    public String getMaskedPhone() {
        if (visit != null) {
            String teacherPhoneNumber = visit.teacherPhoneNumber;
            if (TextUtils.isEmpty(teacherPhoneNumber) || teacherPhoneNumber.length() != 11) {
                return teacherPhoneNumber;
            }
            return teacherPhoneNumber.substring(0, 3) + "****" + teacherPhoneNumber.substring(7);
        } else {
            return null;
        }
    }

    /**
     * Returns the visitor's own phone in full, while getMaskedPhone works on the teacher's number.
     */
    public String getPhoneNumber() {
        if (visit != null)
            return visit.phoneNumber;
        else
            return null;
    }

    public boolean isApprovedOrVisiting() {
        boolean show = false;
        if (visit != null) {
            Visit.State state = visit.getState();
            if (Visit.State.approve == state || Visit.State.visiting == state) {
                show = true;
            }
        }
        return show;
    }

    public boolean isPending() {
        boolean show = false;
        if (visit != null) {
            Visit.State state = visit.getState();
            if (Visit.State.pending == state) {
                show = true;
            }
        }
        return show;
    }

    /**
     * True for a shown visit whose state is none of pending, approve or visiting, such as reject
     * or visited. False while no visit is shown.
     */
    public boolean isClosed() {
        return visit != null && !isPending() && !isApprovedOrVisiting();
    }

    /**
     * Sends the shown visit back with status approve or reject. Every other field is copied from
     * the visit, and putIfPresent drops the null ones.
     */
    public void submitAudit(boolean approved) {
        final Visit.State finalState = approved ? Visit.State.approve : Visit.State.reject;

        MultipartBody.Builder builder = new MultipartBody.Builder();
        putIfPresent(builder, "id", visit.id);
        putIfPresent(builder, "status", finalState.name());
        putIfPresent(builder, "schoolId", visit.schoolId);
        putIfPresent(builder, "visitorId", visit.visitorId);
        putIfPresent(builder, "startTime", visit.startTime);
        putIfPresent(builder, "endTime", visit.endTime);
        putIfPresent(builder, "teacherName", visit.teacherName);
        putIfPresent(builder, "teacherPhoneNumber", visit.teacherPhoneNumber);
        putIfPresent(builder, "terminal", "android");
        putIfPresent(builder, "type", visit.type);
        putIfPresent(builder, "name", visit.name);
        putIfPresent(builder, "phoneNumber", visit.phoneNumber);
        putIfPresent(builder, "vehicleNumber", visit.vehicleNumber);
        putIfPresent(builder, "idCode", visit.idCode);
        putIfPresent(builder, "photoId", visit.photoId);

        // On success the local status is replaced with the submitted state name, so the
        // state-based getters and the options menu show the decision without a refetch.
        new ActivityCallback<Void>(getActivity2()) {
            @Override
            public boolean onResult(ApiResult<Void> apiResult) {
                if (apiResult.isSuccess()) {
                    visit.status = finalState.name();
                    VisitDetailViewModel.this.notifyPropertyChanged(0);

                    FragmentActivity activity = (FragmentActivity) getActivity();
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                        ToastUtils.show(activity, activity.getString(R.string.operation_done));
                    }

                    // Refresh the visit list
                    TeacherDeptProfile profile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
                    // The list query uses the current user id and the school of the teacher
                    // profile, or a null school while no profile is loaded.
                    PagedQuery request = new PagedQuery(AppManager.INSTANCE.getProfileOrDefault().getUserId(), profile != null ? profile.getSchoolId() : null);
                    VisitRepository repository = AppManager.INSTANCE.getService(VisitRepository.class);
                    repository.load(null, request);
                }
                return false;
            }
        }.executeByCall(AppManager.INSTANCE.getApiService().auditVisit(builder.build()));
    }

    /**
     * A serialized visit under extra_data is shown at once, without notifying bindings. Otherwise
     * the visit is fetched by the extra_id string under a loading dialog, and the first result is
     * shown with forced set, so bindings and the menu refresh.
     */
    public void loadFromBundle(Bundle arguments) {
        Visit data = (Visit) arguments.getSerializable("extra_data");
        if (data != null) {
            showVisit(data, false);
        } else {
            String id = arguments.getString("extra_id");
            new ActivityCallback<List<Visit>>(getActivity2(), getApplication().getString(R.string.loading), true) {
                @Override
                public boolean onResult(ApiResult<List<Visit>> apiResult) {
                    if (apiResult.isSuccess()) {
                        // A null or empty list ends in the not-found dialog, which finishes the
                        // activity when dismissed. An ERROR status shows the server message the
                        // same way, and any other unsuccessful status is ignored.
                        if (apiResult.getData() != null && apiResult.getData().size() > 0) {
                            showVisitOn(VisitDetailViewModel.this, apiResult.getData().get(0), true);
                        } else {
                            showErrorOn(VisitDetailViewModel.this, VisitDetailViewModel.this.getApplication().getString(R.string.visit_notfound));
                        }
                    } else if (apiResult.status == Status.ERROR) {
                        showErrorOn(VisitDetailViewModel.this, apiResult.message);
                    }
                    return true;
                }
            }.executeByCall(AppManager.INSTANCE.getApiService().getVisitById(id));
        }
    }

    // 显示一条访客
    public final void showVisit(Visit visit, boolean forced) {
        // Stores the visit and clears pending visit-update notifications before copying the
        // display fields.
        this.visit = visit;
        NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_VISIT_UPDATE);

        name = visit.name;
        timeRange = new TimeRangeFormatter(visit.getStartDate(), visit.getEndDate()).getTimeRange();
        photoUrl = visit.photoUrl;

        // The task receives the photo LiveData itself, so bindSources observes the same object
        // that onPostExecute later fills.
        PhotoLoadTask photoLoadTask = new PhotoLoadTask(photo);
        photoLoadTask.execute("edu#visit#" + visit.id);
        bindSources(photoLoadTask.photoLiveData, 217);

        // Only the fetched path notifies. With forced false the fields change silently, so views
        // that are already bound keep their old values until another notification.
        if (forced) {
            notifyChange();
            // Recreates the options menu against the loaded visit.
            Activity activity = (FragmentActivity) getActivity2();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
    }

    /**
     * Shows the message in an alert and finishes the host activity from the dismiss listener.
     */
    public final void showErrorAndExit(String error) {
        DialogUtils.showAlert(getActivity2(), error, dialog -> {
            Activity activity = (FragmentActivity) getActivity2();
            if (activity != null) {
                activity.finish();
            }
        });
    }

    /**
     * Builds the bitmap with QrCodeParser.encode from a string made from the visit id. The work
     * runs off the main thread, and the result is then published to the given LiveData.
     */
    public static class PhotoLoadTask extends AsyncTask<String, Void, Bitmap> {

        public MutableLiveData<Bitmap> photoLiveData;

        public PhotoLoadTask(MutableLiveData<Bitmap> photoLiveData) {
            this.photoLiveData = photoLiveData;
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            return QrCodeParser.encode(strings[0]);
        }

        /**
         * Runs on the main thread, as setValue requires. A null bitmap from the encoder is
         * published as null.
         */
        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            photoLiveData.setValue(bitmap);
        }
    }

}
