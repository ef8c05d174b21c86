/*
 * Shows the pictures of one chat session in a swipeable pager, starting at the tapped picture
 * message that onCreate looks up by the ts extra. ViewPagerAdapter holds the session's picture
 * messages in time order and a fixed set of fragments that acts as a sliding window over that
 * list. buildPages fills the list with up to two messages on each side of the tapped one, padding
 * to five when one side runs out. Each time a swipe settles, shiftWindow pulls the window along
 * and fetches more messages from the box at either end. downloadClicked saves the picture on the
 * current page to the external picture folder off the main thread.
 */
package com.syrorix.edu.im.ui.display;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.objectbox.Box;
import io.reactivex.Observer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseActivity;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMessage;

import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

import unnamed.BoxStoreHolder;
import unnamed.ExecutorHolder;
import unnamed.ImageRequestOptions;
import com.syrorix.im.entity.LTMessage_;
import com.syrorix.im.logic.LTChatManager;
import com.bumptech.glide.Glide;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.commontools.util.FileUtils;
import com.syrorix.edu.base.helper.ImageHelper;

/**
 * 图片浏览
 */
public class PicturePagerViewActivity extends ImBaseActivity {

    public ViewPagerAdapter pagerAdapter;
    public ViewPager pager;

    /**
     * Only the idle state is handled, so the window moves once a swipe has fully settled and never
     * while the user is still dragging.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                pagerAdapter.shiftWindow(pageChangeListener, pager);
            }
        }
    };

    /**
     * Binds one picture message to a page; path and uri both point at the attachment's local file.
     */
    public static class PictureItem {
        public final Uri uri;
        public final String path;
        /**
         * Position of the message in the adapter's messages list, not the pager position;
         * shiftWindow reads it from the first and last fragments to learn where the window
         * currently sits.
         */
        public int index;

        public PictureItem(LTMessage message, int index) {
            this.path = message.getAttachment().getTarget().getPath();
            this.uri = Uri.fromFile(new File(path));
            this.index = index;
        }
    }

    /**
     * Serves a fixed array of fragments to the pager and moves it as a window over a growing,
     * time-ordered list of picture messages.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Oldest first; older messages are inserted at the front and newer ones appended, so every
         * index shifts when the front grows.
         */
        public List<LTMessage> messages = new ArrayList<>();
        public DisplayViewFragment[] fragments;
        public Box<LTMessage> messageBox = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class);
        public String sessionId;
        /**
         * Set once a query returns fewer rows than asked for, which marks that end of the session
         * as exhausted; neither flag is ever reset.
         */
        public boolean noMoreBefore;
        public boolean noMoreAfter;
        /**
         * When both ends were exhausted during buildPages, every picture already has its own
         * fragment and shiftWindow does nothing.
         */
        public boolean bothEndsReached;

        public ViewPagerAdapter(FragmentManager fm, LTMessage message) {
            super(fm);
            sessionId = LTChatManager.generateSessionKey(message.getPeerUid(), message.getChatType());
        }

        /**
         * Returns up to max picture messages of this session with tsDigital below maxTsDigit,
         * nearest first from the query and then reversed to oldest-first so they can be placed
         * before the current list.
         */
        public final List<LTMessage> loadOlder(long maxTsDigit, int max) {
            QueryBuilder<LTMessage> olderQuery = messageBox.query();
            olderQuery.equal(LTMessage_.sessionKey, sessionId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .less(LTMessage_.tsDigital, maxTsDigit)
                    .equal(LTMessage_.messageType, LTMType.PICTURE.getValue())
                    .orderDesc(LTMessage_.ts);
            // The query is newest-first, so taking rows 0..max keeps the max messages closest to
            // maxTsDigit.
            List<LTMessage> olderList = olderQuery.build().find(0, max);

            List<LTMessage> list = new ArrayList<>(olderList);
            int short_ = olderList.size() - list.size();
            if (short_ > 0) {
                list.addAll(loadOlder(olderList.get(olderList.size() - 1).getTsDigital(), short_));
            }
            // 不够数，代表遍历到头了
            if (list.size() < max) {
                noMoreBefore = true;
            }
            Collections.reverse(list);
            return list;
        }

        /**
         * Mirror of loadOlder: up to max picture messages with tsDigital above minTsDigit,
         * ascending by ts so the closest ones come first and can be appended directly.
         */
        public final List<LTMessage> loadNewer(long minTsDigit, int max) {
            QueryBuilder<LTMessage> olderQuery = messageBox.query();
            olderQuery.equal(LTMessage_.sessionKey, sessionId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .greater(LTMessage_.tsDigital, minTsDigit)
                    .equal(LTMessage_.messageType, LTMType.PICTURE.getValue())
                    .order(LTMessage_.ts);
            List<LTMessage> newerList = olderQuery.build().find(0, max);

            List<LTMessage> list = new ArrayList<>(newerList);

            int short_ = newerList.size() - list.size();
            if (short_ > 0) {
                list.addAll(loadNewer(newerList.get(newerList.size() - 1).getTsDigital(), short_));
            }
            if (list.size() < max) {
                noMoreAfter = true;
            }
            return list;
        }

        // 以触发事件的图片消息为中心构建页面，返回该消息所在的位置
        public int buildPages(LTMessage message) {
            // The tapped message is the centre; loadOlder and loadNewer exclude it through the
            // strict less and greater filters, so it is added once by hand below.
            final long maxTsDigit = message.getTsDigital();

            // Two on each side plus the centre gives the five pages in total; if one side runs
            // short, the other side is asked for the shortfall.
            final int max = 2;
            List<LTMessage> olderList = loadOlder(maxTsDigit, max);
            List<LTMessage> newerList = loadNewer(maxTsDigit, max);

            final int index;

            int size = olderList.size() + newerList.size() + 1;
            final int total = 5;
            // Example: no older pictures and two newer gives size 3, so 5 - 3 = 2 more newer ones
            // are loaded, giving five pages with the tapped picture at index 0.
            if (noMoreBefore && !noMoreAfter) {
                LTMessage last = newerList.get(newerList.size() - 1);
                List<LTMessage> newerMore = loadNewer(last.getTsDigital(), total - size);
                messages.addAll(olderList);
                messages.add(message);
                messages.addAll(newerList);
                messages.addAll(newerMore);
                index = olderList.size();
            } else if (noMoreAfter && !noMoreBefore) {
                // Mirror case: the shortfall is loaded before the oldest message found, so the
                // tapped message's index also counts the extra older pages.
                LTMessage first = olderList.get(0);
                List<LTMessage> olderMore = loadOlder(first.getTsDigital(), total - size);
                messages.addAll(olderMore);
                messages.addAll(olderList);
                messages.add(message);
                messages.addAll(newerList);
                index = olderList.size() + olderMore.size();
            } else {
                // Both sides were filled, or both ran out, so no padding is loaded and the page
                // count may be below five.
                messages.addAll(olderList);
                messages.add(message);
                messages.addAll(newerList);
                index = olderList.size();
            }
            // One fragment per message known at this point; the array length, and so the pager's
            // count, stays fixed after this, and later moves only rebind data into these same
            // fragments.
            fragments = new PictureViewFragment[messages.size()];
            for (int i = 0; i < fragments.length; i++) {
                message = messages.get(i);
                PictureItem item = new PictureItem(message, i);
                PictureViewFragment fragment = new PictureViewFragment();
                fragment.setData(item.uri, item);
                fragments[i] = fragment;
            }
            // Read after the padding loads, since those loads can set either flag too.
            bothEndsReached = noMoreBefore && noMoreAfter;
            return index;
        }

        /**
         * Rebinds the fragments to messages first .. first + fragments.length - 1 and moves the
         * pager to index, which shows the same picture the user was on now that the window has
         * moved under it.
         */
        public final void reloadPages(int first, int index, ViewPager pager, ViewPager.OnPageChangeListener pageChangeListener) {
            for (int i = 0; i < fragments.length; i++) {
                LTMessage messageItem = messages.get(first + i);
                PictureItem pictureItem = new PictureItem(messageItem, first + i);
                fragments[i].setData(pictureItem.uri, pictureItem);
            }
            // The listener is detached around the jump so that setCurrentItem cannot call back
            // into shiftWindow while the window is being rebuilt.
            pager.removeOnPageChangeListener(pageChangeListener);
            pager.setCurrentItem(index, false);
            pager.addOnPageChangeListener(pageChangeListener);
        }

        /**
         * Keeps the current page near the middle slot, position 2: a settled page below 2 moves
         * the window one message back, above 2 one message forward, and 2 itself leaves everything
         * as is.
         */
        public void shiftWindow(ViewPager.OnPageChangeListener pageChangeListener, ViewPager pager) {
            if (bothEndsReached) {
                return;
            }
            int index = pager.getCurrentItem();
            // The message indexes of the first and last fragments give the window's current span
            // in messages.
            int first = ((PictureItem) fragments[0].getData()).index;
            int last = ((PictureItem) fragments[fragments.length - 1].getData()).index;
            // Example: with 10 messages and a window on 3..7, settling on page 1 rebinds the
            // window to 2..6 and moves the pager to page 2, which still shows message 3.
            if (index < 2) {
                // 加载前面的
                if (first == 0) {
                    // 已经在第一个了，则加载更前面的
                    if (noMoreBefore) {
                        return;
                    }
                    // The window already starts at the oldest known message, so older ones are
                    // fetched from the box, 2 - index of them, before it can move back.
                    LTMessage firstMessage = messages.get(0);
                    List<LTMessage> olderList = loadOlder(firstMessage.getTsDigital(), 2 - index);
                    int count = olderList.size();
                    if (count <= 0) {
                        // 没有之前的消息了
                        return;
                    }
                    // Prepending shifts every existing message index up by count, so first is
                    // shifted with them to keep pointing at the same message.
                    messages.addAll(0, olderList);
                    first += count;
                }
                // Move the window one message back; the current page moves one slot forward so the
                // same picture stays on screen.
                first--;
                index++;
            } else if (index > 2) {
                // The window already ends at the newest known message, so index - 2 newer ones are
                // appended before it can move forward.
                if (last == messages.size() - 1) {
                    if (noMoreAfter) {
                        return;
                    }
                    LTMessage lastMessage = messages.get(messages.size() - 1);
                    // 加载更后面的
                    List<LTMessage> newerList = loadNewer(lastMessage.getTsDigital(), index - 2);
                    if (newerList.size() <= 0) {
                        return;
                    }
                    messages.addAll(newerList);
                }
                // 窗口后移一位
                first++;
                index--;
            } else {
                return;
            }
            // Reached only when the window moved one way or the other; every early return leaves
            // the pager untouched.
            reloadPages(first, index, pager, pageChangeListener);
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
     * Opens the viewer for the given message; onCreate finds the message again by its ts, and a
     * null context is silently ignored.
     */
    public static void start(Activity context, LTMessage message, String path) {
        if (context != null) {
            Intent starter = new Intent(context, PicturePagerViewActivity.class);
            starter.putExtra("extra_chat_ts", message.getTs());
            starter.putExtra("extra_chat_picture_path", path);
            context.startActivity(starter);
        }
    }

    /**
     * 下载并保存
     */
    public void downloadClicked(View view) {
        // Uses the fragment bound to the current pager position, which after shiftWindow may show
        // a different message than when it was created.
        DisplayViewFragment fragment = pagerAdapter.fragments[pager.getCurrentItem()];
        PictureItem item = ((PictureItem) fragment.getData());
        // The file keeps the last path segment of the picture's uri as its name inside the
        // external picture folder.
        Observable<String> observable = Observable.create(emitter -> {
            String target = item.uri.getLastPathSegment();
            File dir = FileUtils.getExternalPictureFolder();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File storeFile = new File(dir, target);
            target = storeFile.getAbsolutePath();
            // A straight file copy is tried first; only when there is no path or the copy fails is
            // the picture decoded and re-encoded below.
            if (item.path != null && FileUtils.copy(new File(item.path), storeFile)) {
                emitter.onNext(target);
                emitter.onComplete();
                return;
            }

            // Integer.MIN_VALUE is Glide's original-size marker, so the bitmap is loaded at full
            // size; get() blocks, which is fine on the background scheduler.
            Future futureTarget = Glide.with(view.getContext())
                    .asBitmap()
                    .load(ImageRequestOptions.fromUri(item.uri))
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            try {
                Bitmap bitmap = (Bitmap) futureTarget.get();
                ImageHelper.saveBitmap(storeFile, bitmap, true);
                emitter.onNext(target);
            } catch (Exception exception) {
                exception.printStackTrace();
                emitter.onError(exception);
            }
            emitter.onComplete();
        });
        // Copying and decoding run on the shared executor, while the toasts and the broadcast run
        // back on the main thread.
        observable.subscribeOn(Schedulers.from(ExecutorHolder.executor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base activity through markDisposable.
                        PicturePagerViewActivity.this.markDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {
                        Context context = view.getContext();
                        ToastUtils.show(context, getString(R.string.im_picture_has_stored) + s);
                        // The media scanner broadcast makes the saved file visible to gallery
                        // apps.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(s))));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(view.getContext(), getString(R.string.im_picture_store_fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean isEnableSwipeBack() {
        return false;
    }

    @Override
    public boolean isTransparentBackground() {
        return true;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The shared-element transitions are set on the window before super.onCreate.
        Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.thumb_transition);
        getWindow().setSharedElementEnterTransition(transition);
        getWindow().setSharedElementReturnTransition(transition);
        super.onCreate(savedInstanceState);
        // The shared-element entrance is held back until startPostponedEnterTransition is called.
        postponeEnterTransition();
        setContentView(R.layout.activity_picture_view_pager);
        pager = findViewById(R.id.pager_picture_view);
        pager.setPageMargin(20);
        pager.setPageMarginDrawable(new ColorDrawable(Color.BLACK));
        Intent intent = getIntent();
        // The message is found again in the box by an exact, case-sensitive match on ts.
        String ts = intent.getStringExtra("extra_chat_ts");
        QueryBuilder<LTMessage> query = BoxStoreHolder.getBoxStore().boxFor(LTMessage.class).query();
        query.equal(LTMessage_.ts, ts, QueryBuilder.StringOrder.CASE_SENSITIVE);
        final LTMessage message = query.build().findFirst();
        if (message != null) {
            String path = intent.getStringExtra("extra_chat_picture_path");
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), message);
            // buildPages must run before setAdapter because getCount reads the fragments array it
            // creates.
            int index = pagerAdapter.buildPages(message);
            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(index);
        } else {
            // 消息不存在
            finish();
        }
        // Added only after the initial setCurrentItem, so the first positioning does not trigger a
        // window shift.
        pager.addOnPageChangeListener(this.pageChangeListener);
    }
}
