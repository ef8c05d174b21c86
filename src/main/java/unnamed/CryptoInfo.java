/*
 * Hands a MediaCrypto to ExoPlayer; requiresSecureDecoder is false whenever allowClear is set,
 * otherwise crypto must be non-null and decides per MIME type.
 */
package unnamed;

import com.google.android.exoplayer2.drm.ExoMediaCrypto;

import android.annotation.TargetApi;
import android.media.MediaCrypto;

@TargetApi(16)
public final class CryptoInfo implements ExoMediaCrypto {
    public boolean allowClear;
    public MediaCrypto crypto;

    public MediaCrypto getCrypto() {
        return crypto;
    }

    public boolean requiresSecureDecoder(String mimeType) {
        return !allowClear && crypto.requiresSecureDecoderComponent(mimeType);
    }
}
