/*
 * Runs the questionnaire home screen: a two-tab pager of form lists, plus a share panel that
 * appears when a FormResponseData is posted to the static formLiveData. onCreateView wires the
 * views, the pager and the observer. The observer shows only the share targets that the form's
 * settings allow, then binds them to handlers for WeChat, QQ, copying the link and saving a QR
 * code. Each handler builds the share URL from the form id and anonymous flag, and each ends by
 * clicking the backdrop, which fades the panel out. getPictureBytes and saveBitmap are static
 * helpers that compress a bitmap and write it to a file.
 */
package com.syrorix.questionnaire2;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrorix.commontools.ui.BaseToolbarActivity;
import com.syrorix.commontools.ui.IFragment;
import com.syrorix.commontools.ui.KeyBoardListener;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.commontools.util.WindowUtils;
import com.syrorix.edu.base.WXApiGetter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import unnamed.AppAuthorityProvider;
import unnamed.AppContextHolder;
import unnamed.FormResponseData;
import unnamed.QRCodeBitmapBuilder;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import unnamed.ShareLinkFactory;

public class MainFormFragment extends IFragment implements KeyBoardListener {
    /**
     * Static, so any code can open the share panel by posting a form here; the observer is
     * attached to the view lifecycle in onCreateView, so the observer's view fields are set before
     * it runs.
     */
    public static final MutableLiveData<FormResponseData> formLiveData = new MutableLiveData<>();
    /**
     * Created again on each onCreateView; shareToQQ uses it to launch the QQ share.
     */
    public Tencent tencent;

    public View rootView;
    public View shareView;
    public View shareToView;
    public View wxView;
    public View qqView;
    public View linkView;
    public View qrCodeView;

    /**
     * Shows the share panel for the posted form and binds the four share actions to that form's
     * data.
     */
    public Observer<FormResponseData> observer = new Observer<FormResponseData>() {
        @Override
        public void onChanged(FormResponseData formData) {
            if (formData != null) {
                // Clears the LiveData at once so the latest value is not replayed to a newly
                // created view, which would reopen the panel; the null this delivers is skipped by
                // the check above.
                formLiveData.setValue(null);
                // Each setting flag hides or shows both the icon and its label: wechat drives
                // wxView and its text, qq the QQ pair and h5 the copy-link pair.
                int visibility = formData.setting.wechat ? View.VISIBLE : View.GONE;
                wxView.setVisibility(visibility);
                shareToView.findViewById(R.id.tv_ques_main_share_wx).setVisibility(visibility);
                visibility = formData.setting.qq ? View.VISIBLE : View.GONE;
                shareToView.findViewById(R.id.iv_ques_main_share_qq).setVisibility(visibility);
                shareToView.findViewById(R.id.tv_ques_main_share_qq).setVisibility(visibility);
                visibility = formData.setting.h5 ? View.VISIBLE : View.GONE;
                shareToView.findViewById(R.id.iv_ques_main_share_link).setVisibility(visibility);
                shareToView.findViewById(R.id.tv_ques_main_share_link).setVisibility(visibility);
                // The delayed transition must begin before the visibility changes so that they
                // animate: the backdrop fades in and the panel's bounds change.
                TransitionManager.beginDelayedTransition((ViewGroup) rootView, getTransition(Fade.IN));
                shareView.setVisibility(View.VISIBLE);
                shareToView.setVisibility(View.VISIBLE);
                // Listeners are rebound on every delivery, so each click uses the most recently
                // posted form.
                wxView.setOnClickListener(v -> shareToWX(formData));
                qqView.setOnClickListener(v -> shareToQQ(formData));
                linkView.setOnClickListener(v -> copyContentToClipboard(formData));
                qrCodeView.setOnClickListener(v -> saveQRCode(formData));
            }
        }
    };

    /**
     * Copies the share URL as plain text with an empty label; with no context the copy is skipped,
     * but the panel still closes.
     */
    private void copyContentToClipboard(FormResponseData formData) {
        Context context = getContext();
        if (context != null) {
            String text = ShareLinkFactory.INSTANCE.withContext(context)
                    .getShareUrl(formData.id, formData.setting.anonymous);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", text);
            clipboard.setPrimaryClip(clip);
            ToastUtils.show(context, getString(R.string.ques_copy_link_success));
        }
        // Clicking the backdrop runs the close listener from onCreateView, which fades out and
        // hides both share views.
        shareView.performClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for REQUEST_CODE_ANSWER triggers a form list refresh, whatever the result code.
        if (requestCode == FormItemViewModel.REQUEST_CODE_ANSWER) {
            FormListViewModel.LIVE_REFRESH.setValue(Boolean.TRUE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true after closing a visible share panel; returns false when the panel is
        // already hidden.
        if (shareView.getVisibility() == View.VISIBLE) {
            shareView.performClick();
            return true;
        }
        return false;
    }

    public static class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Both pages are built once per adapter and getItem returns the same instances, so the
         * valid positions are 0 and 1 only.
         */
        public final Fragment[] fragments = {new FormListFragment(), new MyFormListFragment()};

        /**
         * Titles are matched to fragments by index, so both arrays must stay the same length and
         * order.
         */
        public final String[] TAB_TITLES = {"问卷", "我的"};

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All view lookups below assume this layout; every share icon is found inside shareToView.
        rootView = inflater.inflate(R.layout.ques_fragment_main, container, false);
        shareView = rootView.findViewById(R.id.layout_ques_main_share);
        shareToView = rootView.findViewById(R.id.layout_ques_main_share_to);
        wxView = shareToView.findViewById(R.id.iv_ques_main_share_wx);
        qqView = shareToView.findViewById(R.id.iv_ques_main_share_qq);
        linkView = shareToView.findViewById(R.id.iv_ques_main_share_link);
        // Shared close action for the backdrop and the close icon; the fade-out transition starts
        // before both views are hidden.
        View.OnClickListener listener = v -> {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView, getTransition(Fade.OUT));
            shareView.setVisibility(View.GONE);
            shareToView.setVisibility(View.GONE);
        };
        // setOnClickListener makes the view clickable even with a null listener, so taps on the
        // panel are consumed by the panel itself.
        shareToView.setOnClickListener(null);
        shareView.setOnClickListener(listener);
        shareToView.findViewById(R.id.iv_ques_main_share_close).setOnClickListener(listener);
        qrCodeView = shareToView.findViewById(R.id.iv_ques_main_share_qrcode);


        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        ViewPager viewPager = rootView.findViewById(R.id.pager_questionnaire);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = rootView.findViewById(R.id.tabs_questionnaire);
        tabs.setupWithViewPager(viewPager);
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseToolbarActivity) {
            ((BaseToolbarActivity) activity).hideToolbarElevation();
        }
        // Bound to the view lifecycle, so observation stops when the view is destroyed and starts
        // again with the next view.
        formLiveData.observe(getViewLifecycleOwner(), observer);
        // Uses the application context and the file provider authority that shareToQQ also uses
        // for its image file.
        tencent = Tencent.createInstance(getString(R.string.qq_app_id), AppContextHolder.INSTANCE.getApplication(),
                AppAuthorityProvider.getFileProviderAuthority());
        return rootView;
    }

    /**
     * Builds a set with a Fade on the backdrop only (in or out, per fadeMode) and a ChangeBounds
     * on the panel only.
     */
    private Transition getTransition(int fadeMode) {
        TransitionSet transitionSet = new TransitionSet();
        Fade fade = new Fade(fadeMode);
        fade.addTarget(shareView);
        transitionSet.addTransition(fade);
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.addTarget(shareToView);
        transitionSet.addTransition(changeBounds);
        return transitionSet;
    }

    /**
     * Encodes the share URL into a QR bitmap as wide as the screen and writes it as a JPEG at
     * quality 100.
     */
    private void saveQRCode(FormResponseData formData) {
        Context context = getContext();
        if (context != null) {
            Bundle data = new Bundle();
            String url = ShareLinkFactory.INSTANCE.withContext(context)
                    .getShareUrl(formData.id, formData.setting.anonymous);
            data.putString("ENCODE_DATA", url);
            // The name is fixed, so each save replaces the previous QR image, because saveBitmap
            // deletes an existing file first.
            File file = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "questionnaire_qr_code" +
                    ".jpg");
            QRCodeBitmapBuilder builder = new QRCodeBitmapBuilder(context, data, WindowUtils
                    .getScreenWidth(context), false);
            Bitmap bitmap = builder.createBitmap();
            saveBitmap(file.getAbsolutePath(), bitmap, 100);
            // saveBitmap deletes the file before writing and again on an IOException, so an
            // existing file means the write went through.
            if (file.exists()) {
                ToastUtils.show(context, getString(R.string.ques_save_qr_code_success));
            }
        }
        shareView.performClick();
    }

    /**
     * Sends the form as a webpage card to a WeChat chat, using the title and greeting as its text.
     */
    private void shareToWX(FormResponseData formData) {
        WXWebpageObject webpage = new WXWebpageObject();
        IWXAPI mIWXAPI;
        webpage.webpageUrl = ShareLinkFactory.INSTANCE.withContext(AppContextHolder.INSTANCE.getApplication())
                .getShareUrl(formData.id, formData.setting.anonymous);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = formData.title;
        msg.description = formData.greeting;

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ques_img_share);
        // The thumbnail is compressed by getPictureBytes until it is no larger than 300 KB, using
        // integer kilobytes.
        msg.thumbData = getPictureBytes(bitmap, Bitmap.CompressFormat.PNG);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A random UUID gives each request its own transaction id.
        req.transaction = "webpage_" + UUID.randomUUID().toString();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        Application application = AppContextHolder.INSTANCE.getApplication();
        // The request is sent only when the application implements WXApiGetter; otherwise nothing
        // is sent and the panel just closes.
        if (application instanceof WXApiGetter) {
            mIWXAPI = ((WXApiGetter) application).getIwxApi();
            mIWXAPI.sendReq(req);
        }
        shareView.performClick();
    }

    /**
     * Shares the form link to QQ with a local image file, which is written only the first time and
     * reused afterwards.
     */
    private void shareToQQ(FormResponseData formData) {
        Context context = getContext();
        if (context != null) {
            Bundle params = new Bundle();
            File baseDirectory = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "syrorix_img_ques.jpg");
            // An existing file is kept as it is, so its contents stay whatever was first written
            // from ques_img_share.
            if (!baseDirectory.exists()) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ques_img_share);
                saveBitmap(baseDirectory.getAbsolutePath(), bitmap, 100);
            }
            FileProvider.getUriForFile(context, AppAuthorityProvider.getFileProviderAuthority(), baseDirectory);

            params.putInt("req_type", 1);
            params.putString("title", formData.title);
            params.putString("summary", formData.greeting);
            String url = ShareLinkFactory.INSTANCE.withContext(context)
                    .getShareUrl(formData.id, formData.setting.anonymous);
            params.putString("targetUrl", url);
            // The image is passed as an absolute path on external storage.
            params.putString("imageUrl", baseDirectory.getAbsolutePath());
            params.putString("appName", getString(R.string.app_name));
            params.putInt("cflag", 2);
            // Results arrive in a BaseUiListener, which reports each outcome as a toast.
            tencent.shareToQQ(getActivity(), params, new BaseUiListener());
        }
        shareView.performClick();
    }

    /**
     * Turns each QQ share callback into a toast shown with the application context, so it does not
     * depend on this fragment still being attached.
     */
    public static class BaseUiListener implements IUiListener {

        /**
         * A private constructor, so only this enclosing class creates listeners.
         */
        private BaseUiListener() {
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.show(AppContextHolder.INSTANCE.getApplication(), response.toString());
        }

        @Override
        public void onError(UiError e) {
            // Puts the code, message and detail of the error into one toast string.
            String tip = "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail;
            ToastUtils.show(AppContextHolder.INSTANCE.getApplication(), tip);
        }

        @Override
        public void onCancel() {
            ToastUtils.show(AppContextHolder.INSTANCE.getApplication(), "onCancel");

        }

        @Override
        public void onWarning(int p0) {
            ToastUtils.show(AppContextHolder.INSTANCE.getApplication(), "onWarning");
        }
    }

    /**
     * 逐步降低质量压缩，直到结果不超过300KB
     *
     * @param bitmap 图片
     * @param format 设置图片保存格式
     */
    public static byte[] getPictureBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        // Example: if the first pass gives 310 KB, the loop tries quality 100, then 90, then 80,
        // and stops once the size in whole kilobytes is 300 or less.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(format, 100, outStream);
        // Integer division truncates, so 307,199 bytes counts as 300 KB and passes, while 307,200
        // counts as 300 too; only 301 KB or more loops.
        while (outStream.toByteArray().length / 1024 > 300) {
            outStream.reset();
            bitmap.compress(format, quality, outStream);
            // The decrement comes after compress, so the first loop pass reuses quality 100 and
            // later passes step down by 10.
            quality -= 10;
        }
        return outStream.toByteArray();
    }

    /**
     * Does nothing for a null bitmap; otherwise it always writes JPEG at the given quality,
     * whatever the file extension says.
     */
    public static void saveBitmap(String path, Bitmap bmp, int quality) {
        if (bmp != null) {
            File file = new File(path);
            File parentFile = file.getParentFile();
            // Creates missing parent folders so that opening the output stream does not fail for
            // lack of a folder.
            if (parentFile != null) {
                if (!parentFile.exists()) {
                    boolean recordMKDir = parentFile.mkdirs();
                    String mkdirPath = parentFile.getPath();
                    String isSuccess = "创建";
                    String mkdirErrorIsSuccess = recordMKDir + "";
                }
            }
            // Removes the old file before writing, so an existing file after this call holds only
            // the new image.
            if (file.exists()) {
                file.delete();
            }
            try {
                // try-with-resources closes the stream even when compress or flush throws.
                try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, quality, bufferedOutputStream);
                    bufferedOutputStream.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            }
        }
    }
}
