/*
 * Shows a shared location as a picture-style row, taking its title and address from the message's
 * location. When no location is attached, it falls back to an unknown-location title and an empty
 * address. Taps retry a failed thumbnail download and open the location display page with the
 * coordinates.
 */
package com.syrorix.edu.im.ui.chat.adapter.viewmodel;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.LocationDisplayActivity;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.im.chat.LTMLocation;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import unnamed.ImageRequestOptions;
import unnamed.ContextUtils;
import unnamed.ImSession;

public class LocationChatItemViewModel extends PictureChatItemViewModel {
    public final LTMLocation location;
    public final String title;
    public final String address;

    public LocationChatItemViewModel(LTMessage message, MutableLiveData<ChatSetAdapter.StatusEvent> events) {
        super(message, events);
        location = message.getLocation();
        if (location != null) {
            title = location.getDesc();
            address = location.getAddress();
        } else {
            title = getApplication().getString(R.string.im_location_unknown);
            address = "";
        }
    }

    @Override
    public int getMaxThumbnailSize() {
        return ContextUtils.getScreenWidth(getApplication()) * 3 / 5;
    }

    @Override
    public void onItemClick(final View v) {
        if (isFailed()) {
            ImSession.getInstance().downloadAttachment(message);
        }

        if (location != null) {
            // Coordinates are passed as a single "lat,lon" string built from the location's
            // values.
            LocationDisplayActivity.start(getActivity(), title, address,
                    String.format("%s,%s", location.getLat(), location.getLon()));
        }
    }

    @Override
    @Bindable
    public String getImagePath() {
        LTMAttachment attachment = getAttachment();
        LTMTransferState state = attachment.getTransferState();

        if (isOutgoing() && message.getState() != LTMState.SEND_SUCCESS) {
            return attachment.getLocalPath();
        } else if (state == LTMTransferState.SUCCESS) {
            return attachment.getLocalPath();
        } else {
            // Unlike the picture row, a failed or pending download shows the default location
            // background rather than a failure image.
            return ImageRequestOptions.drawableUri(R.drawable.ic_location_default_bg);
        }
    }
}
