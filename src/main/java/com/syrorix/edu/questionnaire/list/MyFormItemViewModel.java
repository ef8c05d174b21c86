/*
 * Backs one row of the user's questionnaire list through data binding. Its status text, colour,
 * icon, action label, audience and publish time all come from two flags on the wrapped
 * Questionnaire: published and recycling. Click handlers branch on the same flags. An unpublished
 * form leads to publish settings or editing, and a published one to toggling recycling or to
 * statistics. State changes, deletion and copying go to the API service from AppManager after a
 * confirm dialog. Their result handlers receive this view model and the activity.
 */
package com.syrorix.edu.questionnaire.list;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.PublishSetFragment;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.count.CountListViewModel;
import com.syrorix.edu.questionnaire.creation.CreationListFragment;
import com.syrorix.edu.questionnaire.input.InputListViewModel;

import java.util.ArrayList;

import unnamed.AppManager;
import unnamed.ArticleState;
import unnamed.BindingVariables;
import unnamed.CopyFormTask;
import unnamed.DeleteFormCallback2;
import unnamed.DialogUtils;
import unnamed.FormRequest;
import unnamed.NamedItem;
import unnamed.ProfileOptionViewModel;
import unnamed.Question;
import unnamed.Questionnaire;
import unnamed.SaveFormResultHandler;

public class MyFormItemViewModel extends ViewModelObservable {
    /**
     * Held by reference and read on every call, so each getter reflects the form's current fields.
     * openCountOrEdit and openPreview put this same object into their Bundles.
     */
    public final Questionnaire form;

    public MyFormItemViewModel(@NonNull Application application, Questionnaire form) {
        super(application);
        this.form = form;

        // Each row construction asks the ProfileOptionViewModel service from AppManager to load
        // all of its data.
        ProfileOptionViewModel profileOptionViewModel = AppManager.INSTANCE.getService(ProfileOptionViewModel.class);
        profileOptionViewModel.loadAll();
    }

    public void onRecycleClick(View v) {
        // Only a published form can be recycled, so for an unpublished one the same button leads
        // to publish settings instead.
        if (this.isPublished()) {
            Application application = getApplication();
            // The action word is picked once, before the dialog: stop while recycling, continue
            // otherwise. It is used in the dialog text and also handed to the result handler.
            String action = application.getString(isRecycling() ? R.string.stop : R.string.continue_);
            DialogUtils.showConfirmDialog(getActivity2(), application.getString(R.string.questionnaire_recycle_title, action), application.getString(R.string.questionnaire_recycle_title, action), (dialog, which) -> {
                // The new state inverts the recycling flag as read when the user confirms. For
                // example, recycling true gives ArticleState(false, null).
                ArticleState articleState = new ArticleState(!isRecycling(), null);
                new SaveFormResultHandler(MyFormItemViewModel.this, getActivity2(), action, articleState).executeByCall(AppManager.INSTANCE.getApiService().updateQuestionnaireState(form.id, articleState));
            }, true);
        } else {
            //跳往发布设置
            openPublishSet(v);
        }
    }

    public void openPublishSet(View v) {
        // A null activity makes this method do nothing. A non-null one must be a FragmentActivity,
        // or the cast throws ClassCastException.
        FragmentActivity context = (FragmentActivity) getActivity2();
        if (context != null) {
            FormRequest request = new FormRequest();
            // Unlike copyForm, the request carries this form's id.
            request.id = form.id;

            request.title = form.title;
            request.greeting = form.greeting;
            request.concluding = form.concluding;
            if (form.questions != null) {
                request.questions = new ArrayList<>(form.questions.size());
                int i = 1;
                // Each question is cloned with clone(false) and numbered in xh from 1 in list
                // order, so three questions get 1, 2 and 3 whatever they held before. Only the
                // clones are written.
                for (Question question : form.questions) {
                    Question child = question.clone(false);
                    child.xh = i++;
                    request.questions.add(child);
                }
            }

            Bundle args = new Bundle();
            // The request travels under extra_data, the same key this class uses for every screen
            // it opens.
            args.putSerializable("extra_data", request);
            PlaceholderActivity.start(getActivity2(), context.getString(R.string.questionnaire_publish_set_title), PublishSetFragment.class, args);
        }
    }

    @Bindable
    public String getStatusText() {
        Application application = getApplication();
        // There are three states. Unpublished shows unpublished. Published and recycling shows
        // published. Published but not recycling shows recycled.
        return application.getString(isPublished() ? (isRecycling() ? R.string.published : R.string.questionnaire_recycled) : R.string.unpublished);
    }

    @Bindable
    public int getStatusColor() {
        // Colour follows the same three states: orange when unpublished, blue when published and
        // recycling, gray when published and stopped.
        int resId = isPublished() ? (isRecycling() ? R.color.colorBlue : R.color.colorGray) : R.color.colorOrange;
        return ContextCompat.getColor(getApplication(), resId);
    }

    @Bindable
    public boolean isRecycling() {
        // Recycling only matters together with isPublished, and every status getter checks
        // publishing first.
        return form.recycling;
    }

    @Bindable
    public Drawable getStatusIcon() {
        Application application = getApplication();
        // The icon matches the button's next action: stop while recycling, start when stopped,
        // publish when unpublished.
        return ContextCompat.getDrawable(application, isPublished() ? (isRecycling() ? R.drawable.ic_stop_green_shape : R.drawable.ic_start_green) : R.drawable.ic_publish_green);
    }

    @Bindable
    public String getPublishActionText() {
        Application application = getApplication();
        return application.getString(isPublished() ? (isRecycling() ? R.string.questionnaire_recycle_stop : R.string.questionnaire_recycle_continue) : R.string.questionnaire_goto_publish);
    }

    public String getAudienceNames() {
        // Unpublished forms yield an empty string. Departments win over classes: classes are
        // listed only when the department list is null or empty, and a published form with neither
        // also yields an empty string.
        if (isPublished()) {
            if (form.departments != null && form.departments.size() > 0) {
                StringBuilder builder = new StringBuilder();
                boolean first = true;
                for (NamedItem item : form.departments) {
                    if (first) {
                        first = false;
                    } else {
                        // The full-width separator goes before every name but the first. So A, B
                        // and C become A、B、C, and a single item gives just its name.
                        builder.append("、");
                    }
                    builder.append(item.getName());
                }
                return builder.toString();
            } else if (form.classes != null && form.classes.size() > 0) {
                StringBuilder builder = new StringBuilder();
                boolean first = true;
                for (Questionnaire.GradeClass item : form.classes) {
                    if (first) {
                        first = false;
                    } else {
                        builder.append("、");
                    }
                    builder.append(item.getName());
                }
                return builder.toString();
            }
        }
        return "";
    }

    @Bindable
    public String getPublishTimeText() {
        // Returns null, not an empty string, outside the published-and-recycling state. Otherwise
        // it returns the localized label, a space and createTime as stored on the form.
        if (isPublished() && isRecycling()) {
            return getApplication().getString(R.string.questionnaire_publish_time) + " " + form.createTime;
        } else {
            return null;
        }
    }

    public boolean isPublished() {
        return form.isPublished();
    }

    public String getActionLabel() {
        return getApplication().getString(isPublished() ? R.string.count : R.string.edit);
    }

    public void openCountOrEdit(View v) {
        // Published forms open statistics in a SimpleFragment bound to CountListViewModel.
        // Unpublished ones open CreationListFragment for editing. Both receive the form object
        // itself under extra_data.
        if (isPublished()) {
            //查看统计
            Bundle args = new Bundle();
            args.putSerializable("extra_data", form);
            SimpleFragment.start(getActivity2(), getApplication().getString(R.string.count), R.layout.fragment_form_count_list, BindingVariables.countListViewModel, CountListViewModel.class, args);
        } else {
            //修改
            Bundle args = new Bundle();
            args.putSerializable("extra_data", form);
            PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.questionnaire_edit), CreationListFragment.class, args);
        }
    }


    public String getTitle() {
        return form.title;
    }

    public void openPreview(View v) {
        Bundle args = new Bundle();
        args.putSerializable("extra_data", form);
        // The FormMode goes under extra_type. FormTemplateListViewModel opens the same layout and
        // view model with TEMPLATE instead of PREVIEW.
        args.putSerializable("extra_type", InputListViewModel.FormMode.PREVIEW);
        SimpleFragment.start(getActivity2(), getApplication().getString(R.string.questionnaire_detail), R.layout.fragment_form_input_list, BindingVariables.inputListViewModel, InputListViewModel.class, args);
    }

    public void deleteForm(View v) {
        Application application = getApplication();
        DialogUtils.showConfirm(getActivity2(), application.getString(R.string.questionnaire_delete_title), application.getString(R.string.questionnaire_delete_msg), (dialog, which) -> {
            // Runs only after confirmation. The form is deleted by id, and DeleteFormCallback2
            // handles the response.
            new DeleteFormCallback2(MyFormItemViewModel.this, getActivity2()).executeByCall(AppManager.INSTANCE.getApiService().deleteQuestionnaire(form.id));
        });
    }

    //拷贝问卷
    public void copyForm(View v) {
        Application application = getApplication();
        DialogUtils.showConfirmDialog(getActivity2(), application.getString(R.string.questionnaire_copy_title), application.getString(R.string.questionnaire_copy_msg), (dialog, which) -> {
            // The id is left unset, so the request passed to createForm carries no link
            // to this form's id. It also adds schoolId and createBy, which openPublishSet does not
            // send.
            FormRequest request = new FormRequest();
            request.title = form.title;
            request.greeting = form.greeting;
            request.concluding = form.concluding;
            // Both values come from the current AppManager session, not from the source form.
            request.schoolId = AppManager.INSTANCE.getCurrentSchoolId();
            request.createBy = AppManager.INSTANCE.getProfileOrDefault().getUserId();
            if (form.questions != null) {
                request.questions = new ArrayList<>(form.questions.size());
                int i = 1;
                // The questions are renumbered the same way as in openPublishSet: clones numbered
                // 1 to n in order.
                for (Question question : form.questions) {
                    Question child = question.clone(false);
                    child.xh = i++;
                    request.questions.add(child);
                }
            }
            // createForm sends the request without an id, and CopyFormTask handles the response.
            new CopyFormTask(this, getActivity2()).executeByCall(AppManager.INSTANCE.getApiService().createForm(request));
        }, true);
    }
}
