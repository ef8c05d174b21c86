/*
 * Bridges IM SDK callbacks into app work. The constructor registers this object with LTIMClient as
 * both the push listener and the discuss-push listener. Each callback posts its work to the
 * Handler instead of running it inline: a discussion change reloads that discussion after 2000 ms,
 * and a non-empty push payload goes to PushMessageManager.I.in.
 */
package com.syrorix.edu.im.manager.push;

import android.os.Handler;
import android.text.TextUtils;

import com.syrorix.edu.base.util.Log;
import com.syrorix.im.logic.LTDiscussManager;
import com.syrorix.im.logic.LTIMClient;
import com.syrorix.im.logic.LTPushManager;

import unnamed.DiscussRepository;
import unnamed.AppContextHolder;

public class PushManager implements LTPushManager.LTPushListener
        , LTDiscussManager.LTDiscussPushListener {

    /**
     * The no-argument Handler binds to the looper of the thread that constructs PushManager, so
     * posted work runs on that thread.
     */
    public Handler handler = new Handler();

    public PushManager() {
        LTIMClient.setLTPushListener(this);
        LTIMClient.setLTDiscussPushListener(this);
    }

    @Override
    public void onDiscussChange(String userId, String discussId) {
        handler.postDelayed(() -> AppContextHolder.I.getRepository(DiscussRepository.class).load(discussId, null), 2000);
    }

    @Override
    public void onReceivePush(String userId, String pushType, String data, LTPushManager.LTPushType ltPushType) {
        Log.d("onReceivePush: " + data);
        try {
            if (!TextUtils.isEmpty(data)) {
                // userId becomes the key that PushMessageManager stores as the message uuid for
                // duplicate checks. The try block covers only the post, not errors thrown later
                // inside in().
                handler.post(() -> PushMessageManager.I.in(userId, data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
