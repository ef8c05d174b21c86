/*
 * Rates photo quality by sending the file as Base64 to a remote check, and caches the score for
 * each path in qualityMap. validPhoto answers from the cache when it can and otherwise asks the
 * service asynchronously. isQualityLow only reads the cache.
 */
package com.syrorix.edu.im.manager;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.syrorix.commontools.BaseCallBack;
import com.syrorix.commontools.util.FileUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.Call;
import unnamed.Callback;
import unnamed.ServiceHolder;
import unnamed.ValidRequest;
import unnamed.ValidResponse;
import unnamed.Response;

public enum CapturePhotoValidManager {
    INSTANCE;

    public Map<String, Double> qualityMap = new HashMap<>();

    /**
     * A path never checked, or checked only with a network failure, gives false. A stored 0.3
     * gives true, and so does the -1 stored for an unusable reply.
     */
    public boolean isQualityLow(String imagePath) {
        Double quality = qualityMap.get(imagePath);
        return (quality != null && quality < 0.5);
    }

    public void validPhoto(@NonNull final String path, final BaseCallBack<Double> callBack) {
        // A cached path is answered at once, on the calling thread.
        if (!qualityMap.containsKey(path)) {//不包含，发起检测，包含，就不用检测
            //base64编码
            byte[] byteArray = FileUtils.file2bytes(path);
            // If the file cannot be read, no request is sent and callBack is never called.
            if (byteArray != null) {
                ServiceHolder.INSTANCE.getApi().validCapturePhoto(new ValidRequest(Base64.encodeToString(byteArray, Base64.NO_WRAP)))
                        .enqueue(new Callback<ValidResponse>() {
                                     @Override
                                     public void onResponse(@NonNull Call<ValidResponse> call, @NonNull Response<ValidResponse> response) {
                                         // -1 stands for a failed HTTP status, a non-zero
                                         // errorCode or empty data; it is cached like a real
                                         // score, so that path is not checked again.
                                         double quality=-1;
                                         if (response.isSuccessful()) {
                                             ValidResponse body = response.body();
                                             if (body != null && body.errorCode==0) {
                                                 if (body.data!=null && body.data.size()>0) {
                                                     // Only the first entry's quality is used.
                                                     quality = body.data.get(0).quality;
                                                 }
                                             }
                                         }
                                         qualityMap.put(path, quality);
                                         if (callBack!=null) {
                                             callBack.callback(0, quality);
                                         }
                                     }

                                     @Override
                                     public void onFailure(@NonNull Call<ValidResponse> call, @NonNull Throwable t) {
                                         if (callBack!=null) {
                                             // Network failures are not cached, so the next call
                                             // for this path tries again; the caller gets code -1
                                             // with quality 0.
                                             callBack.callback(-1, 0d);
                                         }
                                     }
                                 }
                        );
            }
        } else {
            if (callBack!=null) {
                callBack.callback(0,qualityMap.get(path));
            }
        }
    }
}
