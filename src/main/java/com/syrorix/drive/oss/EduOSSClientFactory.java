/*
 * Lazily builds one process-wide AliOSSClient using double-checked locking. The volatile field
 * lets the unlocked first check see a fully constructed instance.
 */
package com.syrorix.drive.oss;

import android.app.Application;

import com.syrorix.drive.oss.ali.AliOSSClient;

public class EduOSSClientFactory {
    public static volatile EduOSSClient instance;

    public static EduOSSClient get(Application context) {
        if (instance != null) return instance;
        synchronized (EduOSSClient.class){
            if (instance == null) instance = new AliOSSClient(context);
        }
        return instance;
    }
}
