/*
 * Tears down the signed-in session when the local logout action arrives. It stops services, sync
 * and notifications, signs out of the IM layer, clears stored user data, resets the chat state and
 * stops ImService. It then shows an optional tip from "extra_data" and opens LoginActivity as a
 * fresh task.
 */
package cn.com.syrorix.edu;

import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.im.logic.LTUserManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.syrorix.edu.ui.account.LoginActivity;

import com.syrorix.edu.im.ImService;

import unnamed.AppLogger;
import unnamed.AppManager;
import unnamed.ChatSdkManager;
import unnamed.NotifyManager;
import unnamed.SyncManager;
import com.syrorix.commontools.util.ToastUtils;

public class LogoutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logInfo("Logout broadcast receive.");
        AppManager.INSTANCE.stopAllServices();
        SyncManager.INSTANCE.stop();
        NotifyManager.INSTANCE.clearAll();
        
        // A failing IM logout is printed and skipped, so user data is still cleared after it.
        try {
            LTUserManager.get().logout(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppManager.INSTANCE.clearUserData();
    
        ChatSdkManager.INSTANCE.getChatHelper().reset();
        context.stopService(new Intent(context, ImService.class));
        
        String tip = intent.getStringExtra("extra_data");
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.show(context, tip);
        }
        
        Intent intent2 = new Intent(context, LoginActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TASK drops
        // the old back stack so earlier screens cannot be returned to.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent2);
    }
}
