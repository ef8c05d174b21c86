/*
 * Static helpers. displayFile opens a file in another app, using a FileProvider content URI on
 * Android N and later and a plain file URI before that, and shows a toast when no app can handle
 * it. The remaining methods choose a default avatar drawable for a user or a discussion, and build
 * a user photo URI that falls back to that default when the profile has no photo URL.
 */
package com.syrorix.edu.im.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cn.com.syrorix.edu.repository2.discuss.DiscussType;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.edu.base.glide.IGlideOptions;
import com.syrorix.edu.im.R;

import java.io.File;

import unnamed.AppAuthorityProvider;

public class Utils {

    public static void displayFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start from a non-activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        // The MIME type is taken from the file URI in both branches, so it does not depend on the
        // provider.
        String mimeType = CommonUtils.getMimeType(context, uri);
        // From N on, passing a file URI to another app throws FileUriExposedException, so a
        // content URI from the app's authority is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, AppAuthorityProvider.getAuthority(), file);
            // Without this grant the receiving app could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.setDataAndType(contentUri, mimeType);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setDataAndType(uri, mimeType);
        }
        // Checking for a handler first avoids ActivityNotFoundException; when there is none, the
        // user gets a toast.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.show(context, context.getString(R.string.im_msg_open_file_fail_and_try_others_app));
        }
    }

    public static int getDefaultUserPhotoResId(UserProfile userProfile) {
        if (userProfile == null) {
            // A null profile falls back to the male default.
            return R.drawable.person_male;
        }
        // Users whose id contains this fixed value get the robot avatar. getId() must be
        // non-null.
        if (userProfile.getId()
            .contains("f3341f56354b4c86adbd1734976515f1")) {
            return R.drawable.ic_robot;
        }
        // Every other user gets a drawable chosen by gender.
        return userProfile.isMale() ? R.drawable.person_male : R.drawable.person_female;
    }

    public static int getDefaultDiscussPhotoResId(DiscussProfile discussProfile) {
        if (discussProfile == null) {
            return R.drawable.chat_discuss;
        }
        // Only the emergency discussion type gets a different icon; every other type and a null
        // profile share the default.
        if (discussProfile.getDiscussType() == DiscussType.emergency) {
            return R.drawable.chat_custom_group;
        }
        return R.drawable.chat_discuss;
    }

    public static String getUserPhotoUri(UserProfile userProfile) {
        // The stored URL wins when it is non-empty; null or empty falls through to the default
        // drawable, so a null profile gives the male default.
        if (userProfile != null) {
            String uri = userProfile.getPhotoUrl();
            if (!TextUtils.isEmpty(uri)) {
                return uri;
            }
        }
        return IGlideOptions.BINDING_RESOURCE(getDefaultUserPhotoResId(userProfile));
    }
}
