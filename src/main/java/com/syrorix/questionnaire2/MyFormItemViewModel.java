/*
 * Wraps one form record from the list as a bindable row model: it exposes the status label,
 * colours, creator, collection range and publish target to the layout, and turns the form's status
 * and ownership into an ordered list of available actions. The first two actions get their own
 * buttons and icons, and moreActionClicked fills a popup with the rest; every path ends in
 * actionClicked, which dispatches to one handler. Handlers either open another screen with the
 * record (or a FormRequestBody built from it) under "extra_data", or send a server call. On
 * success, copy and delete set LIVE_REFRESH so the list reloads, while pause and restart update
 * status in place.
 */
package com.syrorix.questionnaire2;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.commontools.Resource;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.commontools.util.AlertUtils;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.base.helper.SpinnerPopupListHelper;
import com.syrorix.questionnaire2.count.CountListViewModel;
import com.syrorix.questionnaire2.creation.CreationListFragment;
import com.syrorix.questionnaire2.type.PublishUserType;
import com.syrorix.questionnaire2.type.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.DialogCallback;
import com.annimon.stream.Stream;
import unnamed.FormQuestion;
import unnamed.FormRequestBody;
import unnamed.FormResponseData;
import unnamed.RefreshEvent;

public class MyFormItemViewModel extends ViewModelObservable {

    /**
     * Each action carries the icon and label resources used both for the two fixed buttons and for
     * the popup rows built in moreActionClicked.
     */
    public enum ActionType {
        EDIT(R.drawable.ques_ic_action_edit, R.string.ques_action_edit),
        COPY(R.drawable.ques_ic_action_copy, R.string.ques_action_copy),
        DELETE(R.drawable.ques_ic_action_delete, R.string.ques_action_delete),
        RESTART(R.drawable.ques_ic_action_restart, R.string.ques_action_restart),
        PAUSE(R.drawable.ques_ic_action_pause, R.string.ques_action_pause),
        PUBLISH(R.drawable.ques_ic_action_publish, R.string.ques_action_publish),
        SHARE(R.drawable.ques_ic_action_share, R.string.ques_action_share),
        SETTING(R.drawable.ques_ic_action_setting, R.string.ques_action_setting),
        COUNT(R.drawable.ques_ic_action_count, R.string.ques_action_count),

        ;
        public final int iconResId;
        public final int textResId;

        ActionType(int iconResId, int textResId) {
            this.iconResId = iconResId;
            this.textResId = textResId;
        }

    }

    /**
     * The server record this row shows; changeStatus writes the new status name back into it so it
     * agrees with the status field.
     */
    public final FormResponseData formResponseData;
    /**
     * Its choose listener, set in the constructor, routes every popup pick into actionClicked.
     */
    public SpinnerPopupListHelper<SpinnerPopupListHelper.SimpleIconHolder, SpinnerPopupListHelper.SimpleIconHolder> moreActionPopupListHelper;
    /**
     * Parsed from formResponseData.status with Enum.valueOf, so a null or unknown name from the
     * server throws in the constructor; later changes go through setStatus so bindings refresh.
     */
    public Status status;


    public MyFormItemViewModel(@NonNull Application application, FormResponseData formResponseData) {
        super(application);
        this.formResponseData = formResponseData;

        this.status = Status.valueOf(formResponseData.status);

        AppContextHolder.instance.getService(RefreshEvent.class).start();

        moreActionPopupListHelper = new SpinnerPopupListHelper<>(listHolderChooseSpinnerListener ->
                actionClicked((ActionType) listHolderChooseSpinnerListener.type));
    }

    /**
     * Single dispatch point for the two fixed buttons and the popup; SETTING opens the publish
     * settings detail screen.
     */
    private void actionClicked(ActionType actionType) {
        switch (actionType) {
            case EDIT:
                editClicked();
                break;
            case COPY:
                copyClicked();
                break;
            case DELETE:
                deleteClicked();
                break;
            case COUNT:
                countClicked();
                break;
            case PAUSE:
                pauseClicked();
                break;
            case RESTART:
                restartClicked();
                break;
            case SHARE:
                shareClicked();
                break;
            case PUBLISH:
                publishClicked();
                break;
            case SETTING:
                publishSetDetailClicked();
                break;
            default:
                break;
        }

    }

    /**
     * Order matters: index 0 and 1 become the two visible buttons and the rest go into the popup.
     * Unpublished forms get PUBLISH, EDIT, COPY, DELETE whoever owns them. Example: a started form
     * owned by the current user whose target is not TEACHER_STAFF gives PAUSE and SHARE as buttons
     * and COPY, SETTING, COUNT in the popup. A non-started form of another user gives COUNT and
     * SETTING as buttons and only COPY in the popup. Every list returned has at least three
     * entries.
     */
    private List<ActionType> getEnabledActionList() {
        if (status == Status.unpublished) {
            return Arrays.asList(ActionType.PUBLISH, ActionType.EDIT, ActionType.COPY, ActionType.DELETE);
        } else {
            if (isMimeCreateForm()) {
                if (status == Status.finished) {
                    return Arrays.asList(ActionType.COUNT, ActionType.SETTING, ActionType.COPY, ActionType.DELETE);
                } else if (status == Status.started) {
                    if (PublishUserType.parse(formResponseData.setting.target) == PublishUserType.TEACHER_STAFF) {
                        return Arrays.asList(ActionType.PAUSE, ActionType.COPY, ActionType.SETTING, ActionType.COUNT);
                    } else {
                        return Arrays.asList(ActionType.PAUSE, ActionType.SHARE, ActionType.COPY, ActionType.SETTING, ActionType.COUNT);
                    }
                } else if (status == Status.paused) {
                    return Arrays.asList(ActionType.RESTART, ActionType.COUNT, ActionType.COPY, ActionType.SETTING, ActionType.DELETE);
                }
            } else {
                if (status == Status.started) {
                    return Arrays.asList(ActionType.SHARE, ActionType.COUNT, ActionType.COPY, ActionType.SETTING);
                } else {
                    return Arrays.asList(ActionType.COUNT, ActionType.SETTING, ActionType.COPY);
                }
            }
        }
        // Reached only for a form owned by the current user whose status is none of unpublished,
        // finished, started or paused.
        return null;
    }

    /**
     * Ownership test that picks between the owner and non-owner action sets;
     * formResponseData.userId must be non-null because equals is called on it.
     */
    private boolean isMimeCreateForm() {
        return formResponseData.userId.equals(AppContextHolder.instance.getAccount().getId());
    }

    public void changeStatus(boolean isPause) {
        // The flag sent to changeFormStatus is the inverse of isPause, so pausing sends false and
        // restarting sends true. Only on success is the new status written into both the record
        // and the status field.
        new DialogCallback<String>(getActivity2()) {

            @Override
            public boolean onDialogCallback(Resource<String> resource) {
                if (resource.isOk()) {
                    ToastUtils.show(getActivity2(), MyFormItemViewModel.this.getApplication().getString(R.string.opeate_success));
                    Status status = isPause ? Status.paused : Status.started;
                    formResponseData.status = status.name();
                    setStatus(status);
                }
                return false;
            }
        }.executeByCall(AppContextHolder.instance.getApi().changeFormStatus(formResponseData.id, !isPause));
    }

    /**
     * The copy request is sent only from the confirmation dialog's callback; on success this row
     * is left as it is and the list reload brings in the new copy.
     */
    public void copyClicked() {
        Application application = getApplication();
        AlertUtils.alert(getActivity2(), application.getString(R.string.ques_copy_title), application.getString(R.string.ques_copy_msg), (dialog, which) -> {
            new DialogCallback<String>(getActivity2()) {

                @Override
                public boolean onDialogCallback(Resource<String> resource) {
                    if (resource.isOk()) {
                        ToastUtils.show(getActivity2(), MyFormItemViewModel.this.getApplication().getString(R.string.copy_success));
                        //刷新列表
                        MyFormListViewModel.LIVE_REFRESH.setValue(true);
                    }
                    return false;
                }
            }.executeByCall(AppContextHolder.instance.getApi().copyForm(formResponseData.id));
        }, true);
    }

    /**
     * The cast result serves only as a null check, so nothing opens once the activity is gone; the
     * count screen binds CountListViewModel as countListVM and receives the whole record under
     * "extra_data".
     */
    public void countClicked() {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            Bundle args = new Bundle();
            args.putSerializable("extra_data", formResponseData);
            SimpleFragment.start(getActivity2(), getApplication().getString(R.string.ques_action_count), R.layout.ques_fragment_count_list, BR.countListVM, CountListViewModel.class, args);
        }
    }

    /**
     * Same confirm-then-request flow as copy but with the delete-style alert; the row is removed
     * only through the list reload after a successful call.
     */
    public void deleteClicked() {
        Application application = getApplication();
        AlertUtils.alertDelete(getActivity2(), application.getString(R.string.ques_delete_title), application.getString(R.string.ques_delete_msg), (dialog, which) -> {
            new DialogCallback<String>(getActivity2()) {

                @Override
                public boolean onDialogCallback(Resource<String> resource) {
                    if (resource.isOk()) {
                        ToastUtils.show(getActivity2(), MyFormItemViewModel.this.getApplication().getString(R.string.delete_success));
                        //刷新列表
                        MyFormListViewModel.LIVE_REFRESH.setValue(true);
                    }
                    return false;
                }
            }.executeByCall(AppContextHolder.instance.getApi().deleteForm(formResponseData.id));
        });
    }

    /**
     * Edit reuses CreationListFragment, passing the existing record under "extra_data".
     */
    public void editClicked() {
        Bundle args = new Bundle();
        args.putSerializable("extra_data", formResponseData);
        PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.ques_edit), CreationListFragment.class, args);
    }

    /**
     * Reads index 0, the same index getFirstActionIcon shows, so the button icon and its action
     * always match.
     */
    public void firstActionClicked() {
        actionClicked(getEnabledActionList().get(0));
    }

    public String getCollectedCount() {
        return formResponseData.answeredCount;
    }

    @Bindable
    public String getCreateUser() {
        return getApplication().getString(R.string.ques_creator) + formResponseData.userName;
    }

    public Drawable getFirstActionIcon() {
        ActionType actionType = getEnabledActionList().get(0);
        if (actionType != null) {
            return ContextCompat.getDrawable(getActivity2(), actionType.iconResId);
        }
        return null;
    }

    /**
     * Shows the target after the label only for published forms whose setting.target parses to a
     * PublishUserType; otherwise the label is followed by "-".
     */
    public String getPublishDept() {
        String msg = getApplication().getString(R.string.ques_publish_users);
        if (isPublished()) {
            PublishUserType publishUserType = PublishUserType.parse(formResponseData.setting.target);
            if (publishUserType != null) {
                return msg + publishUserType.toString();
            }
        }

        return msg + "-";
    }

    @Bindable
    public String getPublishTime() {
        String msg = getApplication().getString(R.string.ques_collect_range);
        if (status == Status.unpublished) {
            return msg + "-";
        } else {
            msg += formResponseData.createTime + "~";
            if (formResponseData.setting.deadline != null) {
                msg += formResponseData.setting.deadline;
            }
            return msg;
        }

    }

    /**
     * Rebuilds a request body from the record for the publish and preview screens. userId is the
     * current account rather than the form's creator, and questions is a new list holding
     * clone(false) of each question; it stays unset when the record has none. Publish fields such
     * as published and setting are left for callers to fill.
     */
    public FormRequestBody getRequestBody() {
        FormRequestBody ret = new FormRequestBody();
        ret.id = formResponseData.id;
        ret.type = formResponseData.type;
        ret.userId = AppContextHolder.instance.getAccount().getId();
        ret.title = formResponseData.title;
        ret.greeting = formResponseData.greeting;
        ret.conclusion = formResponseData.conclusion;
        if (formResponseData.questions != null) {
            ret.questions = new ArrayList<>(formResponseData.questions.size());
            for (FormQuestion formQuestion : formResponseData.questions) {
                ret.questions.add(formQuestion.clone(false));
            }
        }
        return ret;
    }

    /**
     * Reads index 1, matching secondActionClicked.
     */
    public Drawable getSecondActionIcon() {
        ActionType actionType = getEnabledActionList().get(1);
        if (actionType != null) {
            return ContextCompat.getDrawable(getActivity2(), actionType.iconResId);
        }
        return null;
    }

    @Bindable
    public Status getStatus() {
        return status;
    }

    /**
     * Status carries background colour, text colour and text resource ids; these getters resolve
     * them against the application context.
     */
    @Bindable
    public int getStatusColor() {
        return ContextCompat.getColor(getApplication(), status.bgColorId);
    }

    @Bindable
    public String getStatusText() {
        return getApplication().getString(status.textResId);
    }

    @Bindable
    public int getStatusTextColor() {
        return ContextCompat.getColor(getApplication(), status.textColorId);
    }

    public String getTitle() {
        return formResponseData.title;
    }

    /**
     * Sharable only while started and at least one of setting.wechat, setting.qq or setting.h5 is
     * true.
     */
    public boolean isFormCanShare() {
        return status == Status.started && (formResponseData.setting.wechat || formResponseData.setting.qq || formResponseData.setting.h5);
    }

    public boolean isPublished() {
        return formResponseData.isPublished();
    }

    @Bindable
    public boolean isRecycling() {
        return formResponseData.recycling;
    }

    /**
     * The popup lists the enabled actions after the first two, each showing its label and icon.
     */
    public void moreActionClicked(View view) {
        // Rebuilt on every click so it follows the current status; each holder keeps its
        // ActionType as type, which lets the constructor's listener cast it back.
        List<ActionType> actionTypes = getEnabledActionList();
        moreActionPopupListHelper.setList(Stream.of(actionTypes).skip(2).map(actionType -> new SpinnerPopupListHelper.SimpleIconHolder(actionType, getApplication().getString(actionType.textResId), ContextCompat.getDrawable(getApplication(), actionType.iconResId))).toList());
        moreActionPopupListHelper.selectList(view);
    }

    /**
     * Pausing is changeStatus(true); restartClicked is the same call with false.
     */
    public void pauseClicked() {
        changeStatus(true);
    }

    /**
     * The body comes straight from getRequestBody without setting published, unlike
     * publishSetDetailClicked, so PublishFragment decides from that field which layout and menu to
     * show.
     */
    public void publishClicked() {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            Bundle args = new Bundle();
            args.putSerializable("extra_data", getRequestBody());
            PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.ques_publish_set_title), PublishFragment.class, args);
        }
    }

    public void publishSetDetailClicked() {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            Bundle args = new Bundle();
            FormRequestBody formRequestBody = getRequestBody();
            // published = true makes PublishFragment inflate its display layout and omit the
            // publish menu, and setting carries the stored publish options across.
            formRequestBody.published = true;
            formRequestBody.setting = formResponseData.setting;
            args.putSerializable("extra_data", formRequestBody);
            PlaceholderActivity.start(getActivity2(), getApplication().getString(R.string.ques_publish_set_detail_title), PublishFragment.class, args);
        }
    }

    public void restartClicked() {
        changeStatus(false);
    }

    /**
     * Index 1 of the same list that getSecondActionIcon reads.
     */
    public void secondActionClicked() {
        actionClicked(getEnabledActionList().get(1));
    }

    public void setStatus(Status status) {
        this.status = status;
        // BR._all notifies every bindable property, because status feeds the status text, both
        // colours and the collection range.
        notifyPropertyChanged(com.syrorix.questionnaire2.BR._all);
    }

    public void shareClicked() {
        // Any observer of the static MainFormFragment.formLiveData receives this record.
        MainFormFragment.formLiveData.setValue(formResponseData);
    }
}
