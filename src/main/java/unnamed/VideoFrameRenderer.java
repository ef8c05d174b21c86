/*
 * Draws video frames from a SurfaceTexture through a projection renderer, kept in step with camera
 * motion and format changes. init must run first on the GL thread: it sets up the renderer,
 * creates the texture and SurfaceTexture, and flags frameAvailable whenever a frame arrives.
 * Format callbacks record the media time for each render time and, when the stereo mode or
 * projection data change, queue a new projection under that time; camera motion goes to the motion
 * tracker. Each draw latches a pending frame, applies the rotation for its recorded time, takes
 * any projection due, then draws with the supplied view matrix.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoFrameRenderer implements MotionListener, RendererListener {

    /**
     * Set from the frame callback, possibly on another thread, and cleared by draw; compareAndSet
     * lets each signal latch at most one texture update.
     */
    public final AtomicBoolean frameAvailable = new AtomicBoolean();
    /**
     * True until the first frame after construction or reset, when draw resets textureTransform to
     * identity.
     */
    public final AtomicBoolean frameSetupPending = new AtomicBoolean(true);
    public final ProjectionRenderer projectionRenderer = new ProjectionRenderer();
    public final CameraMotionTracker motionTracker = new CameraMotionTracker();
    public final TimestampQueue<Long> timestamps = new TimestampQueue<>();
    public final TimestampQueue<Projection> projections = new TimestampQueue<>();
    public final float[] textureTransform = new float[16];
    public final float[] mvpMatrix = new float[16];
    public int textureId;
    public SurfaceTexture surfaceTexture;

    @Nullable
    public byte[] projectionData;
    /**
     * Volatile so a value set from one thread is seen by the format callbacks that read it.
     */
    public volatile int defaultStereoMode = 0;
    /**
     * Starts as NO_VALUE, which the resolved mode equals only if the default is NO_VALUE, so
     * otherwise the first format queues a projection.
     */
    public int stereoMode = Format.NO_VALUE;

    @Override
    public void onCameraMotion(long timeUs, float[] rotation) {
        motionTracker.update(timeUs, rotation);
    }

    @Override
    public void onOutputFormat(long timeUs, long renderTimeNs, Format format) {
        timestamps.add(renderTimeNs, timeUs);
        updateStereoMode(format.projectionData, format.stereoMode, renderTimeNs);

    }


    @Override
    public void reset() {
        // Clears timestamps and motion state but keeps queued projections.
        timestamps.clear();
        motionTracker.reset();
        frameSetupPending.set(true);
    }

    public void draw(float[] viewMatrix, int eye) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GlUtil.checkGlError();

        // Without a new frame, the last texture is redrawn with the same transform.
        if (frameAvailable.compareAndSet(true, false)) {
            Assertions.checkNotNull(surfaceTexture).updateTexImage();
            GlUtil.checkGlError();
            if (frameSetupPending.compareAndSet(true, false)) {
                Matrix.setIdentityM(textureTransform, 0);
            }

            long timestampNs = surfaceTexture.getTimestamp();
            Long lastRotationTimestamp = timestamps.pollNearest(timestampNs);
            // A frame with no recorded time keeps the previous rotation.
            if (lastRotationTimestamp != null) {
                motionTracker.applyRotation(textureTransform, lastRotationTimestamp);
            }

            Projection newProjection = projections.pollUpTo(timestampNs);
            // With no projection returned, the previous one stays in use.
            if (newProjection != null) {
                projectionRenderer.setProjection(newProjection);
            }
        }

        // Recomputed on every call because the view matrix is supplied per call, even when no new
        // frame arrived.
        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, textureTransform, 0);
        projectionRenderer.draw(textureId, mvpMatrix, eye);
    }


    public SurfaceTexture init() {
        GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1);
        GlUtil.checkGlError();
        projectionRenderer.setup();
        GlUtil.checkGlError();
        textureId = GlUtil.createTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(
                (SurfaceTexture surfaceTexture) -> frameAvailable.set(true));
        return surfaceTexture;
    }

    public void setDefaultStereoMode(int stereoMode) {
        defaultStereoMode = stereoMode;
    }


    /**
     * Example: a NO_VALUE stereo mode with a default of 1 resolves to 1; if that mode and the
     * projection bytes match the previous call, nothing is queued.
     */
    public final void updateStereoMode(@Nullable byte[] projectionData, int stereoMode, long inputTimeUs) {
        byte[] oldProjectionData = this.projectionData;
        int oldStereoMode = this.stereoMode;
        this.projectionData = projectionData;
        this.stereoMode = stereoMode == Format.NO_VALUE ? defaultStereoMode : stereoMode;

        // Arrays.equals treats two null arrays as equal, so repeated formats without projection
        // data count as unchanged.
        if (oldStereoMode == this.stereoMode && Arrays.equals(oldProjectionData,
                this.projectionData)) {
            // Nothing changed.
            return;
        }

        Projection projection = null;
        if (this.projectionData != null) {
            projection = ProjectionParser.parse(this.projectionData, this.stereoMode);
        }
        if (projection == null || !ProjectionRenderer.isSupported(projection)) {
            // Fall back to a projection for the stereo mode if there's no projection data, the data is
            // invalid, or the projection is not renderable by this class.
            projection = Projection.createForStereoMode(this.stereoMode);
        }
        projections.add(inputTimeUs, projection);
    }
}
