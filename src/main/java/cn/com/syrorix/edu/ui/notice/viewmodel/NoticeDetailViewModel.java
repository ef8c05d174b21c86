/*
 * Shows one notice. Opened with an id, it fetches the notice from the API; opened with a
 * serialized Notice, from a list row or from the composer's preview, it binds that object
 * directly. bindNotice splits attachments into the file attachment, marked by the notice-attach
 * name suffix, and pictures, shown either as one large image or as a grid. It then loads the HTML
 * body into a WebView and marks an unread notice read on the server. The creator gets a delete
 * menu, except in preview mode.
 */
package cn.com.syrorix.edu.ui.notice.viewmodel;

import com.syrorix.commontools.Status;
import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.databinding.FragmentNoticeDetailBinding;
import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;
import com.syrorix.edu.im.ui.display.viewmodel.PictureGridViewModel;
import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.ContextUtils;
import unnamed.DialogUtils;
import unnamed.Notice;
import unnamed.NoticeDeleteCallback;
import unnamed.ReadMarkRequest;
import com.syrorix.commontools.Status;
import unnamed.TimeFormatter;

/**
 * 通知详情。
 */
public class NoticeDetailViewModel extends PictureGridViewModel implements SimpleFragment.ViewModelHolder {
    /**
     * 当前显示的通知数据。
     */
    public Notice notice;
    /**
     * 单张图片地址。
     */
    public String imageUrl;
    /**
     * 打开类型，preview为预览。
     */
    public String type;
    /**
     * 内容显示窗口。
     */
    public WeakReference<WebView> webViewRef;

    /**
     * 附件信息显示。
     */
    public final AttachmentViewModel attachments;

    public NoticeDetailViewModel(@NonNull Application application) {
        super(application, 210, R.layout.view_simple_picture, 4);
        setMaxCount(4);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setLoading(true);
        // Built without an upload service; bindNotice supplies its source.
        attachments = new AttachmentViewModel(getApplication(), null, ".gly-edu-notice-attach");
        attachChildren(attachments);
    }

    /**
     * webview和缓存数据绑定。
     * @param args 包含id或者data。
     * @param binding 视图绑定。
     */
    @Override
    public void onBindingReady(Bundle args, ViewDataBinding binding) {
        // The WebView is captured only for the notice detail binding. This must happen before
        // bindNotice runs below, because bindNotice skips loading content when no WebView is held.
        if (binding instanceof FragmentNoticeDetailBinding) {
            FragmentNoticeDetailBinding detailBinding = (FragmentNoticeDetailBinding) binding;
            WebView webView = detailBinding.contentWebView;
            WebSettings webSettings = webView.getSettings();

            // JavaScript is off, and the default WebViewClient keeps link loads inside the
            // WebView. Text autosizing fits the HTML to the screen width.
            webSettings.setJavaScriptEnabled(false);
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            webViewRef = new WeakReference<>(webView);
        }
        if (args != null) {
            // extra_id takes priority: with an id the notice is fetched, otherwise extra_data is
            // bound as given.
            String id = args.getString("extra_id");
            type = args.getString("extra_type");
            if (id != null) {
                new ActivityCallback<List<Notice>>(getActivity2()) {
                    @Override
                    public boolean onResult(ApiResult<List<Notice>> result) {
                        if (result.isSuccess()) {
                            // Only the first notice in the result is used, and an empty list is
                            // treated as missing data. Both error branches show a dialog that
                            // finishes the screen.
                            if (result.getData() != null && result.getData().size() > 0) {
                                bindNotice(result.getData().get(0), true);
                            } else {
                                showError(NoticeDetailViewModel.this, getApplication().getString(R.string.msg_err_notice_no_data));
                            }
                        } else if (result.status == Status.ERROR) {
                            showError(NoticeDetailViewModel.this, result.message);
                        }
                        return true;
                    }
                }.executeByCall(AppManager.INSTANCE.getApiService().getNotice(id));
            } else {
                bindNotice((Notice) args.getSerializable("extra_data"), false);
            }
        }
    }

    /**
     * 显示错误。
     */
    public static void showError(NoticeDetailViewModel viewModel, String msg) {
        // Static helper used from the anonymous callback; it shows the dialog whose dismissal
        // closes the screen.
        viewModel.showDialog(msg);
    }

    /**
     * 获取源数据。
     */
    public static Notice getNotice(NoticeDetailViewModel viewModel) {
        return viewModel.notice;
    }

    /**
     * 创建时间。
     */
    public String getCreateTimeText() {
        // Null while no notice is bound.
        return notice != null ? TimeFormatter.formatDateTime(notice.createTime.getTime()) : null;
    }

    /**
     * 2dp对应的像素值。
     */
    public int getStrokePx() {
        return ContextUtils.dpToPx(getApplication(), 2.0F);
    }

    /**
     * 标题。
     */
    public String getNoticeTitle() {
        return notice != null ? notice.title : null;
    }

    /**
     * 创建者姓名。
     */
    public String getCreatorName() {
        return notice != null ? notice.createByName : null;
    }

    /**
     * 创建者头像。
     */
    @Bindable
    public String getCreatorPhotoUrl() {
        return notice != null ? notice.createByPhotoUrl : null;
    }

    /**
     * 单张图片地址。
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 查看大图。
     */
    public void onPreviewClick(View v) {
        Uri[] images = new Uri[1];
        // Meaningful only when exactly one picture was bound, since that is the only case that
        // sets imageUrl. The pager opens at index 0.
        images[0] = Uri.parse(imageUrl);
        DisplayPagerViewActivity.start(getActivity2(), images, 0, null);
    }

    /**
     * 显示通知详情，解析其中的图片和附件。
     * @param notice 通知。
     * @param loadFromNet 是否为网络加载的数据。
     */
    public void bindNotice(Notice notice, boolean loadFromNet) {
        // notice must be non-null: its fields are read below without a check.
        this.notice = notice;
        if (notice.attachments != null) {
            List<PictureItemViewModel> items = new ArrayList<>();
            for (Notice.Attachment a : notice.attachments) {
                // Attachments whose original name ends with the notice-attach suffix go to the
                // attachment view. All others are treated as pictures sized to itemWidth.
                if (a.originFileName != null && a.originFileName.endsWith(".gly-edu-notice-attach")) {
                    attachments.setSource(new AttachmentViewModel.AttachmentSource(a.id,
                            a.originFileName, a.url, notice.id));
                } else {
                    items.add(new PictureItemViewModel(a.url, itemWidth, null, null, null));
                }
            }
            // One picture is shown through imageUrl as a single large image, and two or more go to
            // the grid. With none, neither is touched.
            int size = items.size();
            if (size > 0) {
                if (size == 1) {
                    imageUrl = items.get(0).path;
                } else {
                    replacePictures(items);
                }
            }
        }
        WebView webView = webViewRef != null ? webViewRef.get() : null;
        if (webView != null) {
            String body = notice.content;
            // Plain newlines become <br/> tags, and the converted text is written back into
            // notice.content. For example, "a\nb" becomes "a<br/>b".
            if (body != null && body.contains("\n")) {
                body = body.replaceAll("\n", "<br/>");
                notice.content = body;
            }
            // Wraps the body in a page whose viewport matches the device width and whose images
            // scale down to fit.
            body = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + body + "</body></html>";
            webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
        }
        // Only fetched data gets the full binding refresh and a menu rebuild, since getMenuRes
        // depends on notice, which was null when the screen was built.
        if (loadFromNet) {
            notifyChange();
            Activity activity = (FragmentActivity) getActivity2();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
        // 更新已读状态
        if (!notice.isRead()) {
            AppManager.INSTANCE.getApiService().markRead(
                    new ReadMarkRequest(notice.id, AppManager.INSTANCE.getProfileOrDefault().getUserId())).enqueue(
                    new ICallback<String>() {
                        @Override
                        public void onCallback(ApiResult<String> result) {

                        }
                    });
        }
    }

    /**
     * 显示错误对话框，关闭后结束界面。
     * @param msg 错误文字。
     */
    public final void showDialog(String msg) {
        DialogUtils.showMessage(getActivity2(), msg,
                di -> {
                    Activity at = (FragmentActivity) getActivity2();
                    if (at != null) {
                        at.finish();
                    }
                });
    }

    /**
     * 菜单。只有自己创建且{@link #type}不为preview时才显示。
     * @return 菜单资源id。
     */
    @Override
    public int getMenuRes() {
        return notice != null && TextUtils.equals(notice.createBy, AppManager.INSTANCE.getProfileOrDefault().getUserId()) &&
                !"preview".equals(type) ? R.menu.menu_notice : 0;
    }

    /**
     * 删除通知。
     * @param item 菜单项。
     */
    @Override
    public void onMenuItemSelected(MenuItem item) {
        // Deletion runs only after confirmation, and NoticeDeleteCallback receives this view model
        // along with the result.
        if (item.getItemId() == R.id.delete) {
            Application application = getApplication();
            DialogUtils.showConfirm(getActivity2(), application.getString(R.string.title_delete),
                    application.getString(R.string.msg_delete_notice),
                    (di, i) -> {
                        new NoticeDeleteCallback(this, getActivity2(),
                                application).executeByCall(
                                AppManager.INSTANCE.getApiService().deleteNotice(notice.id));
                    });
        }
    }
}
