/*
 * Data-free counterpart of Resource: a Status, message and error code, all final, stamped at
 * construction with SystemClock.elapsedRealtime. Both parse overloads copy the status fields but
 * take a new timestamp, so two statuses made from one source at different moments differ in
 * elapsedTime. isOk, isEnd and showToastIfError follow the same rules as in Resource.
 */
package com.syrorix.commontools;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.commontools.util.ToastUtils;

public class ResourceStatus {
    @NonNull
    public final Status status;
    @Nullable
    public final String message;
    public final int errCode;

    /**
     * Milliseconds since boot, including deep sleep, so the value keeps rising even when the wall
     * clock is changed.
     */
    public final long elapsedTime;

    /**
     * Delegates with an errCode of 0.
     */
    public ResourceStatus(@NonNull Status status, @Nullable String message) {
        this(status,0,message);
    }
    public ResourceStatus(@NonNull Status status,int errCode, @Nullable String message) {
        this.status = status;
        this.errCode = errCode;
        this.message = message;
        elapsedTime = SystemClock.elapsedRealtime();
    }

    public static ResourceStatus parse(Resource resource) {
        return new ResourceStatus(resource.status, resource.errCode,resource.message);
    }
    public static ResourceStatus parse(ResourceStatus resource) {
        return new ResourceStatus(resource.status,resource.errCode, resource.message);
    }

    public static ResourceStatus prepare() {
        return new ResourceStatus(Status.PREPARE, null);
    }
    public static ResourceStatus loading() {
        return new ResourceStatus(Status.LOADING, null);
    }

    public static ResourceStatus success() {
        return new ResourceStatus(Status.SUCCESS, null);
    }
    public static ResourceStatus cache() {
        return new ResourceStatus(Status.CACHE, null);
    }

    public static ResourceStatus finish() {
        return new ResourceStatus(Status.FINISH, null);
    }

    public static ResourceStatus error(@Nullable String msg) {
        return new ResourceStatus(Status.ERROR, msg);
    }

    public static ResourceStatus error(@Nullable String msg,int errCode) {
        return new ResourceStatus(Status.ERROR, errCode,msg);
    }
    public static ResourceStatus cancel() {
        return new ResourceStatus(Status.CANCEL, null);
    }

    public boolean isOk(){
        return status == Status.SUCCESS ||status == Status.FINISH;
    }
    public boolean isCache(){
        return status == Status.CACHE ;
    }
    public boolean isFinish(){
        return status == Status.FINISH ;
    }

    public boolean isLoading(){
        return status == Status.LOADING ;
    }
    public boolean isError(){
        return status == Status.ERROR;
    }
    public void showToastIfError(Context context) {
        if (status == Status.ERROR && context != null){
            ToastUtils.show(context,message);
        }
    }
    public boolean isEnd(){
        // CANCEL counts as an end state, while CACHE, PREPARE and LOADING do not; FINISH is both
        // ok and an end.
        return isOk()||isError()||status == Status.CANCEL;
    }
}
