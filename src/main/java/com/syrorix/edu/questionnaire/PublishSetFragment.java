/*
 * Collects the audience for a questionnaire and publishes it. The FormRequest arrives in the
 * arguments, the range label opens a target picker, and picker results come back through
 * onActivityResult as classes (request 23) or departments (request 24). A selection fills classIds
 * or departmentIds, nulls the other, and shows the chosen names under the range label. publish
 * copies the selection, school and user onto the form and sends a create or an update; on success
 * it finishes the activity and signals CreationListFragment.closeEvent and
 * MyFormListViewModel.refreshEvent.
 */
package com.syrorix.edu.questionnaire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.commontools.CallbackIntentManager;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.edu.questionnaire.creation.CreationListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.ClassFilterItem;
import unnamed.GradeClassMap;
import unnamed.GradeItem;
import unnamed.FormRequest;
import unnamed.UserProfileNavigator;
import unnamed.ServiceLocator;
import unnamed.ProfileOptionViewModel;
import unnamed.Dept;
import com.syrorix.commontools.util.ToastUtils;

public class PublishSetFragment extends IFragment {
    /**
     * Set in onCreateView; publish and showRange read them, so neither may run before the view
     * exists.
     */
    public Switch repeatSwitch;
    public TextView rangeText;
    public View rangeLine;

    public FormRequest form;

    /**
     * After a non-empty selection exactly one of these is non-null; if both are null, nothing has
     * been chosen and publish does nothing.
     */
    public List<String> classIds;
    public List<String> departmentIds;

    public PublishSetFragment() {

    }

    /**
     * Each grade key becomes a line with the grade's text followed by the class_all string, then
     * each class name gets its own line, and the leading newline is dropped. Example: grade G with
     * classes A and B gives G plus class_all, then A, then B, each on its own line. Grade order
     * follows HashMap iteration. Returns null when nothing was appended.
     */
    public String buildRangeText(HashMap<GradeItem, ArrayList<ClassFilterItem>> departmentListHashMap,
                                  List<ClassFilterItem> classFilterItems) {
        StringBuilder stringBuilder = new StringBuilder();
        if (departmentListHashMap != null) {
            for (GradeItem grade : departmentListHashMap.keySet()) {
                stringBuilder.append("\n");
                stringBuilder.append(grade.toString());

                stringBuilder.append(getString(R.string.class_all));
            }
        }
        if (classFilterItems != null) {
            for (ClassFilterItem classItem : classFilterItems) {
                stringBuilder.append("\n");
                stringBuilder.append(classItem.getName());
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(0);
        }
        if (stringBuilder.length() > 0) {
            return stringBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * Joins names with newlines like buildRangeText, but an empty list yields an empty string
     * rather than null; only a null list returns null.
     */
    public String buildNames(List<Dept> places) {
        if (places != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Dept item : places) {
                stringBuilder.append('\n');
                stringBuilder.append(item.getName());
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(0);
            }

            return stringBuilder.toString();
        } else {
            return null;
        }
    }

    public final void publish() {
        if (departmentIds == null && classIds == null) {
            return;
        }
        if (form == null) {
            return;
        }
        // An unchecked switch leaves persisted as it came in the arguments.
        if (repeatSwitch.isChecked()) {
            form.persisted = true;
        }
        form.schoolId = AppManager.INSTANCE.getCurrentSchoolId();
        form.createBy = AppManager.INSTANCE.getProfileOrDefault().getUserId();
        form.modifyBy = form.createBy;
        form.published = true;
        form.departmentIds = departmentIds;
        form.classIds = classIds;
        form.createBy = AppManager.INSTANCE.getProfileOrDefault().getUserId();

        // On success the activity is finished only if it is still attached, while both events are
        // posted either way.
        ICallback<String> callback = new ActivityCallback<String>(getActivity()) {
            @Override
            public boolean onResult(ApiResult<String> result) {
                if (result.isSuccess()) {
                    FragmentActivity activity = (FragmentActivity) getActivity();
                    if (activity != null) {//如果Activity不再显示，则不再执行Toast等UI相关工作
                        ToastUtils.show(activity, R.string.publish_success);
                        activity.finish();
                    }
                    //展示完毕之后close
                    CreationListFragment.closeEvent.setValue(true);
                    MyFormListViewModel.refreshEvent.setValue(true);
                }
                return false;
            }
        };
        // A null id sends the form to createForm; any other id sends it to updateForm.
        if (form.id == null) {
            //add
            callback.executeByCall(AppManager.INSTANCE.getApiService().createForm(form));
        } else {
            //edit
            form.modifyBy = form.createBy;
            callback.executeByCall(AppManager.INSTANCE.getApiService().updateForm(form));
        }
    }

    public final void showTargetDialog(FragmentActivity context) {
        AppManager.INSTANCE.getProfileOrDefault();
        ProfileOptionViewModel profileOptionViewModel = AppManager.INSTANCE.getService(ProfileOptionViewModel.class);
        // Uses whatever value the profile-options LiveData holds right now; the load started by
        // loadAll is not waited for.
        List<String> list = profileOptionViewModel.loadAll().liveData.getValue();

        boolean isIn = ProfileOptionViewModel.containsItem(list, "admin-questionnaire-create-in");
        boolean isOut = ProfileOptionViewModel.containsItem(list, "admin-questionnaire-create-out");

        // With the internal permission the user chooses departments (index 0) or classes (index
        // 1); without it, class selection opens directly. isOut goes to the class selector as
        // extra_type in both cases.
        if (isIn) {//是否内部
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new String[]{"发布至部门", "发布至班级"});
            new AlertDialog.Builder(context).setAdapter(adapter, (dialog, which) -> {
                if (which == 0) {//选择部门
                    ((UserProfileNavigator) ServiceLocator.instance.userProfileService).getIntentManager().launch(context, CallbackIntentManager.LaunchType.SELECT_DEPT,null);
                } else {//选择班级
                    Bundle data = new Bundle();
                    data.putBoolean("extra_type", isOut);

                    ((UserProfileNavigator) ServiceLocator.instance.userProfileService).getIntentManager().launch(context, CallbackIntentManager.LaunchType.SELECT_CLASS, data);
                }
            }).create().show();
        } else {
            //选择班级
            Bundle data = new Bundle();
            data.putBoolean("extra_type", isOut);

            ((UserProfileNavigator) ServiceLocator.instance.userProfileService).getIntentManager().launch(context, CallbackIntentManager.LaunchType.SELECT_CLASS,data);
        }
    }

    public void onDepartmentsSelected(List<Dept> places) {
        showRange(buildNames(places));
        // A null or empty selection still updates the shown text but keeps the previous ids.
        if (places != null && places.size() > 0) {
            //部门
            List<String> list = new ArrayList<>();
            for (Dept department : places) {
                list.add(department.id);
            }
            classIds = null;
            departmentIds = list;
        }
    }


    public void onClassesSelected(HashMap<GradeItem, ArrayList<ClassFilterItem>> departmentListHashMap,
                                     List<ClassFilterItem> classFilterItems) {
        showRange(buildRangeText(departmentListHashMap, classFilterItems));
        // Whole grades are flattened into the class list by adding to the passed list in place, so
        // each chosen grade contributes all its classes to classIds.
        if (departmentListHashMap != null) {
            if (classFilterItems == null) {
                classFilterItems = new ArrayList<>();
            }
            for (List<ClassFilterItem> itemList : departmentListHashMap.values()) {
                classFilterItems.addAll(itemList);
            }
        }
        if (classFilterItems != null && classFilterItems.size() > 0) {
            //班级
            List<String> list = new ArrayList<>();
            for (ClassFilterItem klass : classFilterItems) {
                list.add(klass.id);
            }
            classIds = list;
            departmentIds = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Empty lists are turned into null, so an empty pick is handled the same as no pick.
            if (requestCode == 23) {
                ArrayList<ClassFilterItem> classFilterList = (ArrayList<ClassFilterItem>) data.getSerializableExtra("extra_data");
                if (classFilterList != null && classFilterList.size() <= 0) {
                    classFilterList = null;
                }
                GradeClassMap selectionResult = (GradeClassMap) data.getSerializableExtra("extra_data_second");
                // A missing GradeClassMap passes a null map, which leaves only the individual
                // classes.
                onClassesSelected(selectionResult != null ? selectionResult.map : null, classFilterList);
            } else if (requestCode == 24) {
                ArrayList<Dept> list = (ArrayList<Dept>) data.getSerializableExtra("extra_data");
                if (list != null && list.size() <= 0) {
                    list = null;
                }
                onDepartmentsSelected(list);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle data = getArguments();
        if (data != null) {
            // Without arguments, form stays null and publish returns early.
            form = (FormRequest) data.getSerializable("extra_data");
        }
        View view = inflater.inflate(R.layout.fragment_form_publish_set, container, false);

        repeatSwitch = view.findViewById(R.id.switch_form_publish_set_repeat);
        rangeText = view.findViewById(R.id.tv_form_publish_set_range);
        rangeLine = view.findViewById(R.id.line_form_publish_set_range);

        view.findViewById(R.id.label_form_publish_set_range).setOnClickListener(v -> showTargetDialog(getActivity()));

        view.findViewById(R.id.btn_form_publish_set_publish).setOnClickListener(v -> publish());

        return view;
    }

    /**
     * Reveals the range row even for a null string, which shows as empty text.
     */
    public final void showRange(String string) {
        rangeLine.setVisibility(View.VISIBLE);
        rangeText.setVisibility(View.VISIBLE);
        rangeText.setText(string);
    }
}
