/*
 * Implements the PatrolService entry point. init stores the context and base URL and hands the
 * OkHttp client and base URL to the shared RetrofitClient. Each launch method opens one screen of
 * the module through a common helper, which copies EduExtra key/value pairs into the Intent. init
 * must run before any screen issues a request, because this is where the client and base URL reach
 * RetrofitClient.
 */
package com.syrorix.patrol.core;

import com.annimon.stream.Stream;
import okhttp3.OkHttpClient;
import android.content.Context;
import android.content.Intent;

import com.syrorix.edumodel.EduExtra;
import com.syrorix.edumodel.PatrolService;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.patrol.view.activity.HomeActivity;
import com.syrorix.patrol.view.activity.jiancha.CheckActivity;
import com.syrorix.patrol.view.activity.jinrirenwu.PatrolLineActivity;
import com.syrorix.patrol.view.activity.order.OrderActivity;


public class PatrolServiceImpl implements PatrolService {
    /**
     * Static, so every instance, and any class reading it, sees the URL from the latest init call;
     * it stays null until init runs.
     */
    public static String baseUrl;
    public Context context;

    @Override
    public void init(Context context, Object client, String baseUrl, EduExtra... eduExtras) {
        this.context = context;
        PatrolServiceImpl.baseUrl = baseUrl;
        // client must be an OkHttpClient; any other type throws ClassCastException here, before init runs.
        RetrofitClient.getInstance().setClient((OkHttpClient) client);
        RetrofitClient.getInstance().init(context, baseUrl);
    }

    /**
     * Uses the context passed by the caller, not the context field stored by init.
     */
    private void startActivity(Context context, Class<?> clazz, EduExtra... extra) {
        Intent intent = new Intent(context, clazz);
        // Each extra becomes one Intent entry; if two extras share a key, the later one wins
        // because putExtra overwrites.
        Stream.of(extra).forEach(e -> intent.putExtra(e.key, e.value));
        context.startActivity(intent);
    }

    //    巡更
    @Override
    public void launchPatrol(Context context, EduExtra... extra) {
        startActivity(context, HomeActivity.class, extra);
    }

    //    巡更事件
    @Override
    public void launchPatrolIssue(Context context, EduExtra... extra) {
        startActivity(context, OrderActivity.class, extra);
    }

    //    巡更目标
    @Override
    public void launchPatrolTarget(Context context, EduExtra... extra) {
        startActivity(context, CheckActivity.class, extra);
    }

    //    巡更任务
    @Override
    public void launchTask(Context context, EduExtra... extra) {
        startActivity(context, PatrolLineActivity.class, extra);
    }
}
