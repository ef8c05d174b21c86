/*
 * Single-method callback that is handed an ExoPlayer Metadata instance.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataListener {
    void onMetadata(Metadata metadata);
}
