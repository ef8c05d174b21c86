/*
 * Holds one main-page Intent and one launch listener, both set together by setIntentAndCallback,
 * and forwards every launch request to that listener. Until setIntentAndCallback runs, mainIntent
 * and listener are null and launch does nothing.
 */
package com.syrorix.commontools;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 保存主页面的intent，并把页面跳转交给注册的回调处理
 */
public class CallbackIntentManager {

    public Intent mainIntent;

    public Intent getMainIntent() {
        return mainIntent;
    }

    public Application application;

    /**
     * 交给已注册的listener跳转，未注册时不做任何事
     */
    public void launch(Context context, LaunchType type, Bundle bundle){
        // With a null listener, launch returns quietly, so callers get no sign that no page
        // opened.
        if (listener != null)
            listener.launch(context, type, bundle);
    }

    public CallbackIntentManager(Application application){
        this.application = application;
    }

    /**
     * Replaces the intent and the listener in one call; passing a null listener turns launch off.
     */
    public void setIntentAndCallback(Intent intent, OnLaunchListener onLaunchListener){
        this.mainIntent = intent;
        this.listener = onLaunchListener;
    }

    public interface OnLaunchListener{
        void launch(Context context, LaunchType type, Bundle bundle);
    }

    public OnLaunchListener listener;


    public enum LaunchType{
        SIGN_DETAIL,
        PATROL_DETAIL,
        //巡检
        PATROL_ISSUE,
        //个人信息
        MY_INFO,
        //部门树
        DEPT_TREE,
        //来访
        VISIT_DETAIL,
        //接送
        TAKER_DETAIL,
        //假条的创建界面
        STUDENT_LEAVE_CREATE,
        //假条的回执界面
        STUDENT_LEAVE_RECEIPT,
        //家长作业
        STUDENT_HOMEWORK,
        //家长通知
        STUDENT_NOTICE,
        //家长投票
        VOTE,
        //家长动态
        MOMENT,
        //教师假条
        TEACHER_LEAVE,
        TEACHER_PUBLIC_LEAVE,
        //选班级
        SELECT_CLASS,
        //选部门
        SELECT_DEPT,
        //教师通知
        SCHOOL_NOTICE;
    }
}
