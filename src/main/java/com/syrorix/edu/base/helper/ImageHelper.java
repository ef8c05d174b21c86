/*
 * Prepares local photos for upload and edits one image file in place. CompressAsyncTask runs off
 * the main thread and reduces any existing photo larger than 1 MiB through an ImageHelper. It
 * passes other existing files through unchanged and drops missing ones, then hands the resulting
 * paths to a listener on the main thread. upload chains that task to an API upload per resulting
 * path and drives an optional progress dialog. An ImageHelper instance owns mImageFile, which
 * compress, drawTextInPhoto, destory and the instance-state methods all act on.
 */
package com.syrorix.edu.base.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.commontools.ui.IProgressDialog;
import com.syrorix.commontools.util.FileUtils;
import com.syrorix.edu.base.R;
import com.syrorix.edu.base.util.BitmapUtils;
import com.syrorix.pickphoto.PickUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import unnamed.AppContextHolder;
import unnamed.ApiResult;
import unnamed.UploadRequests;

import okhttp3.MultipartBody;

public class ImageHelper {

    public static final float MAX_WIDTH_OR_HEIGHT_OF_IMAGE = 800;
    public static final String FILE_TYPE = ".jpg";
    /**
     * Size limit in KiB that saveBitmap lowers JPEG quality to meet.
     */
    public static final int MAX_SIZE_OF_IMAGE = 800;
    public static final int TEXT_COLOR = Color.WHITE;
    /**
     * Paint text size, in pixels.
     */
    public static final float TEXT_SIZE = 12;
    public static final float TEXT_MARGIN = 10;
    public static final SimpleDateFormat SDF_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public File mImageFile;

    /**
     * The dialog is created here but shown only when the task starts compressing a large photo.
     */
    public static void compress(Activity activity, OnCompressCompleteListener listener, String... images) {
        IProgressDialog progressDialog = new IProgressDialog(activity, R.style.ProgressDialog, activity.getString(R.string.compressing));
        new CompressAsyncTask(progressDialog, listener).execute(images);
    }

    public static class CompressAsyncTask extends AsyncTask<String, Void, Void> {
        public IProgressDialog dialog;
        public OnCompressCompleteListener listener;
        public List<String> outFiles = new ArrayList<>();

        public CompressAsyncTask(IProgressDialog dialog, OnCompressCompleteListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public Void doInBackground(String... paths) {
            // Output paths keep the input order; paths of missing files are skipped entirely.
            for (String path : paths) {
                File file = new File(path);
                if (file.exists()) {
                    if (PickUtils.isPhoto(path)) {
                        // 1024 * 1024 bytes is 1 MiB, so a 900 KB photo is passed through
                        // untouched.
                        if (file.length() > 1024 * 1024) {
                            publishProgress();
                            ImageHelper helper = new ImageHelper(new File(path));
                            outFiles.add(helper.compress().getAbsolutePath());
                        } else {
                            outFiles.add(path);
                        }
                    } else {
                        outFiles.add(path);
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            // The dialog is dismissed before the listener runs, so a listener such as upload's can
            // show it again with new text.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            listener.onCompressComplete(outFiles);
        }

        @Override
        public void onProgressUpdate(Void... values) {
            // publishProgress fires once per large photo, but the dialog is shown only if it is
            // not already showing.
            if (dialog != null && !dialog.isShowing()) {
                dialog.setText(dialog.getContext().getString(R.string.compressing));
                dialog.show();
            }
        }
    }

    public ImageHelper(File mImageFile) {
        this.mImageFile = mImageFile;
    }

    /**
     * Returns a BitmapFactory inSampleSize. Odd dimensions are first rounded up to even, then the
     * ratio of short side to long side selects the rule.
     */
    private int computeSize(int outWidth, int outHeight) {
        int wRoundingValue = 0;
        if (outWidth % 2 == 1) {
            wRoundingValue = 1;
        }
        outWidth += wRoundingValue;

        int hRoundingValue = 0;
        if (outHeight % 2 == 1) {
            hRoundingValue = 1;
        }
        outHeight += hRoundingValue;

        int longSide = Math.max(outWidth, outHeight);
        int shortSide = Math.min(outWidth, outHeight);

        // For example, 3000x4000 gives 0.75 and a long side of 4000, so it returns 2. 1080x1920
        // gives exactly 9/16, so it takes the next branch: 1920 / 1280 = 1.
        float scale = ((float) shortSide / longSide);
        if (scale <= 1 && scale > 9.0 / 16.0) {    //短边与长边之比在 9:16 ~ 1:1 之间
            if (longSide < 1664) {
                return 1;
            } else if (longSide >= 1664 && longSide < 4990) {
                return 2;
            } else if (longSide > 4990 && longSide < 10240) {
                return 4;
            } else {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (scale <= 9.0 / 16.0 && scale > 0.5) {   //短边与长边之比在 1:2 ~ 9:16 之间
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {    //不同寻常的照片
            // For very narrow images, the divisor grows as the ratio shrinks. For example,
            // 1000x4000 has ratio 0.25, so 4000 / 5120 rounds up to 1.
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }

    /**
     * Creates the folder and an empty "<name>.jpg" if absent, and throws IOException if either
     * creation fails; an existing file is reused as is.
     */
    public static File getImageFile(File parent, String name) throws IOException {
        File mImageFolder = parent;
        File mImageFile = new File(mImageFolder, name + FILE_TYPE);
        if (!mImageFolder.exists()) {
            if (!mImageFolder.mkdirs()) {
                throw new IOException();
            }
        }
        if (!mImageFile.exists()) {
            if (!mImageFile.createNewFile()) {
                throw new IOException();
            }
        }
        return mImageFile;
    }

    private void initImageFile(File parent, String name) throws IOException {
        mImageFile = getImageFile(parent, name);
    }

    public ImageHelper(File parent, String name) throws IOException {
        initImageFile(parent, name);
    }

    /**
     * The view must already be laid out, because Bitmap.createBitmap rejects a zero width or
     * height.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Returns true only if the encoded bytes reach destFile; false covers a failed encode or an
     * IOException.
     */
    public static boolean saveBitmap(File destFile, Bitmap bmp, boolean recycle) {
        FileOutputStream fileOutputStream = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality starts at 100 and drops by 5 per pass. The check uses whole KiB rounded
            // down, so up to 801 * 1024 - 1 bytes still counts as within 800.
            int options = 100;
            // 逐步降低质量，直到不超过 MAX_SIZE_OF_IMAGE KB
            do {
                baos.reset();
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, options, baos)) {
                    return false;
                }
                options -= 5;
            } while (baos.toByteArray().length / 1024 > MAX_SIZE_OF_IMAGE);
            fileOutputStream = new FileOutputStream(destFile);
            fileOutputStream.write(baos.toByteArray());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs on success and failure alike, so with recycle true the caller must not use bmp
            // afterwards.
            if (recycle && bmp != null) {
                bmp.recycle();
            }
        }
        return false;
    }

    public void destory() {
        if (mImageFile.exists()) {
            mImageFile.delete();
        }
    }

    /**
     * Needs mImageFile to decode, because origin is used without a null check. The result
     * overwrites mImageFile as a JPEG.
     */
    public void drawTextInPhoto(String... texts) {
        Bitmap origin = getImageBitmap();
        int width = origin.getWidth();
        int height = origin.getHeight();
        // A new ARGB_8888 bitmap is drawn on, since a decoded bitmap may be immutable.
        Bitmap bitmapGoal = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapGoal);

        Paint photoPaint = new Paint();
        photoPaint.setDither(true);
        photoPaint.setFilterBitmap(true);

        Rect src = new Rect(0, 0, width, height);
        Rect dst = new Rect(0, 0, width, height);
        canvas.drawBitmap(origin, src, dst, photoPaint);

        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mTextPaint.setTextSize(TEXT_SIZE);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setColor(TEXT_COLOR);

        // A null entry is skipped but still uses up its index, leaving a blank row.
        for (int i = 0, length = texts.length; i < length; i++) {
            String text = texts[i];
            if (text == null) {
                continue;
            }
            float textWidth = mTextPaint.measureText(text);
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            float textHeight = metrics.descent - metrics.ascent;
            float x = width - textWidth - TEXT_MARGIN;
            // Lines stack upward from the bottom-right corner. With a height of 1000 and a text
            // height of 14, the baselines land at 990, then 1000 - 14 - 20 = 966.
            float y = height - i * textHeight - (i + 1) * TEXT_MARGIN;
            mTextPaint.setColor(Color.argb(80, 0, 0, 0));
            canvas.drawRect(x, y - textHeight + 2, x + textWidth, y + 2, mTextPaint);
            mTextPaint.setColor(TEXT_COLOR);
            canvas.drawText(text, x, y, mTextPaint);
            canvas.save();
            canvas.restore();
        }
        // saveBitmap recycles bitmapGoal; origin is recycled separately after the save.
        saveBitmap(mImageFile, bitmapGoal, true);
        origin.recycle();
    }

    public Bitmap getImageBitmap() {
        return BitmapFactory.decodeFile(mImageFile.getAbsolutePath());
    }

    /**
     * Compresses filePath if needed, then uploads each resulting path to projectId, reporting
     * every result and any request-building IOException to callback.
     */
    public static void upload(IProgressDialog dialog, String projectId, String filePath, final ICallback<String> callback) {
        // This lambda runs in onPostExecute on the main thread, after the task has dismissed the
        // dialog.
        new ImageHelper.CompressAsyncTask(dialog, compresses -> {
            for (String compress : compresses) {
                try {
                    MultipartBody request = UploadRequests.instance(projectId, compress);
                    // With a dialog, the callback is wrapped so the dialog closes once a result
                    // reports isDone before the caller is notified.
                    if (dialog != null) {
                        dialog.setText(dialog.getContext().getString(R.string.uploading));
                        dialog.show();
                        ICallback<String> iCallback = new ICallback<String>() {
                            @Override
                            public void onCallback(ApiResult<String> resource) {
                                if (resource.isDone()) {
                                    dialog.dismiss();
                                }
                                callback.onCallback(resource);
                            }
                        };
                        iCallback.executeByCall(AppContextHolder.INSTANCE.getApiService().uploadAttachment(request));
                    } else {
                        callback.executeByCall(AppContextHolder.INSTANCE.getApiService().uploadAttachment(request));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure to build the multipart request becomes an error result rather than
                    // an exception.
                    callback.onCallback(ApiResult.error(e.getMessage()));
                }
            }
        }).execute(filePath);
    }

    /**
     * Reads the key written by saveInstanceState; both must use "mImageFile".
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        mImageFile = (File) savedInstanceState.getSerializable("mImageFile");
    }

    public void saveInstanceState(Bundle outState) {
        outState.putSerializable("mImageFile", mImageFile);
    }

    /**
     * Decodes in two passes: bounds only, to size inSampleSize with computeSize, then the actual
     * pixels. The result is saved under a random UUID name in the compress picture folder.
     */
    public File compress() {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mImageFile.getAbsolutePath(), newOpts);

        newOpts.inSampleSize = computeSize(newOpts.outWidth, newOpts.outHeight);
        newOpts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(mImageFile.getAbsolutePath(), newOpts);
        // A nonzero rotation is applied by redrawing the bitmap through a rotation matrix before
        // saving.
        int rotate = BitmapUtils.getRotate(mImageFile.getPath());

        File dir = FileUtils.getPictureFolder(AppContextHolder.INSTANCE.getContext(), FileUtils.PictureType.compress);
        String name = UUID.randomUUID().toString();
        String fileName = mImageFile.getName();
        // The original extension is kept in the name, but saveBitmap always writes JPEG data.
        String suffix = fileName.substring(fileName.lastIndexOf('.'));
        name += suffix;

        File out = new File(dir, name);

        boolean result;
        if (rotate != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotate);
            Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            result = saveBitmap(out, newBmp, true);
        } else {
            result = saveBitmap(out, bitmap, true);
        }

        // On failure the partial output is deleted and the original file is returned, so callers
        // always get a usable path.
        if (result && out.exists()) {
            return out;
        }
        out.delete();
        return mImageFile;
    }

    public File getmImageFile() {
        return mImageFile;
    }

    public interface OnCompressCompleteListener {
        void onCompressComplete(List<String> outs);
    }
}
