/*
 * Result wrapper that carries a Status, optional data, a message and an error code, plus a
 * dataChanged flag. Status, message and errCode are final, while data and dataChanged can be
 * reassigned. Each factory sets dataChanged to true, and errCode is 0 except in the error overload
 * that takes a code. isOk counts SUCCESS and FINISH, and isEnd adds ERROR and CANCEL, so CACHE,
 * PREPARE and LOADING are not end states.
 */
package com.syrorix.commontools;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.commontools.util.ToastUtils;

/**
 * 用来发送消息的类，如果需要返回实体类，就用Resource
 */

public class Resource<T> {
    @NonNull
    public final Status status;
    @Nullable
    public final String message;
    @Nullable
    public T data;
    public final int errCode;
    /**
     * Each factory sets this to true, and parse copies the source's value.
     */
    public boolean dataChanged;

    public Resource(@NonNull Status status, @Nullable T data,
                    @Nullable String message,boolean dataChanged) {
        this(status,data,0,message,dataChanged);
    }
    public Resource(@NonNull Status status, @Nullable T data,
                    int errCode,
                    @Nullable String message,boolean dataChanged) {
        this.status = status;
        this.data = data;
        this.errCode = errCode;
        this.message = message;
        this.dataChanged = dataChanged;
    }

    /**
     * The raw Resource parameter lets a result of any type carry new data: an ERROR Resource of a
     * list becomes an ERROR Resource of a String with the same message and code.
     */
    public static <T> Resource<T> parse(Resource resource,@Nullable T data) {
        return new Resource<>(resource.status, data,resource.errCode, resource.message,resource.dataChanged);
    }

    public static <T> Resource<T> prepare(@Nullable T data) {
        return new Resource<>(Status.PREPARE, data, null,true);
    }
    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null,true);
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null,true);
    }

    public static <T> Resource<T> cache(@Nullable T data) {
        return new Resource<>(Status.CACHE, data, null,true);
    }

    public static <T> Resource<T> finish(@Nullable T data) {
        return new Resource<>(Status.FINISH, data, null,true);
    }


    public static <T> Resource<T> error(@Nullable String msg, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, msg,true);
    }

    public static <T> Resource<T> error(@Nullable String msg,int errCode, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, errCode,msg,true);
    }
    public static <T> Resource<T> cancel(@Nullable T data) {
        return new Resource<>(Status.CANCEL, data, null,true);
    }

    public boolean isOk(){
        return status == Status.SUCCESS ||status == Status.FINISH;
    }

    public boolean isLoading(){
        return status == Status.LOADING;
    }
    public boolean isError(){
        return status == Status.ERROR;
    }
    public boolean isCancel(){
        return status == Status.CANCEL;
    }
    public boolean isEnd(){
        return isOk()||isError()||isCancel();
    }

    @Nullable
    public T getData() {
        return data;
    }

    public void setData(@Nullable T data) {
        this.data = data;
    }
    /**
     * Shows the message only for ERROR with a non-null context; a null message is passed to
     * ToastUtils as it is.
     */
    public void showToastIfError(Context context) {
        if (status == Status.ERROR&&context != null) {
            ToastUtils.show(context,message);
        }
    }

    public boolean isDataChanged() {
        return dataChanged;
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }
}
