package unnamed;

import com.syrorix.pms.core.model.leave.LeaveTypeInfo;

/** A form that offers the kinds of leave. */
public interface LeaveTypeView {
    void addTypeItem(LeaveTypeInfo data);
}
