package com.syrorix.edu.im.ui.display;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

import com.syrorix.im.logic.LTChatManager;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseActivity;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Future;

import unnamed.ExecutorHolder;
import unnamed.FileUtils2;
import unnamed.ImageRequestOptions;
import unnamed.MessageManager2;
import com.bumptech.glide.Glide;
import com.syrorix.commontools.util.ToastUtils;

public class DisplayPagerViewActivity extends ImBaseActivity implements LTChatManager.LTMAttachmentListener {
    public ViewPager pager;
    public ViewPagerAdapter pagerAdapter;
    public TransitionState transitionState;


    public static String MESSAGE_URI(long msgId) {
        return "ltmessage://" + msgId;
    }

    public static long getMessageIdFromUri(String uri) {
        if (uri != null && uri.startsWith("ltmessage://")) {
            try {
                return Long.valueOf(uri.substring("ltmessage://".length()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Lets the anonymous Observer in downloadClicked hand its subscription to the activity's
     * markDisposable.
     */
    public static void addDisposable(DisplayPagerViewActivity activity, Disposable disposable) {
        activity.markDisposable(disposable);
    }

    /**
     * Puts no extra_action in the intent, so onCreate takes the fade path and opens at extra_id.
     * Null options fall back to a plain scene transition animation.
     */
    public static void start(Activity activity, Uri[] urls, int selectedIndex, ActivityOptions options) {
        if (activity != null) {
            Intent intent = new Intent(activity, DisplayPagerViewActivity.class);
            intent.putExtra("extra_data", urls);
            intent.putExtra("extra_id", selectedIndex);
            if (options == null) {
                options = ActivityOptions.makeSceneTransitionAnimation(activity);
            }
            activity.startActivity(intent, options.toBundle());
        }
    }

    /**
     * 从列表中点击打开图片，支持过场
     */
    public static void start(Activity activity, Uri uri, View selectedImageView) {
        // Passes a null TransitionState, so the intent gets a default one and the viewer opens at
        // page 0 with a range of 0 to 0.
        DisplayPagerViewActivity.start(activity, new Uri[]{uri}, selectedImageView, null);
    }

    /**
     * 从列表中点击打开图片，支持过场
     */
    public static void start(Activity activity, Uri[] urls, View selectedImageView, TransitionState transitionState) {
        if (activity != null) {
            ActivityOptions options;
            // Must equal the name onCreate and finishAfterTransition give the fragment's content
            // view, or the shared element has no partner to animate to.
            String transitionName = "picture_show";
            if (selectedImageView != null) {
                selectedImageView.setTransitionName(transitionName);
                options = ActivityOptions.makeSceneTransitionAnimation(activity, selectedImageView, transitionName);
            } else {
                options = ActivityOptions.makeSceneTransitionAnimation(activity);
            }
            Intent intent = new Intent(activity, DisplayPagerViewActivity.class);
            intent.putExtra("extra_data", urls);
            // Any TransitionState, even the default with every field 0, makes onCreate choose the
            // shared-element path instead of the fade.
            intent.putExtra("extra_action", transitionState == null ? new TransitionState() : transitionState);
            activity.startActivity(intent, options.toBundle());
        }
    }

    /**
     * The fragments' drag-down gesture closes the viewer instead of the base activity's
     * swipe-back.
     */
    @Override
    public boolean isEnableSwipeBack() {
        return false;
    }

    @Override
    public boolean isTransparentBackground() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String transitionName = "picture_show";
        Parcelable[] uris = intent.getParcelableArrayExtra("extra_data");
        transitionState = (TransitionState) intent.getSerializableExtra("extra_action");
        // Transitions are configured before super.onCreate and setContentView, because
        // requestFeature must be called before content is added. On the shared-element path the
        // enter is postponed until the fragment at transitionState.index resumes and calls
        // startPostponedEnterTransition.
        if (transitionState != null) {
            Transition move = TransitionInflater.from(this).inflateTransition(R.transition.thumb_transition);
            getWindow().setSharedElementEnterTransition(move);
            getWindow().setSharedElementReturnTransition(move);
            postponeEnterTransition();
        } else {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Fade());
            getWindow().setExitTransition(new Fade());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_view_pager);
        pager = findViewById(R.id.pager_picture_view);
        pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.base_padding));
        pager.setPageMarginDrawable(new ColorDrawable(0xFF000000));
        // A missing or empty URI array closes the activity at once.
        if (uris != null && uris.length > 0) {
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), uris);
            if (transitionState != null) {
                // The fragment views do not exist yet, so the name is stored and applied later in
                // the fragment's onViewCreated.
                pagerAdapter.fragments[transitionState.index].applyTransitionName(transitionName);
                pagerAdapter.fragments[transitionState.index].requestPostponedEnter();
            }
            pager.setAdapter(pagerAdapter);
            if (transitionState != null) {
                pager.setCurrentItem(transitionState.index);
            } else {
                pager.setCurrentItem(intent.getIntExtra("extra_id", 0));
            }
        } else {
            finish();
        }
        // Registration happens even after finish() above; onDestroy removes it again.
        MessageManager2.getInstance().addLTAttachmentListener(this);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    public void finishAfterTransition() {
        if (transitionState == null) {
            super.finishAfterTransition();
            return;
        }
        // If the user paged away, the shared name moves from the opening page to the current page,
        // but only when the current page lies within rangeStart..rangeEnd; otherwise no page
        // carries it. E.g. opened at 2 with range 0..4: closing on 3 animates page 3, and closing
        // on 6 animates none.
        int index = pager.getCurrentItem();
        if (transitionState.index != index) {
            pagerAdapter.fragments[transitionState.index].applyTransitionName(null);
            if (index >= transitionState.rangeStart && index <= transitionState.rangeEnd) {
                pagerAdapter.fragments[index].applyTransitionName("picture_show");
            }
        }
        Intent intent = new Intent();
        // The caller receives the page the user closed on as extra_id.
        intent.putExtra("extra_id", index);
        setResult(RESULT_OK, intent);
        super.finishAfterTransition();
    }

    @Override
    public void onDestroy() {
        MessageManager2.getInstance().removeLTAttachmentListener(this);
        super.onDestroy();
    }

    /**
     * Holds the opening page and the inclusive range of pages the caller can animate back to; it
     * is serialized into extra_action.
     */
    public static class TransitionState implements Serializable {
        public int index;
        public int rangeStart;
        public int rangeEnd;
    }

    /**
     * All fragments are created up front, so the activity can reach any of them by index before
     * the pager asks for it.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        public DisplayViewFragment[] fragments;

        public ViewPagerAdapter(FragmentManager fm, Parcelable[] urls) {
            super(fm);
            fragments = new DisplayViewFragment[urls.length];
            for (int i = 0; i < urls.length; i++) {
                Uri uri = (Uri) urls[i];
                String path = uri.toString();
                long msgId = getMessageIdFromUri(path);
                // Only a non-negative id is looked up. Other URIs get a null message, and create
                // then picks the fragment type from the path alone.
                LTMessage msg = msgId >= 0 ? MessageManager2.getInstance().queryMessageLocal(msgId) : null;
                fragments[i] = DisplayViewFragment.create(uri, msg);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    /**
     * Saves the current page's image as "<last path segment>.jpg" (a timestamp when the URI has no
     * path segment) in the download directory,
     * replacing any file of that name. The work runs on the IO executor, results arrive on the
     * main thread, and the subscription is kept through markDisposable.
     */
    public void downloadClicked(View view) {
        int position = pager.getCurrentItem();
        Uri uri = pagerAdapter.fragments[position].getUri();
        Observable.<String>create(emitter -> {
            File directory = FileUtils2.getDownloadDirectory();
            // Emits an IOException if the directory neither exists nor can be created.
            if (directory.exists() || directory.mkdirs()) {
                String segment = uri.getLastPathSegment();
                String filename = (segment != null ? segment : String.valueOf(System.currentTimeMillis())) + ".jpg";
                File file = new File(directory, filename);
                // load the image in its original size
                Future<Bitmap> target = Glide.with(view.getContext())
                        .asBitmap()
                        .load(ImageRequestOptions.fromUri(uri))
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                // Blocks the executor thread until Glide delivers the bitmap. An exception thrown
                // here is caught by Observable.create and reaches onError.
                Bitmap bitmap = target.get();
                boolean saved = false;
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } finally {
                    // Removes a partly written file when compress returns false or the stream
                    // throws.
                    if (!saved) {
                        file.delete();
                    }
                }
                if (saved) {
                    emitter.onNext(file.getAbsolutePath());
                    emitter.onComplete();
                } else {
                    emitter.onError(new IOException());
                }
            } else {
                emitter.onError(new IOException());
            }
        }).subscribeOn(Schedulers.from(ExecutorHolder.executor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(DisplayPagerViewActivity.this, d);
                    }

                    @Override
                    public void onNext(String result) {
                        Context context = view.getContext();
                        ToastUtils.show(context, getString(R.string.im_file_has_stored) + result);
                        // The media scanner broadcast makes the saved file appear in gallery apps.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(result))));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(view.getContext(), getString(R.string.im_file_store_fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Listener callback registered in onCreate; it does nothing until the adapter exists. Every
     * fragment whose message has the same id gets the new message and a progress value. Progress
     * is the attachment's own value only while its transfer state is START or PROGRESS; otherwise
     * it is 100. E.g. a transfer in PROGRESS at 40 gives 40, and a finished one or one with no
     * attachment gives 100.
     */
    @Override
    public void onAttachmentStatusChanged(LTMessage message) {
        if (pagerAdapter == null) {
            return;
        }
        for (DisplayViewFragment fragment : pagerAdapter.fragments) {
            LTMessage fragmentMessage = fragment.getMessage();
            if (fragmentMessage != null && fragmentMessage.getId() == message.getId()) {
                fragment.setMessage(message);
                int progress = 100;
                LTMAttachment attachment = message.getAttachment().getTarget();
                if (attachment != null) {
                    if (attachment.getTransferState() == LTMTransferState.START
                            || attachment.getTransferState() == LTMTransferState.PROGRESS) {
                        progress = attachment.getProgress();
                    }
                }
                fragment.setProgress(progress);
            }
        }
    }
}
