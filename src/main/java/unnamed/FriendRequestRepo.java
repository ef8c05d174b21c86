/*
 * Keeps friend requests in ObjectBox, with at most one record looked up per user id, and sends
 * friend additions through UserListRepository. saveRequest and saveResponse find a user's record
 * by a case-sensitive match on userId, then update it in place or create it. addFriend watches the
 * network result, and on success marks the request as accepted and sent by this side before saving
 * it. saveRequest can pass a request straight to addFriend.
 */
package unnamed;

import retrofit2.Call;

import io.objectbox.Box;

import com.syrorix.commontools.util.ToastUtils;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.R;
import cn.com.syrorix.edu.repository2.entity.FriendRequest;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public class FriendRequestRepo extends BaseListRepository<FriendRequest, FriendRequestResponse, Void> {
  public FriendRequestRepo(RepositoryConfig config) {
    super(config);
  }
  
  /**
   * Static accessor so the anonymous observer in addFriend can reach this repository's boxStore.
   */
  public static BoxStore getBoxStore(FriendRequestRepo repo) {
    return repo.boxStore;
  }
  
  @Nullable
  @Override
  public Call<IResponse<FriendRequestResponse>> createCall(@NonNull MyProfile myProfile, String userId,
      Void params) {
    return null;
  }
  
  @Nullable
  @Override
  public FriendRequest createOrUpdate(String userId, MutableLiveData<FriendRequest> localSubject,
      Void params, FriendRequestResponse remoteResponse) {
    return null;
  }
  
  @Nullable
  public LiveData<ApiResult<UserProfile>> addFriend(Activity activity, FriendRequest request,
      boolean showMessage) {
    // Returns null without sending anything when currentProfile is null.
    if (currentProfile != null) {
      UserListRepository userListRepository = AppManager.INSTANCE
          .getService(UserListRepository.class);
      LiveData<ApiResult<UserProfile>> requestResult =
          userListRepository.requestFriend(request.userId, activity);
      // Attached without a lifecycle owner. The observer detaches itself on its first call, so it
      // runs only once.
      requestResult.observeForever(new Observer<ApiResult<UserProfile>>() {
        @Override
        public void onChanged(@Nullable ApiResult<UserProfile> result) {
          requestResult.removeObserver(this);
          if (result != null && result.isDone()) {
            Application application = AppManager.INSTANCE.getApplication();
            if (result.isSuccess()) {
              // Timestamp comes from server time rather than the device clock.
              long now = AppManager.INSTANCE.getServerTimeMillis();
              request.message = "";
              request.type = FriendRequest.TYPE_ACCEPT;
              request.iSent = true;
              request.time = now;
              if (showMessage) {
                ToastUtils.show(application, application.getString(R.string.friend_add_success));
              }
              // put inserts the request when it has no id yet and otherwise overwrites the stored
              // row.
              getBoxStore(FriendRequestRepo.this).boxFor(FriendRequest.class).put(request);
            } else {
              if (showMessage) {
                ToastUtils.show(application, application.getString(R.string.friend_add_fail));
              }
            }
          }
        }
      });
      return requestResult;
    }
    return null;
  }
  
  public FriendRequest saveRequest(long time, String userId, int type, String message,
      boolean iSent, boolean passImmediately) {
    Box<FriendRequest> box = boxStore.boxFor(FriendRequest.class);
    QueryBuilder<FriendRequest> builder = box.query();
    // Case-sensitive match, so "Bob" and "bob" give separate records.
    builder.equal(FriendRequestInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_SENSITIVE);
    Query<FriendRequest> query = builder.build();
    // Returns null when no record exists, which leads to creating a new one below.
    FriendRequest request = query.findFirst();
    if (request == null) {
      request = new FriendRequest();
      request.userId = userId;
    }
    request.type = type;
    request.time = time;
    request.message = message;
    // Every saved request is marked unread, including a record that was read before.
    request.hasRead = false;
    request.iSent = iSent;
    box.put(request);
    // A pending request with passImmediately set and a profile present is accepted at once through
    // addFriend with a null activity, and the method returns null. Otherwise the pending request
    // is returned to the caller.
    if (request.type == FriendRequest.TYPE_REQUEST) {
      if (passImmediately && currentProfile != null) {
        addFriend(null, request, true);
      } else {
        return request;
      }
    } else if (request.type == FriendRequest.TYPE_ACCEPT) {
      // An accepted request refreshes the user's profile and shows a toast. It then falls through
      // to return null.
      AppManager.INSTANCE.getService(UserProfileRepository.class).refresh(userId, null);
      
      Application application = AppManager.INSTANCE.getApplication();
      ToastUtils.show(application, application.getString(R.string.friend_request_passed));
    }
    return null;
  }
  
  public void removeRequest(FriendRequest request) {
    boxStore.boxFor(FriendRequest.class).remove(request);
  }
  
  public void saveResponse(String userId, FriendRequestResponse response) {
    Box<FriendRequest> box = boxStore.boxFor(FriendRequest.class);
    QueryBuilder<FriendRequest> builder = box.query();
    builder.equal(FriendRequestInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_SENSITIVE);
    Query<FriendRequest> query = builder.build();
    FriendRequest request = query.findFirst();
    if (request == null) {
      request = new FriendRequest();
      request.userId = userId;
    }
    request.type = response.type;
    request.time = response.time;
    request.message = response.message;
    // Unlike saveRequest, a stored response is marked as read and as sent by this side.
    request.hasRead = true;
    request.iSent = true;
    box.put(request);
  }
}
