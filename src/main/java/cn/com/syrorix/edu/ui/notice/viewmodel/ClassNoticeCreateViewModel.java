/*
 * Drives the class-notice editor on top of NoticeCreateViewModel. Recipients are whole grades,
 * held in selectedGroups, plus single classes, held in the inherited target. The two sources are
 * merged into both the class id list and the recipient text. After a notice is saved, the view
 * model finds each class's whole-class discussion and posts a short notice message there.
 */
package cn.com.syrorix.edu.ui.notice.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.discuss.DiscussType;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.ui.clazz.ClazzTreeSelectableViewModel;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMExtra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.AppManager;
import unnamed.ClassFilterItem;
import unnamed.GradeItem;
import unnamed.DialogUtils;
import unnamed.DiscussRepository;
import unnamed.RepositoryResource;
import unnamed.MessageManager2;
import unnamed.NamedItem2;
import unnamed.PublishRequest;
import unnamed.ProfileOptionViewModel;

public class ClassNoticeCreateViewModel extends NoticeCreateViewModel {
    /**
     * Maps each chosen grade to its classes. It is null when no grade was chosen or the picker
     * returned no map.
     */
    public HashMap<GradeItem, ArrayList<ClassFilterItem>> selectedGroups;

    /**
     * Besides the superclass setup, the constructor starts loading the permission list at once,
     * because onSelectTargetClick reads only that list's current value and does not wait.
     */
    public ClassNoticeCreateViewModel(@NonNull Application application) {
        super(application);
        //预先加载权限设定
        AppManager.INSTANCE.getService(ProfileOptionViewModel.class).loadAll();
    }

    /**
     * 缺少部门信息时提示并关闭页面
     *
     * @param lifecycleOwner
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without a department profile the editor cannot continue, so an alert is shown, and
        // closing it finishes the activity. The activity is looked up again at that point.
        if (deptProfile == null) {
            Activity activity = getActivity2();
            if (activity != null) {
                DialogUtils.showAlert(activity, activity.getString(R.string.illegal_state_exception), dialog -> {
                    Activity currentActivity = getActivity2();
                    if (currentActivity != null) {
                        currentActivity.finish();
                    }
                });
            }
        }
    }

    @Override
    public List<String> getTargetIds(Object o) {
        return collectIds((List<ClassFilterItem>) o);
    }


    @Override
    public String getTargetText() {
        // Each grade is added as a line starting with a dash, then each class name on its own
        // line. Every line is built with a leading newline, and the first newline is deleted
        // below, so grade G and class A give the dash line for G, a newline, then A. With nothing
        // chosen, the superclass text is returned.
        StringBuilder builder = new StringBuilder();
        if (selectedGroups != null) {

            for (GradeItem group : selectedGroups.keySet()) {
                builder.append("\n- ").append(group.toString());
            }

        }
        if (target != null) {
            for (ClassFilterItem item : (List<ClassFilterItem>) target) {
                builder.append('\n').append(item.getName());
            }
        }


        if (builder.length() > 0) {
            builder.deleteCharAt(0);
        }
        return builder.length() > 0 ? builder.toString() : super.getTargetText();
    }

    @Override
    public PublishRequest.TargetType getNoticeType() {
        return PublishRequest.TargetType.out;
    }

    @Override
    public List<NamedItem2> toItems(Object o) {
        return normalizeItems((List<NamedItem2>) o);
    }

    @Override
    public void saveTemplate(PublishRequest request, String id) {
        super.saveTemplate(request, id);

        //添加发布通知未读消息

        DiscussRepository discussRepository = AppManager.INSTANCE.getService(DiscussRepository.class);

        // The live data is watched with observeForever, which needs no lifecycle owner, so the
        // observer stays until it removes itself below.
        RepositoryResource discussLiveData = discussRepository.query(null, null);
        discussLiveData.liveData.observeForever(new Observer<List<DiscussProfile>>() {
            @Override
            public void onChanged(@Nullable List<DiscussProfile> items) {
                if (items != null) {
                    // For each class id in the published request, the first discussion with that
                    // class id and DiscussType.all receives the message. Classes without such a
                    // discussion are skipped.
                    for (String classId : request.classIds) {
                        DiscussProfile profile = null;
                        for (DiscussProfile item : items) {
                            if (TextUtils.equals(classId, item.getClassId()) && item.getDiscussType() == DiscussType.all) {
                                profile = item;
                                break;
                            }
                        }
                        if (profile != null) {
                            LTMExtra extra = new LTMExtra();
                            extra.setType("notice");
                            extra.put("id", id);
                            // The message extra carries the id passed to saveTemplate and the view
                            // model's title.
                            extra.put("title", title);

                            // The HTML body is turned into plain text and cut to its first 40
                            // characters, so a 55-character body sends characters 0 to 39. A
                            // missing body sends an empty string.
                            String noticeContent = request.content != null ? Html.fromHtml(request.content).toString() : "";
                            if (noticeContent.length() > 40) {
                                noticeContent = noticeContent.substring(0, 40);
                            }
                            MessageManager2.getInstance().sendText(profile.getId(), "", "", noticeContent, LTChatType.DISCUSS, null, extra, null, false);
                        }
                    }
                    // The first list decides: each of its classes is sent, then the observer (and
                    // this view model) goes, whether or not a class had a whole-class discussion.
                    discussLiveData.liveData.removeObserver(this);
                }
            }
        });
    }

    @Override
    public void onSelectTargetClick(View view) {
        Activity activity = getActivity2();
        String title = getApplication().getString(R.string.select_receiver);
        Bundle bundle = new Bundle();
        // The picker is told, as a boolean under extra_type, whether the currently loaded
        // permissions contain admin-notice-create-out.
        bundle.putBoolean("extra_type", ProfileOptionViewModel.containsItem(AppManager.INSTANCE.getService(ProfileOptionViewModel.class).loadAll().liveData.getValue(), "admin-notice-create-out"));
        // Request code 23 must match the branch in ClassNoticeCreateFragment.onActivityResult that
        // reads the selection back.
        SimpleFragment.startWithRequestCode(activity, title, R.layout.fragment_select_class, 164, ClazzTreeSelectableViewModel.class, bundle, 23);
    }


    /**
     * Ids are appended as they come, grade classes first and then single classes, so an id chosen
     * both ways is listed twice. With nothing chosen, the result is an empty list, not null.
     */
    public List<String> collectIds(List<ClassFilterItem> items) {
        List<String> classIds = new ArrayList<>();
        if (selectedGroups != null) {
            Collection<ArrayList<ClassFilterItem>> collection = selectedGroups.values();
            for (ArrayList<ClassFilterItem> classFilterItems : collection) {
                if (classFilterItems != null) {
                    for (ClassFilterItem item : classFilterItems) {
                        classIds.add(item.id);
                    }
                }
            }
        }
        if (items != null) {
            for (ClassFilterItem item : items) {
                classIds.add(item.id);
            }
        }

        return classIds;
    }



    /**
     * Returns the list unchanged, so toItems passes the target straight through.
     */
    public List<NamedItem2> normalizeItems(List<NamedItem2> items) {
        return items;
    }

    public void setSelectedGroups(HashMap<GradeItem, ArrayList<ClassFilterItem>> selectedGroups) {
        this.selectedGroups = selectedGroups;
    }
}
