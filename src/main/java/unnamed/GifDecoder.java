package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * Decoder over GIF data exposed through getData. Reused bitmaps and arrays come from a
 * BitmapProvider and should go back to it through the matching release method.
 */
public interface GifDecoder {
    /**
     * An interface that can be used to provide reused {@link android.graphics.Bitmap}s to the decoder
     * to use for frame decoding.
     */
    public interface BitmapProvider {
        /**
         * Returns an {@link Bitmap} with exactly the given width, height, and
         * {@link android.graphics.Bitmap.Config}.
         *
         * @param width  The width in pixels of the desired {@link android.graphics.Bitmap}.
         * @param height The height in pixels of the desired {@link android.graphics.Bitmap}.
         * @param config The {@link Bitmap.Config} of the desired
         *               {@link Bitmap}.
         */
        @NonNull
        Bitmap obtainBitmap(int width, int height, @NonNull Bitmap.Config config);

        /**
         * Releases the given {@link android.graphics.Bitmap} back to the pool.
         */
        void releaseBitmap(@NonNull Bitmap bitmap);

        /**
         * Returns a byte array used to decode gif frame data.
         *
         * @param size Size of desired byte array.
         */
        @NonNull
        byte[] obtainByteArray(int size);

        /**
         * Releases the given byte array back to the pool.
         */
        void releaseByteArray(@NonNull byte[] bytes);

        /**
         * Returns an int array used to decode active frame pixels.
         *
         * @param size Size of desired int array.
         */
        @NonNull
        int[] obtainIntArray(int size);

        /**
         * Release the given array back to the pool
         */
        void releaseIntArray(@NonNull int[] array);
    }

    /**
     * May return null, so callers must check the result before using it.
     */
    @Nullable
    Bitmap getNextFrame();

    void advance();

    int getFrameCount();

    void clear();

    int getCurrentFrameIndex();

    void setDefaultBitmapConfig(@NonNull Bitmap.Config config);

    void resetLoop();

    @NonNull
    ByteBuffer getData();

    int getWidth();

    int getHeight();
}
