/*
 * Lists stored friend requests, newest first, and builds the system notification that announces a
 * new one. The static path loads the requester's profile and, when a photo URL exists, fetches the
 * avatar off the main thread. It then posts a notification whose accept action reopens this
 * activity with the requester id. When that id arrives through onCreate or onNewIntent, the
 * matching stored request is accepted and the notice is dismissed. The query live data is shared
 * by the list binding, the long-press delete menu and onPause, which marks every listed request
 * read; onDestroy cancels its subscription.
 */
package com.syrorix.edu.im.ui;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.IObjectBoxLiveData;
import cn.com.syrorix.edu.repository2.entity.FriendRequest;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.IgnoreNewFriendReceiver;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.FriendRequestItemViewModel;

import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.AppUrls;
import unnamed.ApprovalResult;
import com.syrorix.databindingtools.BR;
import unnamed.ChatUtils;
import com.syrorix.databindingtools.BR;
import unnamed.FriendRequestInfo;
import unnamed.FriendRequestRepo;
import unnamed.ImageUtils;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.UserProfileRepository;

public class FriendRequestListActivity extends ImBaseActivity implements OnItemClickListener {

    /**
     * The requester id from an accept tap, held until the first emission that contains that
     * request.
     */
    public String pendingExtraId;
    public IObjectBoxLiveData<FriendRequest> requests;

    /**
     * Observes forever because no lifecycle owner is available here. The observer removes itself
     * on the first non-null profile, so null emissions keep it waiting.
     */
    public static void showFriendRequestNotification(ApprovalResult record) {
        LiveData<UserProfile> profile = AppManager.INSTANCE
                .getService(UserProfileRepository.class).loadFresh(record.id, null).data;
        profile.observeForever(new Observer<UserProfile>() {
            @Override
            public void onChanged(@Nullable UserProfile userProfile) {
                if (userProfile != null) {
                    profile.removeObserver(this);
                    // With a photo URL the avatar is loaded on a background thread before posting;
                    // without one, a bundled drawable is decoded and used at once.
                    if (userProfile.getPhotoUrl() != null) {
                        new AvatarLoadTask(userProfile, record).execute();
                    } else {
                        Resources res = AppManager.INSTANCE.getApplication().getResources();
                        Bitmap bm = BitmapFactory.decodeResource(res, R.drawable.person_male);
                        showNotification(userProfile, record, bm);
                    }
                }
            }
        });
    }

    public static void showNotification(UserProfile userProfile, ApprovalResult record, Bitmap avatar) {
        postNotification(userProfile, record, avatar);
    }

    /**
     * The accept and default intents target the same class, and extras take no part in
     * PendingIntent matching. The distinct request codes 1 and 0 stop FLAG_UPDATE_CURRENT from
     * merging them into one.
     */
    public static void postNotification(UserProfile userProfile, ApprovalResult record, @NonNull Bitmap avatar) {
        Application context = AppManager.INSTANCE.getApplication();
        Intent resultIntent = new Intent(context, FriendRequestListActivity.class);
        resultIntent.putExtra("extra_data", record.id);
        PendingIntent onAccept = PendingIntent.getActivity(context, 1, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Ignore is delivered as a broadcast instead of opening a screen.
        Intent broadcastIntent = new Intent(AppUrls.getFriendRequestIgnoreAction());
        PendingIntent onIgnore = PendingIntent.getBroadcast(context, 2, broadcastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intent = new Intent(context, FriendRequestListActivity.class);
        PendingIntent doDefault = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id given to the constructor is replaced by the one passed to setChannelId.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, userProfile.getId())
                        .setChannelId("cn.com.syrorix.edu.channel")
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.drawable.ic_logo_gray)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .addAction(R.drawable.ic_close_black_24dp, context.getString(R.string.ignore), onIgnore)
                        .addAction(R.drawable.ic_done_black_24dp, context.getString(R.string.accept), onAccept)
                        .setVibrate(new long[0])
                        .setContentTitle(userProfile.getDisplayName() + context.getString(R.string.im_request_adding_you))
                        .setContentText(context.getString(R.string.im_prefix_valid_message) + record.desc)
                        .setContentIntent(doDefault)
                        .setLargeIcon(avatar);

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            // Because the id 120 is fixed, a newer request replaces the previous notice; onStart
            // cancels the same id.
            mNotifyMgr.notify(120, mBuilder.build());
        }
    }

    @NonNull
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pendingExtraId = intent.getStringExtra("extra_data");
        // Opening from the accept action dismisses the notice that carried it.
        if (pendingExtraId != null) {
            IgnoreNewFriendReceiver.cancelFriendRequestNotice(this);
        }
        Query query = AppManager.INSTANCE.getUserBoxStore().boxFor(FriendRequest.class).query()
                .orderDesc(FriendRequestInfo.timeProperty).build();
        requests = new IObjectBoxLiveData<>(query, false);
        bindViewModel(R.layout.layout_list_live_binding_max_height, BR.list, true,
                LiveListViewModel.class, list -> {
                    MediatorLiveData<List<FriendRequestItemViewModel>> data = new MediatorLiveData<>();
                    // Every database change rebuilds all item view models from the full result.
                    data.addSource(requests, input -> {
                        List<FriendRequestItemViewModel> out = new ArrayList<>();
                        if (input != null) {
                            for (FriendRequest o : input) {
                                out.add(new FriendRequestItemViewModel(getApplication(), o));
                                // Accept the request opened from the notification
                                if (o.userId.equals(pendingExtraId)) {
                                    // Cleared before accepting, so a later emission that still
                                    // holds this request does not accept it again.
                                    pendingExtraId = null;
                                    acceptFriendRequest(o);
                                }
                            }
                        }
                        data.setValue(out);
                    });
                    list.setEmptyText(getString(R.string.im_friend_request_empty));
                    list.bindData(BR.data, R.layout.list_item_friend_request, data, null);
                    list.setItemClickListener(this);
                });
        setTitle(getString(R.string.im_friend_request_list));
    }

    public void acceptFriendRequest(FriendRequest request) {
        // The dialog stays up until the returned live data reports a finished result; whether it
        // succeeded is not inspected here.
        showProgress(getString(R.string.im_friend_accepting), true, null);
        FriendRequestRepo repo = AppManager.INSTANCE.getService(FriendRequestRepo.class);
        LiveData<ApiResult<UserProfile>> ld = repo.addFriend(this, request, true);
        if (ld != null) {
            ld.observe(this, result -> {
                if (result != null && result.isFinished()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String id = intent.getStringExtra("extra_data");
        if (id != null) {
            IgnoreNewFriendReceiver.cancelFriendRequestNotice(this);
        }
        // Uses only the current snapshot. If the query has not emitted yet, nothing is accepted,
        // and unlike onCreate the id is not kept for later.
        List<FriendRequest> requestList = requests.getValue();
        if (requestList != null) {
            for (FriendRequest o : requestList) {
                if (o.userId.equals(id)) {
                    acceptFriendRequest(o);
                    // Nulling the id stops any later request in the loop from matching, since
                    // equals(null) is false.
                    id = null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the query subscription created in onCreate.
        requests.cancelSubscription();
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The position indexes the raw request list, which is in the same order as the item view
        // models built from it.
        List<FriendRequest> list = requests.getValue();
        if (list == null || position >= list.size()) {
            return;
        }
        FriendRequest request = list.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] actions = new String[1];
        actions[0] = getString(R.string.delete);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, actions);
        builder.setAdapter(adapter, (dialog, which) -> {
            // Index 0 is the only entry, delete, and removal goes through the repository.
            if (which == 0) {
                AppManager.INSTANCE.getService(FriendRequestRepo.class).removeRequest(request);
            }
        });
        builder.create().show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the fixed-id notice whenever this list becomes visible.
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            mNotifyMgr.cancel(120);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        List<FriendRequest> list = requests.getValue();
        if (list != null) {
            // Marks every listed request read and writes the whole list back in one put, only if
            // at least one flag changed.
            boolean dirty = false;
            for (FriendRequest o : list) {
                if (!o.hasRead) {
                    o.hasRead = true;
                    dirty = true;
                }
            }
            if (dirty) {
                AppManager.INSTANCE.getUserBoxStore().boxFor(FriendRequest.class).put(list);
            }
        }
    }

    /**
     * A static nested class, so it holds no reference to an activity; only the profile and the
     * record travel into the background load.
     */
    public static class AvatarLoadTask extends AsyncTask<Void, Void, Bitmap> {
        public final UserProfile userProfile;
        public final ApprovalResult record;

        public AvatarLoadTask(UserProfile userProfile, ApprovalResult record) {
            this.userProfile = userProfile;
            this.record = record;
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            Application context = AppManager.INSTANCE.getApplication();
            int resId = ChatUtils.getUserAvatarRes(userProfile);
            // Runs off the main thread: it loads the photo at size 144, with a fallback resource
            // chosen from the profile, and crops it to a square.
            return ImageUtils.cropToSquare(ImageUtils.getAvatarBitmap(context,
                    userProfile.getPhotoUrl(), 144, resId));
        }

        @Override
        public void onPostExecute(Bitmap bm) {
            // Runs on the main thread and posts the notification with the loaded bitmap.
            showNotification(userProfile, record, bm);
        }
    }
}
