package com.syrorix.net.http.okhttp.responseBody;

import java.io.IOException;

import unnamed.BufferedDataSource;
import unnamed.ContentMediaType;
import unnamed.DataBuffer;
import unnamed.DataSource;
import unnamed.DelegatingSource;
import unnamed.IncomingBody;
import unnamed.IoStreams;

/**
 * Wraps a response body and reports download progress on every read of its source.
 */
public class ProgressResponseBody extends IncomingBody {
    public final IncomingBody responseBody;
    public final ProgressResponseListener listener;
    public BufferedDataSource bufferedSource;

    public ProgressResponseBody(IncomingBody responseBody, ProgressResponseListener listener) {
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
    public ContentMediaType contentType() {
        return responseBody.contentType();
    }

    public final DataSource wrapSource(DataSource source) {
        return new DelegatingSource(source) {
            @Override
            public long read(DataBuffer sink, long byteCount) throws IOException {
                //读取数据
                long bytesRead=super.read(sink,byteCount);
                //累加读取的总长度
                totalBytesRead +=bytesRead!=-1?bytesRead:0;
                if (listener!=null){
                    // The total length is asked of the wrapped body on every read.
                    listener.onResponseProgress(totalBytesRead,responseBody.contentLength
                            (),bytesRead==-1);
                }
                return bytesRead;
            }

            public long totalBytesRead=0L;
        };
    }

    @Override
    public BufferedDataSource source() {
        // The wrapped source is built once, so repeated source() calls share one stream and one
        // running total.
        if (bufferedSource==null){
            bufferedSource= IoStreams.bufferSource(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }
}
