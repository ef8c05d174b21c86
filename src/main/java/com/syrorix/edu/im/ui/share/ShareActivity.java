/*
 * Lets the user send shared or forwarded content to one chat. onCreate works out the content: an
 * Android share intent gives a picture, plain text or other file from its MIME type, while an
 * intent built by forwardMessage gives the type and data directly; with no signed-in profile a
 * logout broadcast goes out instead. The screen binds ShareViewModel, whose rows call sendTo for a
 * chosen target or open a picker whose result comes back through onActivityResult. sendTo sends
 * through MessageManager2 according to the type, then confirms or opens the chat, and finishes.
 */
package com.syrorix.edu.im.ui.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseActivity;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.share.viewmodel.ShareViewModel;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.chat.LTMLocation;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import unnamed.AppManager;
import unnamed.AppUrls;
import com.syrorix.databindingtools.BR;
import unnamed.ChatSettings;
import unnamed.ContextUtils;
import unnamed.MessageManager2;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.ViewModelBinder;

public class ShareActivity extends ImBaseActivity {
    /**
     * Kind of content to send; set in onCreate from the MIME type or the forwarded extra, and used
     * by sendTo to pick the send call.
     */
    public LTMType messageType;
    /**
     * True only on the forward path; sendTo then shows a toast instead of opening the chat.
     */
    public boolean fromForward;
    /**
     * Text body or file path, depending on messageType.
     */
    public String sharedContent;

    /**
     * Packs a message into the extras this activity reads: "extra_type" always, "extra_data" with
     * the text or attachment path, "extra_action" with the location as JSON, and
     * "extra_data_second" with the serialized extra. Types outside the switch carry no data.
     */
    public static void forwardMessage(Context context, LTMessage forwardMessage){
        Intent intent = new Intent(context, ShareActivity.class);
        LTMType messageType = forwardMessage.getMessageType();
        intent.putExtra("extra_type", messageType);
        switch (messageType) {
            case TEXT:
                intent.putExtra("extra_data", forwardMessage.getContent());
                break;
            case LOCATION:
                intent.putExtra("extra_action", new Gson().toJson(forwardMessage.getLocation()));
                // falls through: the attachment path is forwarded along with the location
            case PICTURE:
            case VIDEO:
            case VOICE:
            case FILE:
                intent.putExtra("extra_data", forwardMessage.getAttachment().getTarget().getPath());
                break;
        }
        LTMExtra extra = forwardMessage.getExtra();
        if (extra != null) {
            // sendTo reads this back from getIntent() and converts it to an LTMExtra.
            intent.putExtra("extra_data_second", new LTMExtra.LTMExtraConverter().convertToDatabaseValue(extra));
        }
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 22 is the request code the contact and group pickers are started with; their result is
        // expected to carry "extra_id" and "extra_type", the keys the static sendTo writes. A null
        // data intent or a bad extra lands in the catch and nothing is sent.
        if (requestCode == 22 && resultCode == RESULT_OK) {
            try {
                String targetId = data.getStringExtra("extra_id");
                LTChatType chatType = (LTChatType) data.getSerializableExtra("extra_type");
                sendTo(targetId, chatType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = setContent(R.layout.activity_share, true);
        setTitle(R.string.message_send_to);
        ViewModelBinder.bindActivity(this, view, BR.shareModel, ShareViewModel.class, null);
        // With no signed-in user profile nothing is loaded and a logout broadcast is sent instead.
        if (AppManager.INSTANCE.getProfileOrDefault().getUserProfile() != null) {
            Intent intent = getIntent();
            String mimeType = intent.getType();
            intent.getData();
            if (mimeType != null) { // Handle sharing
                // Substring match, so any image type such as "image/png" counts; only the exact
                // "text/plain" is text, and any other type that comes with a stream is sent as a
                // file.
                if (mimeType.contains("image/")) {
                    messageType = LTMType.PICTURE;
                    Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    sharedContent = ContextUtils.getFilePathFromUri(this, imageUri);
                    intent.putExtra("extra_data", imageUri);
                } else if (mimeType.equals("text/plain")) {
                    messageType = LTMType.TEXT;
                    sharedContent = intent.getStringExtra(Intent.EXTRA_TEXT);
                } else if (intent.hasExtra(Intent.EXTRA_STREAM)) {
                    messageType = LTMType.FILE;
                    Uri docUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    sharedContent = ContextUtils.getFilePathFromUri(this, docUri);
                    intent.putExtra("extra_data", docUri);
                } else {
                    // Reached for a non-text type with no stream, for example "text/html" shared
                    // without EXTRA_STREAM.
                    finish();
                }
            } else { // Handle forward message
                // Reads the extras written by forwardMessage.
                messageType = (LTMType) intent.getSerializableExtra("extra_type");
                sharedContent = intent.getStringExtra("extra_data");
                fromForward = true;
            }
        }else {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(AppUrls.getLogoutAction()));
        }
    }

    /**
     * Sets RESULT_OK with the chosen id and chat type on the given activity and finishes it, in
     * the shape onActivityResult reads.
     */
    public static void sendTo(FragmentActivity activity, String id, LTChatType type) {
        Intent intent = new Intent();
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_type", type);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Sends the held content to one target: the read-receipt flag comes from that chat's saved
     * settings, the optional extra is rebuilt from the intent, and the send call is picked by
     * messageType. Any other type sends nothing but still finishes.
     */
    public void sendTo(String id, LTChatType chatType) {
        boolean receiptEnabled = ChatSettings.loadSettings(this, id, chatType).receiptEnabled;
        String extraSecond = getIntent().getStringExtra("extra_data_second");
        LTMExtra extra = null;
        if (extraSecond != null) {
            extra = new LTMExtra.LTMExtraConverter().convertToEntityProperty(extraSecond);
        }
        if (messageType == LTMType.TEXT) {
            MessageManager2.getInstance().sendText(id, "", "",sharedContent, chatType, null, extra, null, receiptEnabled);
        } else if (messageType == LTMType.PICTURE) {
            MessageManager2.getInstance().sendPicture(id, "", "",sharedContent, chatType, false, null, extra, null, receiptEnabled);
        } else if (messageType == LTMType.VOICE) {
            MessageManager2.getInstance().sendVoiceMsg(id, "", "",sharedContent, chatType, null, extra, null, receiptEnabled);
        } else if (messageType == LTMType.FILE) {
            MessageManager2.getInstance().sendFile(id, "", "",sharedContent, chatType, null, extra, null, receiptEnabled);
        } else if (messageType == LTMType.VIDEO) {
            MessageManager2.getInstance().sendVideo(id, "", "",sharedContent, chatType, null, extra, null, receiptEnabled);
        } else if (messageType == LTMType.LOCATION) {
            Gson gson = new Gson();
            // The location travels as JSON in "extra_action", which only forwardMessage sets.
            String actionJson = getIntent().getStringExtra("extra_action");
            LTMLocation location = gson.fromJson(actionJson, LTMLocation.class);
            MessageManager2.getInstance().sendLocation(id, "", "",sharedContent, chatType, location, null, extra, null, receiptEnabled);
        }
        // A forward only confirms with a toast; a share opens the chat with the chosen target.
        if (fromForward) {
            ToastUtils.show(this, getString(R.string.im_send_success));
        } else {
            ChatActivity.startChat(ShareActivity.this, id, chatType);
        }
        finish();
    }
}
