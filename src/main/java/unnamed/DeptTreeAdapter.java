package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.edu.im.ui.UserInfoActivity;

import java.util.List;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.contacts.DeptTreeActivity;

/**
 * Rows of one level of the contacts tree (item_dept_tree): depts, then staff, indented by level.
 * A dept's row opens and closes its own children under it (loaded on first open); a staff row
 * opens that person's profile.
 */
public class DeptTreeAdapter extends CommonRVAdapter {
    public final DeptTreeActivity activity;
    public final int level;

    public DeptTreeAdapter(Context context, DeptTreeActivity activity, List datas, int itemLayoutId, int level) {
        super(context, datas, itemLayoutId);
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void convert(int position, CommonRVViewHolder holder, Object item) {
        TextView name = holder.getView(R.id.name);
        RecyclerView children = holder.getView(R.id.children);
        name.setPadding(activity.padding * level, name.getPaddingTop(), name.getPaddingRight(), name.getPaddingBottom());
        children.setVisibility(View.GONE);
        if (item instanceof DeptNode) {
            DeptNode dept = (DeptNode) item;
            name.setText(dept.getName());
            name.setOnClickListener(v -> {
                if (children.getVisibility() == View.VISIBLE) {
                    children.setVisibility(View.GONE);
                } else {
                    activity.loadDepts(dept, this, children, null);
                }
            });
        } else {
            User user = (User) item;
            name.setText(user.name);
            name.setOnClickListener(v -> UserInfoActivity.start(context, user.id, null));
        }
    }
}
