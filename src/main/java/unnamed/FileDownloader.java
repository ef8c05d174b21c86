/*
 * Downloads a URL into a file asynchronously and reports progress and outcome through LiveData.
 * downloadFile builds a one-off OkHttp client and enqueues the call. The client's network
 * interceptor wraps the response body so that reads post loading percentages. The callback streams
 * the body into a sibling .tmp file and renames it onto the target. Every update uses postValue,
 * because this work runs on OkHttp's threads rather than the main thread.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.syrorix.net.http.okhttp.responseBody.ProgressResponseBody;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

public class FileDownloader {

    public static DownloadTask downloadFile(String url, File outputFile) {

        final MutableLiveData<ApiResult<?>> result = new MutableLiveData<>();

        final String path = outputFile.getAbsolutePath();
        final String msg = "Download " + url + " into file " + path;

        // Writes go to the path plus .tmp (a.apk becomes a.apk.tmp), so outputFile is only reached
        // by the rename after the whole body is written.
        final File tmpFile = new File(path + ".tmp");

        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        final Request retroConfig = requestBuilder.build();

        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // Wrapping the body here makes the reads done later in onResponse report to the progress
        // listener below.
        clientBuilder.addNetworkInterceptor(chain -> {
            final Response originalResponse = chain.proceed(chain.request());
            Response.Builder responseBuilder = originalResponse.newBuilder();

            responseBuilder.body(new ProgressResponseBody(
                    originalResponse.body(),
                    (bytesRead, contentLength, done) -> {
                        // -1 marks an unknown length, in which case no percentage is computed or
                        // posted.
                        if(contentLength != -1) {
                            // Multiplying before dividing keeps whole percents in long arithmetic:
                            // 512 of 2048 bytes gives 51200 / 2048 = 25.
                            final Long progress = 100 * bytesRead / contentLength;
                            final ApiResult<?> current = result.getValue();
                            // Posts only when the percentage differs from the data already held,
                            // so many reads within one percent do not flood observers.
                            if(current == null || !progress.equals(current.getData())) {
                                result.postValue(ApiResult.loading(progress));
                            }
                        }
                    }));

            return responseBuilder
                    .build();
        });


        final Call call = clientBuilder.build().newCall(retroConfig);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A transport failure, including a call cancelled before its response arrives,
                // becomes the generic download_fail error with no data.
                result.postValue(
                        ApiResult.error(AppManager.INSTANCE.getApplication().getString(R.string.download_fail), null)
                );
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                String errorMessage = null;
                final ResponseBody body = response.body();
                final Application app = AppManager.INSTANCE.getApplication();
                if (!response.isSuccessful()) {
                    errorMessage = app.getString(R.string.download_fail);
                } else if (body != null) {
                    BufferedSink sink = null;
                    try {

                        // writeAll drains the entire body into the temp file, and the progress
                        // listener fires as it reads.
                        sink = Okio.buffer(Okio.sink(tmpFile));
                        sink.writeAll(body.source());

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        errorMessage = app.getString(R.string.copy_not_found_file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        errorMessage = app.getString(R.string.copy_file_fail);
                    } finally {
                        if (sink != null) {
                            try {
                                sink.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    errorMessage = app.getString(R.string.upgrade_download_file_not_found);
                }
                // Closing the response releases its connection, including on the error branches
                // where the body was never read.
                response.close();

                if(errorMessage == null) {
                    // A failed rename still reports success, but it carries tmpFile, so observers
                    // must use the File in the result rather than assume outputFile.
                    if(tmpFile.renameTo(outputFile)) {
                        result.postValue(ApiResult.success(outputFile));
                    } else {
                        result.postValue(ApiResult.success(tmpFile));
                    }
                } else {
                    result.postValue(ApiResult.error(errorMessage, null));
                }

            }
        });

        return new DownloadTask(result, call);
    }

    public static class DownloadTask {
        public final LiveData<ApiResult<?>> result;
        public final Call call;

        public DownloadTask(  LiveData<ApiResult<?>> result, Call call) {
            this.result = result;
            this.call = call;
        }
    }
}
