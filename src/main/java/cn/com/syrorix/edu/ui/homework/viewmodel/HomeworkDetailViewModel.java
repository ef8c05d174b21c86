/*
 * Shows one homework in detail. The getters read the stored homework, which is null until it is
 * applied, and return null, GONE or false until then. The image attachments fill the inherited
 * picture grid, and one special attachment goes to the AttachmentViewModel. The homework's
 * submissions are split into a replied list and an unreplied list, shown under two tabs.
 * loadHomeworkById either applies a given homework or fetches one by id. applyHomework stores it
 * and calls loadReplies, which needs the homework's id and end time. The tab titles show counts
 * read from the same LiveData that feeds the two lists.
 */
package cn.com.syrorix.edu.ui.homework.viewmodel;

import cn.com.syrorix.edu.BR;
import com.syrorix.commontools.Status;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.ui.display.viewmodel.PictureGridViewModel;
import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.DialogUtils;
import unnamed.Homework;
import unnamed.HomeworkSubmission;
import com.syrorix.commontools.Status;
import unnamed.TimeFormatter;

public class HomeworkDetailViewModel extends PictureGridViewModel implements TabLayout.OnTabSelectedListener {

    /**
     * List for submissions without a guardian. It has a transparent background, its own empty
     * text, and a custom decoration given null.
     */
    private static class UnReplyLiveListViewModel extends LiveListViewModel{
        public UnReplyLiveListViewModel(@NonNull Application application) {
            super(application);
            setEmptyText(application.getString(R.string.no_data_unreplied));
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            setDecoration(DecorationType.CUSTOM, null);
        }

        @Override
        public RecyclerView.LayoutManager getLayoutManager() {
            // Builds a fresh five-column grid on every call, so the unreplied submissions show as
            // a five-wide grid rather than rows.
            return new GridLayoutManager(getApplication(),5);
        }
    }

    /**
     * Stays null until applyHomework runs. Every getter checks this before reading fields.
     */
    private Homework homework;

    public final LiveListViewModel replyList;
    public final LiveListViewModel unreplyList;
    public final AttachmentViewModel attachments;

    /**
     * Each LiveData holds a loading, success or error result. After a success, the list inside is
     * reused and cleared by the next loadReplies.
     */
    private final MutableLiveData<ApiResult<List<HomeworkReplyItemViewModel>>> guardianReplies = new MutableLiveData<>();
    private final MutableLiveData<ApiResult<List<HomeworkReplyItemViewModel>>> studentReplies = new MutableLiveData<>();
    /**
     * Static, so all instances share it. Each getReplyCountTexts call overwrites both slots and
     * returns this same array.
     */
    private static final String[] tabTitles = new String[2];

    public HomeworkDetailViewModel(@NonNull Application application) {
        super(application, 210,R.layout.picture_gridview_item, 4);
        setMaxCount(4);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setLoading(true);

        replyList = new LiveListViewModel(application);
        // The replied list starts with its empty view shown and the unreplied list with it hidden.
        // This matches tab 0 being the starting tab, and onTabSelected keeps the two states
        // swapped.
        replyList.setEmptyVisibilityOverride(View.VISIBLE);
        unreplyList = new UnReplyLiveListViewModel(application);
        unreplyList.setEmptyVisibilityOverride(View.GONE);

        replyList.setEmptyText(application.getString(R.string.no_data_replied));
        replyList.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        replyList.setEmptyImageRes(R.drawable.homework_replied_empty_icon);
        // Binding to the LiveData means each setValue in loadReplies refreshes the matching list.
        // No other call is needed.
        replyList.bindPagedData(BR.homeworkReplyItemVM, R.layout.list_item_homework_reply,guardianReplies);
        unreplyList.bindPagedData(BR.homeworkReplyItemVM, R.layout.list_item_homework_unreply, studentReplies);

        attachments = new AttachmentViewModel(application, null, ".gly-edu-homework-attach");

        attachChildren(attachments, replyList, unreplyList);
    }


    public String getRemark() {
        return homework != null ? homework.remark : null;
    }

    public int getRemarkVisibility() {
        return homework != null && !TextUtils.isEmpty(homework.remark) ? View.VISIBLE : View.GONE;
    }

    public Drawable getSubjectIcon() {
        // Passes the full subject name. The icon is chosen from its first character only.
        return HomeworkItemViewModel.getSubjectIconFor(getApplication(), homework != null ? homework.subjectName : null);
    }

    /**
     * Returns null for a missing or empty subject name, so the view can fall back to the icon.
     */
    public String getSubjectInitial() {
        if (homework != null && homework.subjectName != null && homework.subjectName.length() > 0) {
            return homework.subjectName.substring(0, 1);
        }

        return null;
    }

    @Bindable
    public String getDeadlineText() {
        if (homework != null) {
            // Joins the deadline label with the end time, formatted against the server clock
            // rather than the device clock. This needs endTime to be non-null once a homework is
            // set.
            return getApplication().getString(R.string.deadline) + " " + TimeFormatter.formatTime(AppManager.INSTANCE.getServerTimeMillis(), homework.endTime.getTime());
        }
        return null;
    }

    @Bindable
    public String[] getReplyCountTexts() {

        // Counts are 0 while loading or after an error, since those results carry null data. For
        // example, 3 guardian replies and 2 student replies give the replied label plus " 3" and
        // the unreplied label plus " 2".
        int repliedCount = guardianReplies.getValue() != null && guardianReplies.getValue().getData() != null ? guardianReplies.getValue().getData().size() : 0;
        int unrepliedCount = studentReplies.getValue() != null && studentReplies.getValue().getData() != null ? studentReplies.getValue().getData().size() : 0;

        Application app = getApplication();
        tabTitles[0] = app.getString(R.string.replied) + " " + repliedCount;
        tabTitles[1] = app.getString(R.string.unreplied) + " " + unrepliedCount;

        return tabTitles;
    }

    public Homework getHomework() {
        return homework;
    }

    public String getTeacherPhotoUrl() {
        return homework != null ? homework.teacherPhotoUrl : null;
    }

    public String getCreateTimeText() {
        return homework != null ? TimeFormatter.formatDate(homework.createTime.getTime()) : null;
    }

    public String getSubjectTitle() {
        return homework != null ? homework.subjectName + getApplication().getString(R.string.subject_name) : null;
    }

    public boolean isCreatedByCurrentUser() {
        // Compares the current user's id with the homework's creator. This result is passed to
        // every reply item as its teacher flag.
        return homework != null ? TextUtils.equals(AppManager.INSTANCE.getProfileOrDefault().getUserId(), homework.createBy) : false;
    }

    public void loadReplies() {
        // Both lists go to loading first. Until the callback arrives, the counts fall to 0 and the
        // lists show the loading state.
        guardianReplies.setValue(ApiResult.loading(null));
        studentReplies.setValue(ApiResult.loading(null));

        new ICallback<List<HomeworkSubmission>>() {
            @Override
            public void onCallback(ApiResult<List<HomeworkSubmission>> apiResult) {
                // A null result is ignored completely, including the finished notification below.
                if (apiResult != null) {
                    if (apiResult.isSuccess()) {
                        // Reuses the list from the previous success after clearing it, or makes a
                        // new list on the first load or after a loading/error result.
                        List<HomeworkReplyItemViewModel> guardianReplies = HomeworkDetailViewModel.this.guardianReplies.getValue() != null ? HomeworkDetailViewModel.this.guardianReplies.getValue().getData() : null;
                        if (guardianReplies == null)
                            guardianReplies = new ArrayList<>();
                        else
                            guardianReplies.clear();

                        List<HomeworkReplyItemViewModel> studentReplies = HomeworkDetailViewModel.this.studentReplies.getValue() != null ? HomeworkDetailViewModel.this.studentReplies.getValue().getData() : null;
                        if (studentReplies == null)
                            studentReplies = new ArrayList<>();
                        else
                            studentReplies.clear();

                        HomeworkReplyItemViewModel viewModel;
                        if (apiResult.getData() != null) {
                            for (HomeworkSubmission reply : apiResult.getData()) {
                                // Each item gets the homework deadline and the teacher flag. The
                                // deadline lets the item decide whether to show its time.
                                viewModel = new HomeworkReplyItemViewModel(getApplication(), homework.endTime.getTime(), reply, isCreatedByCurrentUser());
                                // A submission with a guardian id counts as replied. Every other
                                // submission goes to the unreplied list, which is never sorted.
                                if (reply.guardianId != null) {
                                    guardianReplies.add(viewModel);
                                } else {
                                    studentReplies.add(viewModel);
                                }
                            }
                        }
                        // newest completion first
                        Collections.sort(guardianReplies, (a, b) -> {
                            // If either completeTime is null, the exception is caught here, and
                            // the pair compares as equal instead of stopping the sort.
                            int result = 0;
                            try {
                                result = Long.compare(a.reply.completeTime.getTime(), b.reply.completeTime.getTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return -result;
                        });
                        HomeworkDetailViewModel.this.guardianReplies.setValue(ApiResult.success(guardianReplies));
                        HomeworkDetailViewModel.this.studentReplies.setValue(ApiResult.success(studentReplies));
                    } else {
                        // On failure, both lists get an error built from the same result, so each
                        // tab shows the same error.
                        HomeworkDetailViewModel.this.guardianReplies.setValue(ApiResult.error(apiResult, null));
                        HomeworkDetailViewModel.this.studentReplies.setValue(ApiResult.error(apiResult, null));
                    }

                    // The property is notified only once the result reports finished, not for
                    // earlier results.
                    if (apiResult.isFinished()) {
                        notifyPropertyChanged(229);
                    }
                }
            }
        }.executeByCall(AppManager.INSTANCE.getApiService().getHomeworkReplies(homework.id, null));
    }

    /**
     * The homework is stored before loadReplies, because loadReplies reads homework.id and
     * homework.endTime.
     */
    private void applyHomework(@NonNull Homework entity, boolean notify) {
        homework = entity;

        loadReplies();
        if (homework.attachments != null) {
            List<PictureItemViewModel> mAttaches = new ArrayList<>();
            for (Homework.HomeworkAttachment file : homework.attachments) {
                // A file whose name ends with the attachment suffix goes to the attachment view.
                // If there are several, each setSource call replaces the previous one. Other files
                // go to the grid only if they have a url.
                if (file.originFileName != null && file.originFileName.endsWith(".gly-edu-homework-attach")) {
                    attachments.setSource(new AttachmentViewModel.AttachmentSource(file.id, file.originFileName, file.url, homework.id));
                } else if (file.url != null) {
                    mAttaches.add(new PictureItemViewModel(file.url,itemWidth,null,null,null));
                }
            }

            // Runs even when no pictures qualify, so an empty list clears earlier pictures. It is
            // skipped when the attachments list is null.
            replacePictures(mAttaches);
        }
        // notify is false when the caller supplies the homework before binding, and true after a
        // network fetch. In the fetch case, the bindings and the options menu have to be rebuilt
        // against the loaded data.
        if (notify) {
            notifyChange();

            FragmentActivity activity = (FragmentActivity) getActivity2();
            if (activity != null) activity.invalidateOptionsMenu();
        }
    }

    /**
     * A passed-in homework is used directly with no network call. If both arguments are null,
     * nothing happens and loading stays true.
     */
    public void loadHomeworkById(String id, Homework start) {
        if (start != null) {
            applyHomework(start, false);
        } else if (id != null) {
            new ActivityCallback<List<Homework>>(getActivity2(), getApplication().getString(R.string.loading), true) {
                @Override
                public boolean onResult(ApiResult<List<Homework>> apiResult) {
                    if (apiResult.isSuccess()) {
                        // Only the first homework in the response is used. An empty or null list
                        // shows a no-data message and closes the screen.
                        if (apiResult.getData() != null && apiResult.getData().size() > 0) {
                            applyHomework(apiResult.getData().get(0), true);
                        } else {
                            showMessageAndFinish(getApplication().getString(R.string.no_data_homework));
                        }
                    } else if (apiResult.status == Status.ERROR) {
                        showMessageAndFinish(apiResult.message);
                    }

                    return true;
                }
            }.executeByCall(AppManager.INSTANCE.getApiService().getHomeworkById(id));
        }
    }

    private void showMessageAndFinish(String message) {
        // The activity is closed only from the dialog callback, so the user sees the message
        // before the screen goes away.
        DialogUtils.showMessage(getActivity2(), message, dialog -> {
            FragmentActivity activity = (FragmentActivity) getActivity2();
            if (activity != null) activity.finish();
        });
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The attachment child is cleared here as well as the inherited state.
        attachments.onCleared();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A null tab is treated as the first (replied) tab. Only the list for the selected tab may
        // show its empty view.
        boolean isRepliedTab = tab == null || tab.getPosition() == 0;
        replyList.updateEmptyVisibility(isRepliedTab ? View.VISIBLE : View.GONE);
        unreplyList.updateEmptyVisibility(isRepliedTab ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
