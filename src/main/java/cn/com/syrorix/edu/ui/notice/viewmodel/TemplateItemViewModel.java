/*
 * One group of notice templates shown as chips under the group's type name. Choosing a chip
 * returns that template's type id, title and content as the activity result and closes the picker.
 */
package cn.com.syrorix.edu.ui.notice.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.R;

import com.google.android.material.chip.ChipGroup;
import com.syrorix.databindingtools.ViewModelObservable;

import java.util.List;

import unnamed.NoticeTemplate;

/**
 * 模板列表子项。
 */
public class TemplateItemViewModel extends ViewModelObservable {
    public String typeName;
    public List<NoticeTemplate> templates;

    public TemplateItemViewModel(@NonNull Application application, List<NoticeTemplate> templates) {
        super(application);
        // Requires a non-empty list, since the group's type name comes from the first template.
        typeName = templates.get(0).typeName;
        this.templates = templates;
    }

    /**
     * 套用模板。
     */
    public void onTemplateChipSelected(ChipGroup chipGroup, int checkedId) {
        View v = chipGroup.findViewById(checkedId);
        // The chip's position in the group is used as the template index, so chips must follow the
        // same order as templates.
        int index = chipGroup.indexOfChild(v);
        NoticeTemplate t = templates.get(index);
        Activity a = (FragmentActivity) getActivity2();
        if (a != null) {
            Intent it = new Intent();
            it.putExtra("extra_type", t.typeId);
            it.putExtra("extra_data", t.title);
            it.putExtra("extra_data_second", t.content);
            // extra_data carries the title, and extra_data_second carries the content.
            a.setResult(Activity.RESULT_OK, it);
            a.finish();
        }
    }

    public List<NoticeTemplate> getTemplates() {
        return templates;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getLayoutId() {
        return R.layout.item_template;
    }
}
