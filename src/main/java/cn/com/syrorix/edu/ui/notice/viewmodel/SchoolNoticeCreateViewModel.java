/*
 * School-wide notice composer. The type is fixed to TargetType.in, and the target is a list of
 * departments picked on a department tree screen. The target ids are those departments' ids, and
 * the target text lists their names one per line.
 */
package cn.com.syrorix.edu.ui.notice.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.contacts.DeptTreeSelectableViewModel;

import com.syrorix.databindingtools.SimpleFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.Dept;
import unnamed.NamedItem2;
import unnamed.PublishRequest;

/**
 * 学校通知编辑。
 */
public class SchoolNoticeCreateViewModel extends NoticeCreateViewModel {
    /**
     * Uses the raw type. target is expected to be a List<Dept>.
     */
    public SchoolNoticeCreateViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 通知类型。
     */
    @Override
    public PublishRequest.TargetType getNoticeType() {
        return PublishRequest.TargetType.in;
    }

    /**
     * 已选部门名称，每行一个。
     */
    @Override
    public String getTargetText() {
        if (target != null) {
            StringBuilder sb = new StringBuilder();
            // A newline goes before each name and the first is then removed. For example,
            // departments A and B give "A\nB", and an empty list gives an empty string rather than
            // the fallback.
            List<Dept> depts = (List<Dept>) target;
            for (Dept d : depts) {
                sb.append('\n');
                sb.append(d.getName());
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(0);
            }
            return sb.toString();
        }
        return super.getTargetText();
    }

    @Override
    public List toItems(Object o) {
        List list = (List) o;
        // Hands the loaded template list to prepareTemplates, which returns it unchanged here,
        // then returns the same list.
        prepareTemplates(list);
        return list;
    }

    /**
     * 选择目标部门。
     */
    @Override
    public void onSelectTargetClick(View view) {
        // Reuses the template-list layout and binding variable with DeptTreeSelectableViewModel,
        // under request code 24.
        SimpleFragment.startWithRequestCode(getActivity2(), getApplication().getString(
                R.string.title_select_target),
                R.layout.fragment_template_list, 164,
                DeptTreeSelectableViewModel.class, null, 24);
    }

    @Override
    public List<String> getTargetIds(Object glbTarget) {
        // Bridges the raw-typed abstract method to the typed overload below.
        return getTargetIds((List<Dept>) glbTarget);
    }

    /**
     * 获取已选部门id列表。
     * @return 部门id列表。
     */
    public List<String> getTargetIds(List<Dept> target) {
        // Returns an empty list, not null, for a null target, which submit rejects as no target
        // selected.
        List<String> ids = new ArrayList<>();
        if (target != null) {
            for (Dept dept : target) {
                ids.add(dept.id);
            }
        }
        return ids;
    }

    public List<NamedItem2> prepareTemplates(List<NamedItem2> li) {
        return li;
    }
}
