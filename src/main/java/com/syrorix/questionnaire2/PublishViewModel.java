/*
 * Holds the publishing settings of one form and sends the form to the server. setRequestBody must
 * come first, because getTitle, getContent, getTypeText and publishNow all read requestBody. For a
 * form that is already published, setRequestBody fills the fields from its setting and turns on
 * read-only mode. The popup helpers and the deadline picker write userType, limitType and the
 * deadline and notify the bound text; the two selection launchers pass the current targetIds, and
 * setTargetIds and setTargetNames take the choice. publishNow checks the fields, builds a
 * ResponseSetting, and creates or updates the form; on success it signals the list screens and
 * finishes the activity.
 */
package com.syrorix.questionnaire2;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.commontools.CallbackIntentManager;
import com.syrorix.commontools.Resource;
import com.syrorix.commontools.helper.DateTimePickHelper;
import com.syrorix.commontools.util.ActivityUtils;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.base.helper.SpinnerPopupListHelper;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.questionnaire2.creation.CreationListFragment;
import com.syrorix.questionnaire2.type.CountLimitType;
import com.syrorix.questionnaire2.type.CreationType;
import com.syrorix.questionnaire2.type.PublishUserType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ClassInfo;
import unnamed.DeptTreeNode;
import unnamed.DialogCallback;
import unnamed.FormRequestBody;
import unnamed.FormResponseData;
import unnamed.UserProfileNavigator;

public class PublishViewModel extends ViewModelObservable {
    /**
     * Picking a user type clears targetIds and targetNames, so targets chosen for the old type are
     * never sent with the new one.
     */
    public final SpinnerPopupListHelper<PublishUserType, List<PublishUserType>> userTypePopupListHelper = new SpinnerPopupListHelper<>((type)->{
        userType = type;
        targetIds = null;
        setTargetNames(null);
        notifyPropertyChanged(BR.userType);
        notifyPropertyChanged(BR.userTypeText);
    });
    /**
     * Writes the chosen count-limit rule into limitType and refreshes limitTypeText; built in the
     * constructor.
     */
    public final SpinnerPopupListHelper<CountLimitType,List<CountLimitType>> limitTypePopupListHelper;
    /**
     * Its LiveData holds the deadline text that is shown, and that publishNow sends with ":00"
     * added.
     */
    public final DateTimePickHelper deadlinePickHelper;
    /**
     * Null until setRequestBody runs; setRequestBody replaces a null body with an empty one.
     */
    public FormRequestBody requestBody;
    /**
     * The three channel flags default to true; for PARENTS or OTHER, publishNow refuses to send
     * when all three are false.
     */
    public boolean supportWx = true;
    public boolean supportQQ = true;
    public boolean supportBrowsers = true;
    public boolean anonymous;
    public PublishUserType userType;
    public boolean countLimit;
    public CountLimitType limitType;
    /**
     * Kept as typed text and copied into setting.limitCount; publishNow checks only that it is
     * non-empty.
     */
    public String countLimitSize;
    /**
     * Copied into setting.expectedCount without any check.
     */
    public String finishCount;
    /**
     * Set only by setRequestBody for an already-published form; it blocks both popups and is
     * passed on to the selection screens.
     */
    public boolean disable;
    /**
     * Null or empty means nothing is selected, which publishNow rejects unless userType is OTHER.
     */
    public ArrayList<String> targetIds;
    public String targetNames;
    public PublishViewModel(@NonNull Application application) {
        super(application);
        userTypePopupListHelper.setList(Arrays.asList(PublishUserType.values()));
        limitTypePopupListHelper = new SpinnerPopupListHelper<>((type)->{
            limitType = type;
            notifyPropertyChanged(BR.limitTypeText);
        });
        limitTypePopupListHelper.setList(Arrays.asList(CountLimitType.values()));
        deadlinePickHelper = new DateTimePickHelper(null,null,DateTimePickHelper.PickType.DATE_TIME);
        // Binds the picker's LiveData to deadlineText, so each new pick refreshes the bound
        // deadline text.
        bindSources(deadlinePickHelper.getLiveData(),BR.deadlineText);
    }

    public String getContent() {
        return requestBody.greeting;
    }

    @Bindable
    public String getDeadlineText() {
        return deadlinePickHelper.getLiveData().getValue();
    }

    @Bindable
    public String getLimitTypeText() {
        // Null until a rule is picked or loaded from a published setting.
        return limitType != null ? limitType.toString():null;
    }

    @Bindable
    public String getTargetNames() {
        return targetNames;
    }

    public String getTitle() {
        return requestBody.title;
    }

    /**
     * Maps the body's type key to the display text of the matching CreationType; any other key
     * gives null.
     */
    public String getTypeText() {
        if (CreationType.SURVEY.key.equals(requestBody.type)) {
            return CreationType.SURVEY.toString();
        } else if (CreationType.COLLECT.key.equals(requestBody.type)) {
            return CreationType.COLLECT.toString();
        }
        return null;
    }

    @Bindable
    public PublishUserType getUserType() {
        return userType;
    }

    @Bindable
    public String getUserTypeText() {
        return userType != null ? userType.toString():null;
    }

    @Bindable
    public boolean isCountLimit() {
        return countLimit;
    }

    public boolean isEnabled() {
        return !disable;
    }

    public void onDeadlineClicked(View v) {
        // The cast requires the current activity to be a FragmentActivity.
        deadlinePickHelper.dateClicked((FragmentActivity) getActivity2());
    }

    public void onLimitTypeClicked(View v) {
        if (!disable) {
            ActivityUtils.hideSoftInput(v);
            limitTypePopupListHelper.selectList(v);
        }
    }

    public void onUserClassClicked(View v) {
        // Passes the current targetIds so the class selection opens with them, plus the read-only
        // flag.
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_type", true);
        bundle.putStringArrayList("extra_data", targetIds);
        bundle.putBoolean("extra_disable",disable);
        ((UserProfileNavigator) ServiceFactory.instance.userProfileService).getIntentManager().launch(getActivity2(), CallbackIntentManager.LaunchType.SELECT_CLASS, bundle);
    }

    public void onUserNamesClicked(View v) {
        // Same as the class selection, but with extra_with_user and the SELECT_DEPT launch type.
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_with_user", true);
        bundle.putStringArrayList("extra_data", targetIds);
        bundle.putBoolean("extra_disable",disable);
        ((UserProfileNavigator) ServiceFactory.instance.userProfileService).getIntentManager().launch(getActivity2(), CallbackIntentManager.LaunchType.SELECT_DEPT, bundle);
    }

    public void onUserTypeClicked(View v) {
        if (!disable) {
            ActivityUtils.hideSoftInput(v);
            userTypePopupListHelper.selectList(v);
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and stops. For example,
     * PARENTS with all three channels off reports the missing channel before the empty target
     * list. A null userType skips the first check and is caught by the second. Any type except
     * OTHER needs at least one target id, and a count limit needs both a rule and a size.
     */
    public void publishNow() {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            FormResponseData.ResponseSetting setting = new FormResponseData.ResponseSetting();
            if ((userType == PublishUserType.PARENTS || userType == PublishUserType.OTHER) && !supportWx && !supportQQ && !supportBrowsers) {
                ToastUtils.show(activity, R.string.ques_publish_support_not_selected);
                return;
            } else if (userType == null) {
                ToastUtils.show(activity, R.string.ques_publish_user_type_select);
                return;
            } else if (userType != PublishUserType.OTHER && (targetIds == null || targetIds.size() <= 0)) {
                ToastUtils.show(activity, R.string.ques_publish_user_type_select);
                return;
            } else if (countLimit) {
                if (limitType == null) {
                    ToastUtils.show(activity, R.string.ques_publish_other_count_limit_rule_msg);
                    return;
                } else if (TextUtils.isEmpty(countLimitSize)) {
                    ToastUtils.show(activity, R.string.ques_publish_other_count_limit_counter_msg);
                    return;
                } else {
                    setting.limitCount = countLimitSize;
                    // Both limit fields are set only when the limit is on; otherwise they stay
                    // unset in the new setting.
                    setting.limitType = limitType.value;
                }
            }
            // The picked text has ":00" appended before sending; with no pick, no deadline is
            // sent.
            if (deadlinePickHelper.getLiveData().getValue() != null) {
                setting.deadline = deadlinePickHelper.getLiveData().getValue() + ":00";
            }
            setting.anonymous = anonymous;
            setting.expectedCount = finishCount;
            setting.wechat = supportWx;
            setting.qq = supportQQ;
            setting.h5 = supportBrowsers;
            // userType is non-null here, because the checks above return when it is null.
            setting.target = userType.value;
            // For OTHER no target ids are sent, even if some were set earlier.
            if (userType != PublishUserType.OTHER) {
                setting.targetIds = targetIds;
            }
            requestBody.setting = setting;
            requestBody.published = true;
            requestBody.organizationId = AppContextHolder.INSTANCE.getOrganizationId();
            // On success it shows a toast, sets LIVE_FINISH and LIVE_REFRESH to true so the
            // creation and form lists react, and finishes the activity. It always returns false.
            ICallback<String> callback = new DialogCallback<String>(getActivity2()) {
                @Override
                public boolean onDialogCallback(Resource<String> resource) {
                    if (resource.isOk()) {
                        FragmentActivity activity = ((FragmentActivity) getActivity2());
                        if (activity != null) {
                            ToastUtils.show(activity, R.string.publish_success);
                            CreationListFragment.LIVE_FINISH.setValue(true);
                            MyFormListViewModel.LIVE_REFRESH.setValue(true);
                            activity.finish();
                        }
                    }
                    return false;
                }
            };
            // A body without id is created, otherwise the existing form is updated
            if (requestBody.id == null) {
                callback.executeByCall(AppContextHolder.INSTANCE.getApi().createForm(requestBody));
            } else {
                callback.executeByCall(AppContextHolder.INSTANCE.getApi().updateForm(requestBody));
            }
        }
    }

    /**
     * Notifies countLimit, so views bound to isCountLimit update.
     */
    public void setCountLimit(boolean limit) {
        countLimit = limit;
        notifyPropertyChanged(BR.countLimit);
    }

    /**
     * Only a published body that has a setting switches to read-only mode and pre-fills the
     * fields. Any other body, or none (taken as an empty one), leaves the defaults. targetNames
     * falls back to the "not selected" text when no teacher or class list applies.
     */
    public void setRequestBody(FormRequestBody body) {
        requestBody = body != null ? body : new FormRequestBody();
        if (requestBody.published
                && requestBody.setting != null) {
            disable = true;
            userType = PublishUserType.parse(requestBody.setting.target);
            // Starts as an empty list and is filled from the stored teachers or classes below;
            // other user types keep it empty.
            targetIds = new ArrayList<>();
            // Default text, which stays in place when there is no teacher or class list to
            // summarise.
            targetNames = getApplication().getString(R.string.ques_not_select);
            supportWx = requestBody.setting.wechat;
            supportQQ = requestBody.setting.qq;
            supportBrowsers = requestBody.setting.h5;
            anonymous = requestBody.setting.anonymous;
            // The limit counts as on exactly when the stored setting has a limit type.
            countLimit = requestBody.setting.limitType != null;
            if (countLimit) {
                limitType = CountLimitType.parse(requestBody.setting.limitType);
                countLimitSize = requestBody.setting.limitCount;
            }
            finishCount = requestBody.setting.expectedCount;
            ((MutableLiveData<String>)deadlinePickHelper.getLiveData()).setValue(requestBody.setting.deadline != null ? requestBody.setting.deadline:getApplication().getString(R.string.ques_not_set));
            if (userType == PublishUserType.TEACHER_STAFF) {
                if (requestBody.setting.teachers != null) {
                    // Names of the first few teachers, followed by a count summary when there are more
                    StringBuilder sb = new StringBuilder();
                    boolean first = true;
                    // With five teachers A to E, all five ids are added and the text is "A、B、C"
                    // followed by the summary string formatted with 5. With three or fewer
                    // teachers, there is no summary.
                    int summaryLength = 3;
                    int count = 0;
                    for (DeptTreeNode node : requestBody.setting.teachers) {
                        targetIds.add(node.id);
                        if (count < summaryLength) {
                            if (first) {
                                first = false;
                            } else {
                                // Names are joined with the ideographic comma U+3001, placed
                                // before every name except the first.
                                sb.append('\u3001');
                            }
                            sb.append(node.name);
                            count++;
                        }
                    }
                    if (requestBody.setting.teachers.size() > count) {
                        sb.append(getApplication().getString(R.string.ques_publish_user_summary,requestBody.setting.teachers.size()));
                    }
                    targetNames = sb.toString();
                }
            } else if (userType == PublishUserType.PARENTS) {
                if (requestBody.setting.classes != null) {
                    for (ClassInfo classInfo : requestBody.setting.classes) {
                        targetIds.add(classInfo.id);
                    }
                    // Several classes show a count summary, such as the summary string with 4. A
                    // single class shows its own toString text.
                    if (requestBody.setting.classes.size() > 1) {
                        targetNames = getApplication().getString(R.string.ques_publish_class_summary,requestBody.setting.classes.size());
                    } else {
                        targetNames = requestBody.setting.classes.get(0).toString();
                    }
                }
            }
        }
    }

    /**
     * Unlike setTargetNames, this sends no property notification.
     */
    public void setTargetIds(ArrayList<String> targetIds) {
        this.targetIds = targetIds;
    }

    public void setTargetNames(String summary) {
        this.targetNames = summary;
        notifyPropertyChanged(BR.targetNames);
    }
}
