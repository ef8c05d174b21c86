/*
 * Wraps an OkHttp RequestBody so that an upload reports its progress. writeTo pipes the wrapped
 * body through a ForwardingSink that counts bytes as they pass and calls ProgressRequestListener
 * after each write. Length and media type come unchanged from the wrapped body.
 */
package com.syrorix.net.http.okhttp.requestBody;

import java.io.IOException;

import okio.BufferedSink;
import okhttp3.MediaType;
import okio.Buffer;
import okio.Sink;
import okio.ForwardingSink;
import okio.Okio;
import okhttp3.RequestBody;
public class ProgressRequestBody extends RequestBody {
    public final RequestBody requestBody;
    public final ProgressRequestListener listener;

    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener listener) {
        this.requestBody=requestBody;
        this.listener=listener;
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    public final Sink wrapSink(Sink delegate) {
        return new ForwardingSink(delegate) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The total is read on the first write. If the wrapped body reports -1 (unknown
                // length), the total stays -1 and done can never be true.
                if (contentLength==0){
                    ///首次写入时获取总长度
                    contentLength=ProgressRequestBody.this.contentLength();
                }
                ///计算当前已经写入的数据量
                bytesWritten +=byteCount;

                if (listener!=null){
                    // done is true only when the count equals the total exactly, for example 4096
                    // bytes written of a 4096-byte body.
                    listener.onRequestProgress(bytesWritten,contentLength,bytesWritten==contentLength);
                }
            }

            // The counters belong to this sink instance, so each writeTo call starts again from
            // zero.
            public long bytesWritten=0;
            public long contentLength=0;
        };
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink buffered=Okio.buffer(wrapSink(sink));
        requestBody.writeTo(buffered);
        // Without this flush, bytes still held in the Okio buffer would not reach the sink, and
        // the final progress call would not happen.
        buffered.flush();
    }

    public interface ProgressRequestListener{
        void onRequestProgress(long byteWritten,long contentLength,boolean done);
    }
}
