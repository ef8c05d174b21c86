/*
 * An abstract fragment that places a subclass's layout inside a ProgressLayout and switches that
 * frame between progress, content, empty and error states. onCreateView inflates the frame once
 * and hands back the same root view whenever the view is rebuilt. onViewCreated adds the content
 * from getLayoutResID to progressLayout, but only the first time. The show methods all use
 * progressLayout, so they work only after onViewCreated has run.
 */
package com.syrorix.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syrorix.base.R;
import com.syrorix.base.view.progress.ProgressLayout;
import com.syrorix.base.view.progress.ProgressLayout.OnRetryListen;
import com.syrorix.net.http.ExceptionHandler;

public abstract class ProgressFragment extends BaseFragment{

    public ProgressLayout progressLayout;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view rebuilds, so the inflated frame and the content added to it
        // survive and are not inflated again.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.base_fragment_progress, container, false);
        }
        // A kept root view may still be attached to an earlier container; detaching it avoids the
        // IllegalStateException ViewGroup throws when a child that already has a parent is added
        // again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null progressLayout means the content was already added to the kept root view, and
        // adding it a second time would duplicate it.
        if(progressLayout != null){
            return;
        }
        progressLayout = view.findViewById(R.id.progress_layout);
        View content = LayoutInflater.from(getActivity()).inflate(getLayoutResID(), null);

        if(content != null){
            progressLayout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public abstract int getLayoutResID();

    public void showContent(){
        progressLayout.showProgress(false);
    }

    public void showEmpty(){
        // Clearing the listener means the empty state offers no retry.
        progressLayout.setOnRetryListen(null);
        progressLayout.showEmpty(null);
    }
    
    public void showError(Throwable error, OnRetryListen onRetryListen){
        // If either argument is null the call does nothing and the current state stays on screen;
        // otherwise the Throwable is turned into a message by ExceptionHandler.handle.
        if(error == null || onRetryListen == null) return;
        progressLayout.setOnRetryListen(onRetryListen);
        progressLayout.showError(ExceptionHandler.handle(error));
    }
    public void showProgress(){
        progressLayout.showProgress(true);
    }

    public void showEmpty(String message){
        progressLayout.setOnRetryListen(null);
        progressLayout.showEmpty(message);
    }

    public void showError(String error, OnRetryListen onRetryListen){
        if(TextUtils.isEmpty(error) || onRetryListen == null) return;
        progressLayout.setOnRetryListen(onRetryListen);
        progressLayout.showError(error);
    }


    public void showEmpty(OnRetryListen onRetryListen){
        progressLayout.setOnRetryListen(onRetryListen);
        progressLayout.showEmpty(null);
    }

    public void showEmpty(String message, OnRetryListen onRetryListen){
        progressLayout.setOnRetryListen(onRetryListen);
        progressLayout.showEmpty(message);
    }

}
