/*
 * Wraps an OkHttp ResponseBody so that a download reports progress as it is read. source() lazily
 * builds one buffered source over a ForwardingSource. That source adds up the bytes read and calls
 * ProgressResponseListener on every read, including the last one at end of stream.
 */
package com.syrorix.net.http.okhttp.responseBody;

import java.io.IOException;

import okio.BufferedSource;
import okhttp3.MediaType;
import okio.Buffer;
import okio.Source;
import okio.ForwardingSource;
import okhttp3.ResponseBody;
import okio.Okio;
public class ProgressResponseBody extends ResponseBody {
    public final ResponseBody responseBody;
    public final ProgressResponseListener listener;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressResponseListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    public interface ProgressResponseListener{
        ///onResponseProgress方法是用来监听下载进度的
        void onResponseProgress(long bytesRead,long contentLength,boolean done);
    }

    @Override
    public long contentLength() {
        ///获取contentLength 总长度
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    public final Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                //读取数据
                long bytesRead=super.read(sink,byteCount);
                //累加读取的总长度
                totalBytesRead +=bytesRead!=-1?bytesRead:0;
                if (listener!=null){
                    // The total is -1 when the response carries no known length, so callers must
                    // not divide by it unchecked.
                    listener.onResponseProgress(totalBytesRead,responseBody.contentLength
                            (),bytesRead==-1);
                }
                return bytesRead;
            }

            // The running total lives in the wrapping source and is shared by every read through
            // bufferedSource.
            public long totalBytesRead=0L;
        };
    }

    @Override
    public BufferedSource source() {
        // Caching keeps a single wrapper, so repeated source() calls share one buffer and one byte
        // count instead of stacking counters.
        if (bufferedSource==null){
            bufferedSource= Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }
}
