/*
 * Drives a notice-composing screen with a title, a rich-text editor held weakly, a picture list
 * inherited from the uploadable-picture base, one file attachment managed by a child
 * AttachmentViewModel, a template dropdown and a subclass-defined target. Templates are requested
 * by getNoticeType, and picks flow through onItemSelected. preview and submit both read the
 * editor's HTML and the upload states. submit validates in a fixed order and builds a
 * PublishRequest. On success it calls saveTemplate, which marks the new notice read and refreshes
 * the notice list keyed by school id plus type, and then finishes the activity. Subclasses supply
 * the type and turn target into the id list.
 */
package cn.com.syrorix.edu.ui.notice.viewmodel;

import cn.com.syrorix.edu.BR;
import com.syrorix.commontools.util.ToastUtils;
import retrofit2.Call;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.base.ui.FileSelectorFragment;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;
import com.syrorix.edu.im.ui.viewmodel.UploadablePictureListViewModel;

import io.github.mthli.knife.KnifeText;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.DialogUtils;
import unnamed.DropdownSelector;
import unnamed.FileChooserLauncher;
import unnamed.ItemAction;
import unnamed.NamedItem2;
import unnamed.Notice;
import unnamed.NoticeQuery;
import unnamed.NoticeRepository;
import unnamed.PublishRequest;
import unnamed.ReadMarkRequest;
import unnamed.TeacherDeptListRepository;
import com.syrorix.commontools.util.ToastUtils;
import okhttp3.MultipartBody;
import unnamed.UploadedFile;

/**
 * 通知编辑基类。
 * 子类需要实现：<br/>
 * {@link #getNoticeType()}获取通知类型。<br/>
 * {@link #getTargetIds(Object)}获取选中的对象id。
 */
public abstract class NoticeCreateViewModel<PT> extends UploadablePictureListViewModel
        implements DropdownSelector.Host<NamedItem2, List<NamedItem2>> {

    /**
     * 目标。
     */
    public PT target;
    /**
     * 当前教师部门信息。
     */
    public TeacherDeptProfile deptProfile;
    /**
     * 标题。
     */
    public String title;
    /**
     * 正文输入框。显示文字富文本内容。
     */
    public WeakReference<KnifeText> editorRef;
    /**
     * 通知模板选择。
     */
    public DropdownSelector<NamedItem2, List<NamedItem2>> templateSelector;
    /**
     * 当前选中的模板。
     */
    public NamedItem2 selectedTemplate;

    /**
     * 附件管理。
     */
    public final AttachmentViewModel attachments;

    public NoticeCreateViewModel(@NonNull Application application) {
        super(application, null);
        // The attachment child uploads through createUploadCall, so overriding that method also
        // changes where attachments go. The suffix passed here is the one preview appends to the
        // attachment file name, and the one NoticeDetailViewModel checks to tell attachments from
        // pictures.
        attachments = new AttachmentViewModel(application, null, ".gly-edu-notice-attach",
                new AttachmentViewModel.UploadService() {
                    @Override
                    public Call<IResponse<UploadedFile>> upload(MultipartBody.Part fileData) {
                        return createUploadCall(fileData);
                    }
                });
        setLoading(true);
        templateSelector = new DropdownSelector<>(this);
        // Reads the current profile once. If the department repository has no value yet, this
        // stays null and setLifecycleOwner later closes the screen.
        deptProfile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
        attachChildren(attachments);
    }

    /**
     * 上传文件。
     * @param fileData 文件信息。
     * @return API call。
     */
    @Override
    public Call<IResponse<UploadedFile>> createUploadCall(MultipartBody.Part fileData) {
        return AppManager.INSTANCE.getApiService().uploadFile(fileData);
    }

    /**
     * 文字样式按钮的点击事件。
     * @param v 按钮。
     */
    public void onStyleButtonClick(View v) {
        int viewId = v.getId();

        // Does nothing when no editor was set or the weak reference has been cleared.
        KnifeText editor = getEditor();
        if (editor != null) {
            // Each button passes the negation of editor.contains(n) for its own index, from 1 for bold to
            // 5 for bullet.
            if (viewId == R.id.iv_style_bold) {
                editor.bold(!editor.contains(1));
            } else if (viewId == R.id.iv_style_strike) {
                editor.italic(!editor.contains(2));
            } else if (viewId == R.id.iv_style_under) {
                editor.underline(!editor.contains(3));
            } else if (viewId == R.id.iv_style_quick) {
                editor.strikethrough(!editor.contains(4));
            } else if (viewId == R.id.iv_style_bullet) {
                editor.bullet(!editor.contains(5));
            }
        }
    }

    /**
     * 获取编辑框。
     * @return 编辑框。
     */
    public KnifeText getEditor() {
        // Null both before setEditor is called and after the KnifeText has been collected, so
        // every caller checks the result.
        return editorRef != null ? editorRef.get() : null;
    }

    /**
     * 在Activity初始化后，检查部门信息，如果未绑定，显示提示并关闭界面。
     * @param v owner。
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner v) {
        super.setLifecycleOwner(v);
        // When deptProfile was null at construction, shows the not-bound hint and finishes the
        // host activity once the dialog is dismissed. The activity is fetched again inside the
        // callback and checked for null before finishing.
        if (deptProfile == null) {
            DialogUtils.showMessage(getActivity2(), getApplication().getString(R.string.hint_not_dept),
                    di -> {
                        Activity at = (FragmentActivity) getActivity2();
                        if (at != null) {
                            at.finish();
                        }
                    });
        }
    }

    /**
     * 获取当前模板名称。
     * @return 当前模板名称。
     */
    @Bindable
    public String getSelectedTemplateName() {
        // Falls back to the default-template hint until a template is picked.
        return selectedTemplate != null ? selectedTemplate.name : getApplication().getString(
                R.string.hint_default_template);
    }

    /**
     * 全局目标。
     * @return 目标名字。
     */
    @Bindable
    public String getTargetText() {
        // Relies on target.toString(); the school subclass overrides this to list department names
        // instead.
        return target != null ? target.toString() : getApplication().getString(
                R.string.hint_default_template);
    }

    /**
     * 获取标题。
     * @return 标题。
     */
    @Bindable
    public String getTitle() {
        return title;
    }

    /**
     * 通知类型。
     * @return 通知类型。
     */
    abstract public PublishRequest.TargetType getNoticeType();

    /**
     * 代表整个目标的全局目标对象中获取所有对应的目标id列表，子类必须实现
     * @param glbTarget 全局目标对象
     *
     * @return 目标id列表。
     */
    public abstract List<String> getTargetIds(PT glbTarget);

    /**
     * 选中模板。
     * @param val 模板。
     */
    @Override
    public void onItemSelected(NamedItem2 val) {
        // The template is replaced, and the binding notified, only on a real change. Identical
        // references are ignored, and so are two non-null items with equal ids. For example,
        // picking a different object with the same id does nothing, while going from null to an
        // item, or from an item to null, notifies.
        NamedItem2 current = selectedTemplate;
        if (val != current && (val == null || current == null || !TextUtils.equals(val.id, current.id))) {
            selectedTemplate = val;
            notifyPropertyChanged(196);
        }
    }

    /**
     * 预览。
     */
    public void preview() {
        // Builds an unsaved Notice from the screen state, with author fields from the current
        // profile and now as the creation time, and opens the detail layout to show it.
        Notice notice = new Notice();
        notice.title = title;
        KnifeText editor = getEditor();
        if (editor != null) {
            notice.content = editor.toHtml();
        }
        MyProfile profile = AppManager.INSTANCE.getProfileOrDefault();
        UserProfile userProfile = profile.getUserProfile();
        notice.createBy = profile.getUserId();
        notice.createByName = userProfile.getRealName();
        notice.createByPhotoUrl = userProfile.getPhotoUrl();
        notice.createTime = new Date();
        List<Notice.Attachment> attach = new ArrayList<>();
        // Iterates over a snapshot of the keys. Each entry is still checked for null, because get
        // can return null for a key removed after the snapshot.
        List<String> keys = new ArrayList<>(uploadStates.keySet());
        for (String k : keys) {
            UploadState v = uploadStates.get(k);
            if (v != null) {
                ApiResult<UploadedFile> result = v.result.getValue();
                if (result != null && result.isSuccess()) {
                    UploadedFile att = result.getData();
                    // Only successful uploads whose status is "a" become preview attachments. The
                    // map key serves as the URL and no originFileName is set, so the detail screen
                    // treats them as pictures.
                    if (att != null && "a".equals(v.status)) {
                        Notice.Attachment a = new Notice.Attachment();
                        a.id = att.id;
                        a.url = k;
                        attach.add(a);
                    }
                }
            }
        }
        // The single file attachment gets the notice-attach suffix on its name, which is how
        // NoticeDetailViewModel.bindNotice routes it to the attachment view rather than the
        // picture grid.
        UploadedFile att = attachments.getUploadedAttachment();
        if (att != null) {
            Notice.Attachment a = new Notice.Attachment();
            a.id = att.id;
            a.originFileName = attachments.getFileName() + ".gly-edu-notice-attach";
            attach.add(a);
        }
        // Leaves notice.attachments unset when the list is empty, so bindNotice skips attachment
        // parsing.
        if (attach.size() > 0) {
            notice.attachments = attach;
        }
        Bundle args = new Bundle();
        // "preview" in extra_type makes NoticeDetailViewModel.getMenuRes hide the delete menu.
        // extra_data without extra_id makes it bind this notice directly instead of fetching one.
        args.putString("extra_type", "preview");
        args.putSerializable("extra_data", notice);
        SimpleFragment.start(getActivity2(), getApplication().getString(
                R.string.title_view_template),
                R.layout.fragment_notice_detail, BR.noticeDetailVM,
                NoticeDetailViewModel.class, args);
    }

    @Override
    public FragmentActivity getHostActivity() {
        // Host activity for the template dropdown; the cast assumes the owner is a
        // FragmentActivity.
        return (FragmentActivity) getActivity2();
    }

    /**
     * 添加图片。
     */
    public void openPictureGallery() {
        // Asks only for the remaining slots, getMaxCount() minus pictureItems.size(); for example, 9 and
        // 3 give 6.
        FileChooserLauncher.openPictures((FragmentActivity) getActivity2(), getMaxCount() - pictureItems.size(), false);
    }

    /**
     * 添加附件。
     */
    public void openAttachmentPicker() {
        PlaceholderActivity.start(getActivity2(),
                getApplication().getString(R.string.title_open_file_picker_activity),
                FileSelectorFragment.class, null,
                304);
    }

    /***
     * 展示模板。
     */
    public void onTemplateClick(View view) {
        templateSelector.show(view);
    }

    /**
     * 获取模板列表。
     * @return 获取模板列表call，按通知类型请求。
     */
    @Override
    public Call<IResponse<List<NamedItem2>>> createCall() {
        // Templates are requested by the enum name of getNoticeType, so each subclass gets its own
        // template set.
        return AppManager.INSTANCE.getApiService().getTemplates(getNoticeType().name());
    }

    /**
     * 添加模板。
     */
    public void openTemplateList(View view) {
        // Passes the notice type and the current template id to the template list screen, started
        // with request code 14. The id is null when no template is picked.
        Bundle args = new Bundle();
        args.putString("extra_type", getNoticeType().name());
        args.putString("extra_selected_id", selectedTemplate != null ? selectedTemplate.id : null);
        SimpleFragment.startWithRequestCode(getActivity2(), getApplication().getString(
                R.string.title_select_template),
                R.layout.fragment_template_list, 164,
                TemplateListViewModel.class, args,
                14);
    }

    /**
     * 添加目标。
     */
    public void onSelectTargetClick(View view) {
        // 子类可根据业务需要实现
    }

    /**
     * 设置编辑框。
     * @param editor 编辑框实例。
     */
    public void setEditor(KnifeText editor) {
        // Held weakly so this view model does not keep the editor view alive. Until this is
        // called, getEditor returns null, and submit reports empty content.
        this.editorRef = new WeakReference<>(editor);
    }

    /**
     * 根据模板id选中模板。
     * @param id 模板id。
     */
    public void selectTemplateById(String id) {
        // Does nothing when the dropdown has no items yet. Otherwise it selects the first item
        // whose id equals id, so an unknown id leaves the selection unchanged.
        List<NamedItem2> li = templateSelector.getItems();
        if (li != null) {
            for (NamedItem2 o : li) {
                if (TextUtils.equals(id, o.id)) {
                    onItemSelected(o);
                    break;
                }
            }
        }
    }

    /**
     * 设置通知全局目标对象
     * @param target 通知目标对象
     */
    public void setTarget(PT target) {
        this.target = target;
        notifyPropertyChanged(244);
    }

    /**
     * 设置标题和内容。
     * @param title 标题。
     * @param content 内容。
     */
    public void setDraft(String title, String content) {
        // setTitle sends no notification of its own, so the title change is announced only by the
        // notification at the end.
        setTitle(title);


        KnifeText editor = getEditor();
        // Without an editor the content is dropped while the title is still kept.
        if (editor != null) {
            // 将"\n"转为"<br/>"
            if (content != null && content.contains("\n")) {
                // For example, "a\nb" becomes "a<br/>b". HTML treats a bare newline as a space, so
                // without this the line breaks would be lost.
                content = content.replaceAll("\n", "<br/>");
            }
            editor.fromHtml(content);
        }
        notifyPropertyChanged(278);
    }

    /**
     * 设置标题。
     * @param title 标题。
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 提交发布。
     * 如果目标未选中、标题或正文为空，或附件未就绪，提示错误并不提交。
     * @see #getTargetIds(Object)
     * @see #saveTemplate(PublishRequest, String)
     */
    public void submit() {
        KnifeText editor = getEditor();
        // Content stays null without an editor, which fails the empty-content check below.
        String content = null;
        if (editor != null) {
            content = editor.toHtml();
        }

        // getTargetIds is called even when target is null, and the subclass decides what that
        // yields. A null or empty list stops the submit.
        List<String> targetIds = getTargetIds(target);
        String mayBeError = null;
        List<ItemAction> actions = null;

        Application application = getApplication();
        // Checks stop at the first failure, in this order: targets, title, content, then the
        // attachment upload hint. Picture uploads are collected only when all of them pass, and an
        // IOException raised there becomes the message.
        if (targetIds == null || targetIds.size() <= 0) {
            mayBeError = application.getString(R.string.error_not_select_target);
        } else if (TextUtils.isEmpty(title)) {
            mayBeError = application.getString(R.string.error_notice_no_title_detail);
        } else if (TextUtils.isEmpty(content)) {
            mayBeError = application.getString(R.string.error_notice_no_content_detail);
        } else {
            mayBeError = attachments.getUploadHint();
        }
        if (mayBeError == null) {
            try {
                actions = collectUploads();
            } catch (IOException e) {
                e.printStackTrace();
                mayBeError = e.getMessage();
            }
        }
        // Any error is shown as a toast, and nothing is sent.
        if (mayBeError != null) {
            ToastUtils.show(getActivity2(), mayBeError);
            return;
        }

        String userId = AppManager.INSTANCE.getProfileOrDefault().getUserId();

        // Attachment report items are appended after the picture actions, creating the list when
        // collectUploads produced none.
        List<ItemAction> addAction = attachments.getReportItems();
        if (addAction != null && addAction.size() > 0) {
            if (actions == null) {
                actions = new ArrayList<>();
            }
            actions.addAll(addAction);
        }
        // Requires deptProfile to be non-null, which setLifecycleOwner arranges by closing the
        // screen otherwise. The template id is null when none is picked.
        PublishRequest request = new PublishRequest(getNoticeType(), selectedTemplate != null ? selectedTemplate.id : null,
                deptProfile.getSchoolId(),
                title, content, null, userId, targetIds, actions);
        new ActivityCallback<String>(getActivity2()) {
            @Override
            public boolean onResult(ApiResult<String> result) {
                // saveTemplate, the success toast and finishing happen only on success and only
                // while the activity still exists.
                if (result.isSuccess()) {
                    Activity at = (FragmentActivity) getActivity();
                    if (at != null) {
                        saveTemplate(request, result.getData());
                        ToastUtils.show(at, at.getString(R.string.success_publish_detail));
                        at.finish();
                    }
                }
                return false;
            }
        }.executeByCall(AppManager.INSTANCE.getApiService().publish(request));
    }

    /**
     * 默认模板名称。
     * @return 模板名称。
     */
    @Override
    public String getDefaultName() {
        return getApplication().getString(R.string.txt_default_template);
    }

    /**
     * 发布成功后标记已读，并刷新对应的通知列表。
     * @param request 申请信息。
     * @param id 新发布的通知id。
     */
    public void saveTemplate(PublishRequest request, String id) {
        // Marking read is fire-and-forget: the callback ignores the result, and a null id skips
        // the call.
        if (id != null) {
            AppManager.INSTANCE.getApiService().markRead(
                    new ReadMarkRequest(id, AppManager.INSTANCE.getProfileOrDefault().getUserId())).enqueue(
                    new ICallback<String>() {
                        @Override
                        public void onCallback(ApiResult<String> result) {

                        }
                    });
        }

        TeacherDeptProfile profile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
        // The refresh key is the school id followed by the type name, or the type name alone
        // without a profile, the same as SchoolNoticeListViewModel.buildQuery. For example, school
        // id "s1" with type in gives "s1in".
        String tmpId = profile != null ? profile.getSchoolId() + getNoticeType().name() : getNoticeType().name();
        AppManager.INSTANCE.getService(NoticeRepository.class).refresh(tmpId, new NoticeQuery(getNoticeType(),
                null));
    }
}
