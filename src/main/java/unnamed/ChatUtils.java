/*
 * Chat helpers: a name ordering that mixes Chinese characters, compared by pinyin, with ASCII
 * letters and other characters, plus opening files in an external app. The rest picks avatar and
 * discussion icon resources and guesses MIME types. compareNames recurses on pinyin strings and
 * uses toUpperLetter for case-insensitive letter checks.
 */
package unnamed;

import com.syrorix.commontools.CommonUtils;

import com.syrorix.commontools.util.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cn.com.syrorix.edu.repository2.discuss.DiscussType;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.R;

import java.io.File;

public class ChatUtils {
    /**
     * Null names sort after non-null ones, and two nulls are equal.
     */
    public static int compareNames(String name1, String name2) {
        if (name1 == null && name2 != null)
            return 1;
        if (name2 == null && name1 != null)
            return -1;

        if (name1 == null)
            return 0;

        int len = Math.min(name1.length(), name2.length());
        char char1;
        char char2;
        for (int i = 0; i < len; i ++) {
            char1 = name1.charAt(i);
            char2 = name2.charAt(i);
            if (char1 == char2) continue;

            // Two Chinese characters compare by their pinyin; equal pinyin moves on to the next
            // character.
            if (PinyinUtils.isChinese(char1) && PinyinUtils.isChinese(char2)) {
                int result = compareNames(PinyinUtils.toPinyin(char1), PinyinUtils.toPinyin(char2));
                if (result != 0)
                    return result;
            } else if (PinyinUtils.isChinese(char1)) {
                // A Chinese character against a letter compares the pinyin's first char with the
                // upper-case letter, and the Chinese side sorts after on a tie. Against a
                // non-letter, the Chinese side comes first.
                int upChar2 = toUpperLetter(char2);
                String pinyin1 = PinyinUtils.toPinyin(char1);
                if (upChar2 != -1)
                    return pinyin1.charAt(0) == (char)upChar2 ? 1 : pinyin1.charAt(0) - (char)upChar2;
                else
                    return -1;
            } else if (PinyinUtils.isChinese(char2)) {
                int upChar1 = toUpperLetter(char1);
                String pinyin2 = PinyinUtils.toPinyin(char2);
                if (upChar1 != -1)
                    return (char)upChar1 == pinyin2.charAt(0) ? -1 : (char)upChar1 - pinyin2.charAt(0);
                else
                    return 1;
            } else {
                // Letters compare case-insensitively and sort before non-letters; two non-letters
                // compare by raw char code.
                int upChar1 = toUpperLetter(char1);
                int upChar2 = toUpperLetter(char2);

                if (upChar1 != -1 && upChar2 != -1) {
                    return upChar1 - upChar2;
                } else if (upChar1 != -1) {
                    return -1;
                } else if (upChar2 != -1) {
                    return 1;
                } else {
                    return char1 - char2;
                }
            }

        }

        // If the common prefix matches, the shorter name comes first: "Ann" against "Anna" gives
        // -1.
        return name1.length() - name2.length();
    }

    /**
     * Returns the upper-case code of an ASCII letter ('b' gives 66), or -1 for anything else.
     */
    public static int toUpperLetter(char c) {
        if (c >= 'A' && c <= 'Z')
            return c;
        if (c >= 'a' && c <= 'z')
            return c + 'A' - 'a';
        return -1;
    }

    /**
     * On Android N and above the file is shared through a FileProvider content URI with a read
     * grant, otherwise as a file URI. The MIME type always comes from the file URI. If no app can
     * handle the intent, a toast is shown instead.
     */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileUri = Uri.fromFile(file);
        String type = CommonUtils.getMimeType(context, fileUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, AppUrls.getFileProviderAuthority(), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setDataAndType(uri, type);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.setDataAndType(fileUri, type);
        }

        if(intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.show(context, context.getString(R.string.im_msg_open_file_fail_and_try_others_app));
        }
    }

    public static int getDiscussIcon(DiscussProfile discussProfile) {
        if (discussProfile == null)
            return R.drawable.chat_discuss;
        if (discussProfile.getDiscussType() == DiscussType.emergency)
            return R.drawable.chat_custom_group;
        return R.drawable.chat_discuss;
    }

    /**
     * A null profile gets the male default, and an id containing the fixed robot id gets the robot
     * icon.
     */
    public static int getUserAvatarRes(UserProfile profile) {
        if (profile == null) {
            return R.drawable.person_male;
        }

        // Robot account
        if (profile.getId().contains("f3341f56354b4c86adbd1734976515f1")) {
            return R.drawable.ic_robot;
        }

        if (profile.isMale()) {
            return R.drawable.person_male;
        } else {
            return R.drawable.person_female;
        }
    }

    /**
     * Falls back to "text/plain" when the path is null or the retriever throws.
     */
    public static String getMimeType(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (path != null)
            try {
                retriever.setDataSource(path);
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return "text/plain";
    }

    /**
     * Returns an image URI, not a name: the profile's photo URL if it is non-empty, else a
     * resource URI for the avatar from getUserAvatarRes.
     */
    public static String getDisplayName(UserProfile profile) {
        if (profile != null) {
            String photoUrl = profile.getPhotoUrl();
            if (!TextUtils.isEmpty(photoUrl))
                return photoUrl;
        }

        return ImageRequestOptions.toResourceUri(getUserAvatarRes(profile));
    }
}
