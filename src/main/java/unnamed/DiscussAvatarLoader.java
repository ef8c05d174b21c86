/*
 * Picks one image URL for a chat group from the comma-separated member photos of its
 * DiscussProfile and shows it. getUrl does the picking, getAvatarUrl wraps the URL in a LiveData,
 * and load puts either the photo or the placeholder drawable into an ImageView.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.syrorix.edu.im.R;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

/**
 * A chat group's avatar: the first of its members' photos (memberPhotos, comma separated), or the
 * group placeholder when it has none.
 */
public class DiscussAvatarLoader {
    /**
     * May be null, in which case getUrl returns null.
     */
    public final DiscussProfile profile;

    public DiscussAvatarLoader(DiscussProfile profile) {
        this.profile = profile;
    }

    /**
     * The options argument is ignored, and each call builds a new loader.
     */
    public static DiscussAvatarLoader of(DiscussProfile profile, Object options) {
        return new DiscussAvatarLoader(profile);
    }

    /**
     * Keeps only the text before the first comma, trimmed: " a.jpg , b.jpg" gives "a.jpg", while
     * ",b.jpg" gives an empty first piece and so null, not the second photo.
     */
    public String getUrl() {
        String photos = profile == null ? null : profile.getMemberPhotos();
        if (TextUtils.isEmpty(photos)) return null;
        String first = photos.split(",")[0].trim();
        return first.isEmpty() ? null : first;
    }

    /**
     * The LiveData gets its value once, at creation, and nothing here sets it again.
     */
    public LiveData<String> getAvatarUrl() {
        return new MutableLiveData<>(getUrl());
    }

    public static void load(DiscussProfile profile, ImageView imageView) {
        String url = of(profile, null).getUrl();
        // Without a URL the placeholder is set directly and Glide is not called.
        if (url == null) {
            imageView.setImageResource(R.drawable.ic_avatar_loading_radius);
        } else {
            Glide.with(imageView).load(url).placeholder(R.drawable.ic_avatar_loading_radius).into(imageView);
        }
    }
}
