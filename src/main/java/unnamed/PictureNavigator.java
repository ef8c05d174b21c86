package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syrorix.edu.im.ui.chat.ChatFragment;
import com.syrorix.edu.im.ui.display.DisplayPagerViewActivity;
import com.syrorix.edu.im.ui.display.PicturePagerViewActivity;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import java.io.File;

/**
 * Opens a chat message's picture (the chat's picture pager) or video (the viewer) from its row,
 * with the row's view as the shared element "picture_show". The row's position is kept under the
 * message id, so that ChatActivity can hand the element back when the pager returns that id.
 */
public final class PictureNavigator {
    private PictureNavigator() {
    }

    public static void openPicture(ChatFragment fragment, long messageId, View view) {
        Activity activity = fragment.getActivity();
        LTMessage message = ImSession.getInstance().queryMessageLocal(messageId);
        if (activity == null || message == null) {
            return;
        }
        remember(fragment, message);
        LTMAttachment attachment = message.getAttachment().getTarget();
        Intent intent = new Intent(activity, PicturePagerViewActivity.class);
        intent.putExtra("extra_chat_ts", message.getTs());
        intent.putExtra("extra_chat_picture_path", attachment != null ? attachment.getLocalPath() : null);
        view.setTransitionName("picture_show");
        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, view, "picture_show").toBundle());
    }

    public static void navigate(ChatFragment fragment, long messageId, View view) {
        Activity activity = fragment.getActivity();
        LTMessage message = ImSession.getInstance().queryMessageLocal(messageId);
        LTMAttachment attachment = message != null ? message.getAttachment().getTarget() : null;
        if (activity == null || attachment == null || attachment.getLocalPath() == null) {
            return;
        }
        remember(fragment, message);
        DisplayPagerViewActivity.start(activity, Uri.fromFile(new File(attachment.getLocalPath())), view);
    }

    private static void remember(ChatFragment fragment, LTMessage message) {
        int position = fragment.getAdapter().getItems().indexOf(message);
        if (position >= 0) {
            fragment.getScrollPositions().put((int) message.getId(), position);
        }
    }
}
