/*
 * Shows one submission's pictures and special attachment, and edits the teacher's comment on it.
 * bindReply must run before the getters that read the reply and before submitComment.
 * submitComment sends the submission id, the comment text and the current user's id. On success it
 * shows a toast, sets RESULT_OK and closes the activity.
 */
package cn.com.syrorix.edu.ui.homework.viewmodel;

import com.syrorix.commontools.util.ToastUtils;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.edu.im.ui.display.viewmodel.PictureGridViewModel;
import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.HomeworkReplyRequest;
import unnamed.HomeworkSubmission;
import unnamed.StudentProfileViewModel;
import com.syrorix.commontools.util.ToastUtils;

public class HomeworkReplyViewModel extends PictureGridViewModel {

    HomeworkSubmission reply;

    public final AttachmentViewModel attachments;
    private boolean guardianMode;
    private String comment;

    public HomeworkReplyViewModel(@NonNull Application application) {
        super(application, 210,R.layout.picture_gridview_item, 4);
        new MutableLiveData<String>();
        setMaxCount(4);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setLoading(true);

        StudentProfileViewModel studentProfileViewModel = AppManager.INSTANCE.getService(StudentProfileViewModel.class);
        StudentProfile studentProfile = studentProfileViewModel.getProfileLiveData().getValue();

        attachments = new AttachmentViewModel(application, null, ".gly-edu-homework-attach");
        attachChildren(attachments);
    }

    public String getComment() {
        return comment;
    }

    public String getTitle() {
        Application app = getApplication();
        // The screen title depends on the mode passed to bindReply.
        return guardianMode ? app.getString(R.string.title_reply_detail) : app.getString(R.string.title_task_comment);
    }

    public String getCompletionRemark() {
        return reply != null ? reply.completionRemark : null;
    }

    public boolean isGuardianMode() {
        return guardianMode;
    }

    public void setComment(String text) {
        // Updates only the field, with no change notification. The value is read when
        // submitComment builds its request.
        comment = text;
    }

    /**
     * Requires a non-null replyEntity. notify should be true when the view is already bound, so it
     * re-reads every property.
     */
    public void bindReply(HomeworkSubmission replyEntity, boolean guardianMode, boolean notify) {
        reply = replyEntity;
        this.guardianMode = guardianMode;

        if (reply.attachments != null) {
            List<PictureItemViewModel> mAttaches = new ArrayList<>();
            // Uses the same suffix rule as the detail screen. Here, every other file becomes a
            // picture item without a url check.
            for (HomeworkSubmission.HomeworkAttachment file : reply.attachments) {
                if (file.originFileName != null && file.originFileName.endsWith(".gly-edu-homework-attach")) {
                    attachments.setSource(new AttachmentViewModel.AttachmentSource(file.id, file.originFileName, file.url, reply.id));
                } else {
                    mAttaches.add(new PictureItemViewModel(file.url,itemWidth,null,null,null));
                }
            }

            replacePictures(mAttaches);
        }

        // The editable comment starts from the stored comment, so submitting without edits sends
        // the existing text back.
        comment = reply.comment;
        if (notify) {
            notifyChange();
        }
    }

    public void submitComment() {
        HomeworkReplyRequest request = new HomeworkReplyRequest();
        // reply.id comes from bindReply, so calling this first would fail.
        request.id = reply.id;
        request.comment = comment;
        request.modifyBy = AppManager.INSTANCE.getProfileOrDefault().getUserId();

        new ActivityCallback<String>(getActivity2()) {
            @Override
            public boolean onResult(ApiResult<String> apiResult) {
                if (apiResult.isSuccess()) {
                    FragmentActivity activity = (FragmentActivity) getActivity();
                    if (activity != null) {
                        ToastUtils.show(activity, activity.getString(R.string.msg_comment_save));
                        // RESULT_OK lets the screen that opened this one know the comment was
                        // saved before the activity closes.
                        activity.setResult(FragmentActivity.RESULT_OK);
                        activity.finish();
                    }
                }
                return false;
            }
        }.executeByCall(AppManager.INSTANCE.getApiService().saveHomeworkReply(request));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The attachment child is cleared together with the inherited picture grid.
        attachments.onCleared();
    }
}
