/*
 * Builds the extra-function panel of a chat input and handles taps on its entries. The constructor
 * fills functionList with five items in a fixed order: photo, video, file, location and receipt.
 * onClick routes each tap by view id to a picker, a permission request, an activity start or the
 * receipt toggle. Results come back through the owning ChatFragment, which hands picked media to
 * onPhotoPicked for sending to chatId with chatType.
 */
package com.syrorix.edu.im.ui.chat.helper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.base.helper.ImageHelper;
import com.syrorix.edu.base.ui.FileSelectorFragment;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.LocationFindActivity;
import com.syrorix.edu.im.ui.chat.ChatFragment;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.logic.LTIMClient;
import com.syrorix.pickphoto.PickUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatInputPanels;
import unnamed.ChatSettings;

public class ChatExtraFunctionsHelper implements View.OnClickListener {
    public ChatFragment fragment;
    public String chatId;
    public LTChatType chatType;
    /**
     * Position matters here, because onClick updates the receipt entry by index 4.
     */
    public final List<ChatInputPanels.ExtraItem> functionList = new ArrayList<>();


    public ChatExtraFunctionsHelper(ChatFragment fragment, String chatId, LTChatType chatType) {
        this.fragment = fragment;
        this.chatId = chatId;
        this.chatType = chatType;

        Context context = fragment.getContext();
        // Without a context the list stays empty, so the panel has no items.
        if(context!=null){
            functionList.add(new ChatInputPanels.ExtraItem(R.id.extra_photo,context.getString(R.string.im_chat_extra_label_pick),R.drawable.ic_chat_image,this));
            functionList.add(new ChatInputPanels.ExtraItem(R.id.extra_capture,context.getString(R.string.im_chat_extra_label_video),R.drawable.ic_chat_video,this));
            functionList.add(new ChatInputPanels.ExtraItem(R.id.extra_file,context.getString(R.string.im_chat_extra_label_file),R.drawable.ic_chat_file,this));
            functionList.add(new ChatInputPanels.ExtraItem(R.id.extra_location,context.getString(R.string.im_chat_extra_label_location),R.drawable.ic_chat_site,this));
            // The receipt entry's label and icon reflect the current setting, offering to exit
            // receipt mode when it is already on.
            functionList.add(new ChatInputPanels.ExtraItem(R.id.extra_receipt,context.getString(fragment.isReceiptEnabled()?R.string.im_chat_extra_label_exit_receipt:R.string.im_chat_extra_label_receipt),fragment.isReceiptEnabled()?R.drawable.ic_chat_return_pre:R.drawable.ic_chat_return,this));

        }

    }

    /**
     * actions
     * */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        Context context = view.getContext();

        if(id==R.id.extra_photo){
            choicePhotoWrapper(fragment);
        } else if (id==R.id.extra_capture) {
            videoClicked();
        } else if (id==R.id.extra_speech) {
            // speech input has no action here
        } else if (id==R.id.extra_location) {
            locationClicked();
        } else if (id==R.id.extra_file) {
            //open our file browser in this case

            Intent intent = PlaceholderActivity.getIntent(fragment.getContext(),context.getString(R.string.select_file),FileSelectorFragment.class,null);
            // The fragment's result handling must match this request code.
            fragment.startActivityForResult(intent, FileSelectorFragment.REQUEST_CODE);
        } else if (id==R.id.extra_receipt) {
            // The receipt setting is read from stored per-chat settings, flipped and saved back,
            // so it persists across sessions.
            ChatSettings config = ChatSettings.loadSettings(context, fragment.getChatId(), fragment.getChatType());
            config.receiptEnabled = !config.receiptEnabled;

            ChatSettings.saveSettings(context, config);

            // The receipt item is the fifth one added in the constructor, and changing that order
            // would make this update the wrong entry.
            ChatInputPanels.ExtraItem receiptFunction = functionList.get(4);
            receiptFunction.iconRes=config.receiptEnabled?R.drawable.ic_chat_return_pre:R.drawable.ic_chat_return;
            receiptFunction.text = context.getString(config.receiptEnabled?R.string.im_chat_extra_label_exit_receipt:R.string.im_chat_extra_label_receipt);

            // Changing the item's fields alone does not redraw anything, so the fragment refreshes
            // the panel adapter and hint.
            fragment.refreshAdapterAndHint();
        }
    }


    public void locationClicked(){
        Context context = fragment.getContext();
        if(context!=null){
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
                // Request code 5 marks this location permission request in the fragment's
                // callback. The picker opens only when permission is already granted.
                fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 5);
            }else {
                Intent intent = new Intent(context, LocationFindActivity.class);
                // Request code 4 distinguishes the location result from the file selector result.
                fragment.startActivityForResult(intent, 4);
            }
        }

    }

    public void choicePhotoWrapper(Fragment fragment){
        // At most 9 photos or videos can be picked in one go.
        int maxSelected = 9;
        PickUtils.startPhotosVideosPick(fragment,maxSelected);
    }

    public void videoClicked() {
        Context context = fragment.getContext();
        if(context!=null){
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED){
                // Request code 6 marks the camera permission request, and capture starts only when
                // the camera is already allowed.
                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA},
                        6);
            }else {
                PickUtils.startVideoCapture(fragment.getActivity(),134217728);
            }
        }

    }


    public void onPhotoPicked(ArrayList<String> absolutePhotoPath) {
        if (absolutePhotoPath != null) {
            // The paths are copied into an array to pass to ImageHelper.compress. The callback
            // then gets the processed list.
            String[] localMedia = new String[absolutePhotoPath.size()];
            absolutePhotoPath.toArray(localMedia);

            ImageHelper.compress(fragment.getActivity(), sendList -> {
                for (String media : sendList) {
                    // Videos go out through sendVideo and photos through sendPicture. Any other
                    // file type is skipped, and each send reads the current receipt setting.
                    if (PickUtils.isVideo(media)) {
                        LTIMClient.getChatManager().sendVideo(chatId, "", "", media, chatType, null, null, null, fragment.isReceiptEnabled());
                    }
                    //过滤非图片
                    else if (PickUtils.isPhoto(media)) {
                        LTIMClient.getChatManager().sendPicture(chatId, "", "", media, chatType, false, null, null, null, fragment.isReceiptEnabled());
                    }
                }
            }, localMedia);
        }
    }

}
