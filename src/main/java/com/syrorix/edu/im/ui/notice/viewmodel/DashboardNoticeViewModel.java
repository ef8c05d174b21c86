package com.syrorix.edu.im.ui.notice.viewmodel;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.entity.PushMessage;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.notice.NoticeListActivity;

import io.objectbox.query.QueryBuilder;

import java.util.List;

import unnamed.ExecutorHolder;
import unnamed.AppManager;
import unnamed.PushMessageTable;
import unnamed.ValueHolder;
import com.syrorix.databindingtools.BR;

/**
 * Dashboard teaser that shows one stored PushMessage and reloads it on the handler: first after 2
 * s, then every 10 s.
 */
public class DashboardNoticeViewModel extends ViewModelObservable implements Runnable {

    /**
     * Handler() binds to the looper of the constructing thread, so this view model must be built
     * on a thread that has one.
     */
    public Handler refreshHandler = new Handler();

    public CompositeDisposable disposables = new CompositeDisposable();
    public String content;
    public String title;

    public long lastTime;

    public String emptyRemindText;

    public DashboardNoticeViewModel(@NonNull Application application) {
        super(application);

        emptyRemindText = application.getString(R.string.im_empty_message_remind);

        titleFactory = () -> {
            TextView textView = new TextView(getApplication());
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(14);
            textView.setTextColor(ContextCompat.getColor(getApplication(), R.color.colorGrayDark));
            return textView;
        };

        contentFactory = () -> {
            TextView textView = new TextView(getApplication());
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(12);
            textView.setTextColor(ContextCompat.getColor(getApplication(), R.color.colorGray));
            return textView;
        };

        // Starts the rotation from now, so the first pass takes the first match dated before the
        // current server time.
        lastTime = AppManager.INSTANCE.getServerTimeMillis();

        loadLatestNotice();

        refreshHandler.postDelayed(this, 2000);
    }

    public void stopRefresh() {
        refreshHandler.removeCallbacks(this);
        // Set to null so that a run() already executing does not post itself again.
        refreshHandler = null;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getContent() {
        return content;
    }


    public void loadLatestNotice() {
        Observable.<ValueHolder<PushMessage>>create(emitter -> {

            QueryBuilder<PushMessage> query = AppManager.INSTANCE.getUserBoxStore().boxFor(PushMessage.class).query();
            query.equal(PushMessageTable.readProperty, false);
            query.orderDesc(PushMessageTable.timeProperty);
            List<PushMessage> pushMessages = query.build().find();
            // first unread message older than the last shown time, else the first unread one
            PushMessage message = null;
            // Walks in query order and takes the first message strictly older than lastTime. For
            // example, with times 300, 200, 100 and lastTime 250 it shows 200, then 100, then
            // wraps to 300. An empty result emits a holder with a null message.
            for (PushMessage pushMessage : pushMessages) {
                if (pushMessage.getTime() < lastTime) {
                    message = pushMessage;
                    break;
                }
            }

            if (message == null && pushMessages.size() > 0) {
                message = pushMessages.get(0);
            }

            emitter.onNext(new ValueHolder<>(message));
            emitter.onComplete();
        }).subscribeOn(Schedulers.from(ExecutorHolder.executor)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ValueHolder<PushMessage>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ValueHolder<PushMessage> messageMessageHolder) {
                bindMessage(messageMessageHolder.value);
            }

            // A failed load keeps the previous text; the next tick tries again.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void onNoticeClick(View view) {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            Intent intent = new Intent(activity, NoticeListActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Each property is notified only when its value changes. A null content shows the empty
     * reminder, and a null title is kept as null.
     */
    public void updateNotice(String content, String title, long messageTime) {
        if (content == null) {
            content = emptyRemindText;
        }
        if (!TextUtils.equals(content, this.content)) {
            this.content = content;
            notifyPropertyChanged(BR.CONTENT);
        }
        if (!TextUtils.equals(title, this.title)) {
            this.title = title;
            notifyPropertyChanged(BR.TITLE);
        }
        // A time of 0 means no message, so the rotation restarts from the current server time.
        if (messageTime == 0) {
            messageTime = AppManager.INSTANCE.getServerTimeMillis();
        }
        if (lastTime != messageTime) {
            lastTime = messageTime;
            notifyPropertyChanged(BR.LAST_TIME);
        }
    }

    public final void bindMessage(PushMessage message) {
        if (message != null) {
            // The message's title goes into content and its msg into title, matching
            // NoticeItemViewModel, which shows getMsg as the title.
            updateNotice(message.getTitle(), message.getMsg(), message.getTime());
        } else {
            updateNotice(null, null, 0);
        }
    }

    public final ViewSwitcher.ViewFactory titleFactory;
    public final ViewSwitcher.ViewFactory contentFactory;


    @Override
    public void onCleared() {
        // Dispose first, so a load that is still in flight cannot bind after clearing.
        disposables.dispose();
        stopRefresh();
        super.onCleared();
    }

    @Override
    public void run() {
        loadLatestNotice();

        if (refreshHandler != null) {
            // Removing before posting keeps at most one pending refresh.
            refreshHandler.removeCallbacks(this);
            refreshHandler.postDelayed(this, 10000);
        }
    }
}
