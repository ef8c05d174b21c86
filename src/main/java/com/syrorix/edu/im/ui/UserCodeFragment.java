/*
 * Shows the current user's QR code card. When the view is created it renders a QR bitmap from the
 * host activity's intent extras, sets an optional tip text, and fills in the avatar and display
 * name from the app-wide profile. As a Runnable it posts itself to a Handler five minutes after
 * onCreate. Each run rebuilds the "ENCODE_DATA" extra in the activity's intent, redraws the bitmap
 * and posts itself again, until onDestroy clears the Handler.
 */
package com.syrorix.edu.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.commontools.util.WindowUtils;
import com.syrorix.edu.base.GlideBindAdapter;
import com.syrorix.edu.im.QRCodeConstants;
import com.syrorix.edu.im.R;

import unnamed.QRCodeBitmapBuilder;
import unnamed.AppContextHolder;

public class UserCodeFragment extends ImBaseFragment implements Runnable {

    public int minScreenSize;
    public ImageView codeView;

    public Handler handler = new Handler();

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must be set before setQRCodeView runs, because the bitmap side length is derived
        // from it.
        minScreenSize = WindowUtils.getMinScreenSize(inflater.getContext());
        View view = inflater.inflate(R.layout.fragment_user_code, container, false);
        codeView = view.findViewById(R.id.iv_user_code_qr);

        // The extras may be null. The builder then gets null data, and the tip step below is
        // skipped.
        Bundle data = getActivity().getIntent().getExtras();
        setQRCodeView(data);

        ImageView userPhoto = view.findViewById(R.id.iv_user_code_photo);
        TextView nameView = view.findViewById(R.id.tv_user_code_name);
        TextView tipsView = view.findViewById(R.id.tv_user_code_content);

        if (data != null) {
            String tip = data.getString("extra_data_second");
            if (!TextUtils.isEmpty(tip)) {
                tipsView.setText(tip);
            }
        }

        // Avatar and name are filled only when a profile is loaded; otherwise the layout's
        // defaults stay.
        if (AppContextHolder.instance.getMyProfile().getUserProfile() != null) {
            GlideBindAdapter.loadAvatarImageByProfile(userPhoto, AppContextHolder.instance.getMyProfile().getUserProfile(), false);
            nameView.setText(AppContextHolder.instance.getMyProfile().getUserProfile().getDisplayName());
        }
        return view;
    }

    private void setQRCodeView(Bundle data) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The bitmap side is the smaller screen dimension minus a 40dp margin. For example, 1080
        // px at density 3 gives 1080 - 120 = 960 px.
        QRCodeBitmapBuilder builder = new QRCodeBitmapBuilder(activity, data, minScreenSize - CommonUtils.dp2px(activity, 40.0F), false);
        Bitmap bitmap = builder.build();
        // codeView is null if run() fires before the view is created, and a null bitmap leaves the
        // previous image in place.
        if (codeView != null && bitmap != null) {
            codeView.setImageBitmap(bitmap);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 300000 ms is five minutes. The first refresh is scheduled at creation, not when the view
        // appears.
        handler.postDelayed(this, 300000);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback, so no run() fires after the fragment is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Regenerates the QR code content and reschedules itself every five minutes
    @Override
    public void run() {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Intent intent = activity.getIntent();
        String id = intent.getStringExtra("extra_id");
        String secId = intent.getStringExtra("extra_id_second");
        // Returning here does not post again, so a missing id ends the refresh loop for good.
        if (id == null || secId == null) {
            return;
        }
        // The new payload is written into the activity's own intent, so later reads of its extras,
        // including rotation rebuilding the view, see the fresh content.
        intent.putExtra("ENCODE_DATA", secId + QRCodeConstants.encode(id));
        setQRCodeView(intent.getExtras());
        handler.postDelayed(this, 300000);
    }
}
