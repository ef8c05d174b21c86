package unnamed;

import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** A data source for reading from a local asset. */
public final class AssetDataSource extends BaseDataSource {

  /** Thrown when an IOException is encountered while reading a local asset. */
  public static final class a extends IOException {
    public a(IOException cause) {
      super(cause);
    }
  }

  public final AssetManager e;

  @Nullable public Uri f;
  @Nullable public InputStream g;
  public long h;
  public boolean i;

  public AssetDataSource(Context context) {
      super(false);
      e = context.getAssets();
  }

  @Override
  public long open(DataSpec dataSpec) throws a {
    try {
      f = dataSpec.uri;
      String path = f.getPath();
      // AssetManager expects paths relative to the assets root, so the prefix or one leading slash
      // is stripped. For example, "/android_asset/a/b.mp4" becomes "a/b.mp4".
      if (path.startsWith("/android_asset/")) {
        path = path.substring(/* beginIndex= */ "/android_asset/".length());
      } else if (path.startsWith("/")) {
        path = path.substring(/* beginIndex= */ 1);
      }
      transferInitializing(dataSpec);
      g = e.open(path, AssetManager.ACCESS_RANDOM);
      // A short skip means the requested position lies past the end of the asset.
      long skipped = g.skip(dataSpec.position);
      if (skipped < dataSpec.position) {
        throw new EOFException();
      }
      // Here and in h, -1 means the length is unknown.
      if (dataSpec.length != -1L) {
        h = dataSpec.length;
      } else {
        h = g.available();
        if (h == Integer.MAX_VALUE) {
          // Treat a saturated available() value as an unknown length.
          h = -1L;
        }
      }
    } catch (IOException e) {
      throw new a(e);
    }

    // Set only after opening succeeded, so close() calls transferEnded() once and only for an opened source.
    i = true;
    transferStarted(dataSpec);

    return h;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws a {
    // A zero-length request returns 0 even at the end. h == 0 means the requested length has been
    // fully read.
    if (readLength == 0) {
      return 0;
    } else if (h == 0) {
      return -1;
    }

    int bytesRead;
    try {
      // Capped at the remaining length. For example, h=100 and readLength=4096 read at most 100
      // bytes.
      int bytesToRead =
          h == -1L ? readLength : (int) Math.min(h, readLength);
      bytesRead = g.read(buffer, offset, bytesToRead);
    } catch (IOException e) {
      throw new a(e);
    }

    // Running out early is an error only when a length was known. An unknown length ends normally.
    if (bytesRead == -1) {
      if (h != -1L) {
        // End of stream reached having not read sufficient data.
        throw new a(new EOFException());
      }
      return -1;
    }

    if (h != -1L) {
      h -= bytesRead;
    }
    bytesTransferred(bytesRead);
    return bytesRead;
  }

  @Override
  @Nullable
  public Uri getUri() {
    return f;
  }

  @Override
  public void close() throws a {
    // Fields are cleared in finally even if closing throws, so a repeated close does no further
    // work.
    f = null;
    try {
      if (g != null) {
        g.close();
      }
    } catch (IOException e) {
      throw new a(e);
    } finally {
      g = null;
      if (i) {
        i = false;
        transferEnded();
      }
    }
  }
}
