/*
 * Paints a single placeholder frame onto a TextureView's surface as soon as that surface becomes
 * available, by handing a locked canvas to a GifTextureView placeholder listener; size changes and
 * frame updates are ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import pl.droidsonroids.gif.GifTextureView;

public class GifSurfaceCallback implements TextureView.SurfaceTextureListener {
    public final GifTextureView.PlaceholderDrawListener callback;

    public GifSurfaceCallback(GifTextureView.PlaceholderDrawListener _callback) {
        callback = _callback;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The Surface wraps the texture only for this one draw and is released once the frame is
        // posted.
        Surface mPlayerSurface = new Surface(surface);
        // A null dirty rect locks the whole surface, so the listener may paint anywhere on it.
        Canvas canvas = mPlayerSurface.lockCanvas(null);
        callback.onDrawPlaceholder(canvas);
        mPlayerSurface.unlockCanvasAndPost(canvas);
        mPlayerSurface.release();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
