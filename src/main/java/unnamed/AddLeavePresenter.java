package unnamed;

import android.content.Context;

import com.syrorix.photo.PhotoView;
import com.syrorix.pms.core.model.leave.LeaveInfo;

/** Loads the kinds of leave and sends a teacher's leave request with its photos. */
public interface AddLeavePresenter {
    void loadLeaveTypes();

    void submit(Context context, LeaveInfo leaveInfo, PhotoView photoView, String userId, String userName);

    void detach(Object view);
}
