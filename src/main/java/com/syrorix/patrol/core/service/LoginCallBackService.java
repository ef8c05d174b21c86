/*
 * Bound Android service that hands clients an AIDL binder. It relays each login or logout result
 * onto the app's RxBus as a LoginCallBackInfo event carrying the success flag and message.
 */
package com.syrorix.patrol.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.syrorix.aidl.LoginCallBackServer;
import com.syrorix.base.manager.RxBus;

public class LoginCallBackService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A fresh binder is created on each onBind call; it keeps no state between calls.
        return new LoginCallBackBinder();
    }


    public class LoginCallBackBinder extends LoginCallBackServer.Stub {
        /**
         * When called from another process this runs on a binder thread, so the RxBus post happens
         * on that thread, not the main thread.
         */
        @Override
        public void login(boolean success, String msg) {
            LoginCallBackInfo info=new LoginCallBackInfo();
            info.msg=msg;
            info.success=success;
            RxBus.get().post(info);
        }

        /**
         * Posts the same event type with the same fields as login, so subscribers cannot tell a
         * logout result from a login result by the posted object alone.
         */
        @Override
        public void logout(boolean success, String msg) {
            LoginCallBackInfo info=new LoginCallBackInfo();
            info.msg=msg;
            info.success=success;
            RxBus.get().post(info);
        }
    }
}
