/*
 * Base fragment for the IM screens. It keeps "point" badge views that are visible while any of
 * their tagged notification types is pending, and listens for the app's message broadcasts between
 * onCreateView and onDestroyView, handing each one to onNotify. It turns setUserVisibleHint and
 * start/stop into onVisibilityChanged calls for subclasses, keeps an arguments bundle that the
 * host activity can merge extras into, and forwards photo pick results or cancellations.
 * Subclasses supply their view through onCreateContentView, which runs after the receiver is
 * registered.
 */
package com.syrorix.edu.im.ui;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.repository2.NotifyType;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;

import java.util.ArrayList;
import java.util.List;

import com.syrorix.pickphoto.PickUtils;
import unnamed.NotifyListener;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.NotifyManager;
import unnamed.AppUrls;
import unnamed.ViewModelBinder;
import unnamed.NotifyInfo;
import com.syrorix.databindingtools.ViewModelInitializer;

/**
 * 基本Fragment
 */
public abstract class ImBaseFragment extends IFragment implements NotifyListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Badge views whose tag holds the notification types they track; onNotify recomputes each
     * one's visibility.
     */
    public List<View> pointViews = new ArrayList<>();
    /**
     * Separate from getArguments: set in onAttach to the framework arguments or a new empty
     * bundle, then extended by mergeArguments.
     */
    public Bundle arguments;
    public CompositeDisposable disposables;
    /**
     * Last value given to setUserVisibleHint; onStart and onStop report visibility changes only
     * while it is true.
     */
    public boolean userVisible;
    public MessageNotifyReceiver messageReceiver;

    @Override
    public void onNotify(NotifyType type, boolean sticky, NotifyInfo info) {
        // Each badge is shown if any of its tagged types still has a pending notification in
        // NotifyManager and hidden otherwise, whatever type this broadcast was about.
        for (View view : pointViews) {
            NotifyType[] tag = (NotifyType[]) view.getTag(R.id.extra_point_tag);
            boolean exist = false;
            for (NotifyType notifyType : tag) {
                if (NotifyManager.INSTANCE.hasNotify(notifyType)) {
                    exist = true;
                    break;
                }
            }
            view.setVisibility(exist ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Sets the badge's visibility now and keeps it so later notifications update it too.
     */
    public void registerPointView(View pointView, NotifyType... tag) {
        updatePointVisibility(pointView, tag);
        pointViews.add(pointView);
    }

    public <T extends ViewDataBinding, O extends ViewModelObservable>
    T inflateBinding(@NonNull LayoutInflater inflater, int layoutId, @Nullable ViewGroup parent, int modelId, Class<O> classType, ViewModelInitializer<O> initializer) {
        View v = inflater.inflate(layoutId, parent, false);
        return ViewModelBinder.bindFragment(this, v, modelId, classType, initializer == null ? null : initializer::onInitialize);
    }

    /**
     * Unchecked cast to the caller's application type; returns null while detached.
     */
    public <T extends Application> T getApp() {
        Activity activity = getActivity();
        if (activity != null) {
            return (T) activity.getApplication();
        }
        return null;
    }

    /**
     * A null bundle is ignored; when a bundle already exists, keys in the new one overwrite
     * matching keys.
     */
    public void mergeArguments(Bundle bundle) {
        if (bundle != null) {
            if (arguments == null) {
                arguments = bundle;
            } else {
                arguments.putAll(bundle);
            }
        }
    }

    public abstract View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without pick data, including results for unrelated requests, is reported as a
        // cancelled pick.
        ArrayList<String> result = PickUtils.getPickResult(requestCode, resultCode, data);
        if (result != null) {
            onPhotosPicked(result);
        } else {
            onPickCancelled();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LocalBroadcastManager localBroadcastManager;
        // The receiver is registered only when attached, and onDestroyView unregisters it under
        // the same checks.
        if (getContext() != null) {
            messageReceiver = new MessageNotifyReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AppUrls.getMessageNotifyAction());
            localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
            localBroadcastManager.registerReceiver(messageReceiver, intentFilter);
        }
        return this.onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Context context = getContext();
        // Clears the host's left menu so a menu set by this fragment does not outlive its view.
        if (context instanceof ImBaseActivity) {
            ((ImBaseActivity) context).setLeftMenu(0, null);
        }

        if (context != null && messageReceiver != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
            localBroadcastManager.unregisterReceiver(messageReceiver);
        }

        // Subscriptions are disposed with the view, not with the fragment.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a fragment last marked visible to the user reports visibility on start and stop.
        if (userVisible) {
            this.onVisibilityChanged(true);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (userVisible) {
            this.onVisibilityChanged(false);
        }

    }

    public void updatePointVisibility(View view, NotifyType... tags) {
        // Stores the tags on the view for onNotify to read back, hides it, then shows it if any
        // tag has a pending notification; with null tags it stays hidden.
        view.setTag(R.id.extra_point_tag, tags);
        view.setVisibility(View.GONE);
        if (tags != null) {
            for (NotifyType tag : tags) {
                if (NotifyManager.INSTANCE.hasNotify(tag)) {
                    view.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // A hint arriving before attachment is only recorded; onStart reports it later.
        if (this.getActivity() != null) {
            this.onVisibilityChanged(userVisible);
        }

    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onPhotosPicked(ArrayList<String> paths) {
    }


    public void onPickCancelled() {
    }

    /**
     * Relays message broadcasts to a NotifyListener, in this class the owning fragment.
     */
    public static class MessageNotifyReceiver extends BroadcastReceiver {
        public NotifyListener listener;

        public MessageNotifyReceiver(NotifyListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Type and info come from the extras as given, so the listener may receive null for
            // either; sticky defaults to false.
            NotifyType type = (NotifyType) intent.getSerializableExtra("extra_type");
            boolean sticky = intent.getBooleanExtra("extra_action", false);
            NotifyInfo info = (NotifyInfo) intent.getSerializableExtra("extra_data");
            listener.onNotify(type, sticky, info);
        }
    }
}
