package unnamed;

import cn.com.syrorix.edu.repository2.NotifyType;

/**
 * One dashboard entry: its icon (the index, which also tells the entries apart), title and the
 * notification types its badge counts, and where it sits in the grid (first row, right and
 * bottom lines).
 */
public class DashboardItemViewModel extends NotifyTypeGroup {
    public boolean firstRow;
    public boolean showRightLine;
    public boolean showBottomLine;

    public DashboardItemViewModel(int iconRes, String title, Class<?> activityType, NotifyType... types) {
        super(iconRes, title, activityType, types);
    }

    public NotifyType[] getNotifyTypes() {
        return getTypes();
    }

    public void setFirstRow(boolean firstRow) {
        this.firstRow = firstRow;
    }

    public void setShowRightLine(boolean showRightLine) {
        this.showRightLine = showRightLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }
}
