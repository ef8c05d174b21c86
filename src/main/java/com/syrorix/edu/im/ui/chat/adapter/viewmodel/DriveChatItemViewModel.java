/*
 * Turns a chat message whose extra type is the drive marker into a chat item that shows a shared
 * drive file and opens its detail page. The constructor parses the JSON stored under "extra_data"
 * into a DriveResponseData once, and every getter reads that same object. The click handler passes
 * the parsed object in a Bundle to the detail fragment, so nothing is fetched again.
 */
package com.syrorix.edu.im.ui.chat.adapter.viewmodel;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import com.google.gson.Gson;
import com.syrorix.commontools.util.WindowUtils;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.drive.BR;
import com.syrorix.drive.DriveDetailViewModel;
import com.syrorix.drive.DriveItemViewModel;
import com.syrorix.edu.base.util.StringUtils;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.entity.LTMessage;

public class DriveChatItemViewModel extends BaseChatItemViewModel {
    public static final String TYPE_DRIVE="edu_drive";

    public final DriveResponseData driveResponseData;

    public DriveChatItemViewModel(LTMessage message, MutableLiveData<ChatSetAdapter.OnClickHolder> event) {
        super(message, event);

        // The extra holds the file description as a JSON string, which Gson maps onto
        // DriveResponseData's fields.
        String extraData = message.getExtra().get("extra_data");
        this.driveResponseData = new Gson().fromJson(extraData, DriveResponseData.class);
    }

    /**
     * Checks the extra for null before reading its type, so messages without any extra are simply
     * not drive items.
     */
    public static boolean isDriveType(LTMessage msg) {
        LTMExtra extra = msg.getExtra();
        return extra!=null && TYPE_DRIVE.equals(extra.getType());
    }

    @Override
    public int getContentWidth(){
        int screenWidth = WindowUtils.getScreenWidth(getApplication());
        // The bubble takes half the screen width, for example 540 px on a 1080 px wide screen.
        return screenWidth/2;
    }


    /**
     * 获取
     * */
    public Drawable getFileIcon(){
        // The icon resource is picked from the file extension and whether the entry is a file
        // rather than a folder.
        int imageResource = DriveItemViewModel.getTypeImageResId(driveResponseData.ext,driveResponseData.isFile());
        return ContextCompat.getDrawable(getActivity(),imageResource);
    }

    public String getFileName(){
        return driveResponseData.name;
    }
    public String getFileSize(){
        // The size arrives as a string of bytes, so a null or non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        return StringUtils.getFileDisplaySize(Long.parseLong(driveResponseData.size));
    }


    /**
     * click action
     * */
    public void onDriveClicked(View view){
        Bundle bundle = new Bundle();
        // The already-parsed object travels as a Serializable under the same "extra_data" key the
        // message used.
        bundle.putSerializable("extra_data",driveResponseData);

        SimpleFragment.start(
                getActivity(), getApplication().getString(R.string.drive_file_detail),
                com.syrorix.drive.R.layout.drive_fragment_detail,
                BR.driveDetailVM,
                DriveDetailViewModel.class,
                bundle
        );
    }

}
