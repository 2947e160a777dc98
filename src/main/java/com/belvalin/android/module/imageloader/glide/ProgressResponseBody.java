package com.belvalin.android.module.imageloader.glide;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

/**
 * Length and content type come from the delegate. Progress is reported only for bytes read through
 * source().
 */
public class ProgressResponseBody extends ResponseBody {
    private String key;
    private ProgressResponseBody.ProgressListener listener;
    //实际处理ResponseBody
    private ResponseBody delegate;
    //包装完成的BufferedSource
    private BufferedSource source;
    /**
     * Static and bound to the main looper, so every listener callback from every instance runs on
     * the main thread.
     */
    private static Handler mainHandler=new Handler(Looper.getMainLooper());
    /**
     * The listener may be null; then reading still works but nothing is posted.
     */
    public ProgressResponseBody(String key,ProgressResponseBody.ProgressListener listener,ResponseBody delegate){
        this.key=key;
        this.listener=listener;
        this.delegate=delegate;
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {

        return delegate.contentType();
    }

    @Override
    public BufferedSource source() {
        // The source is wrapped once and cached. Calling source() again returns the same source,
        // so bytesRead keeps counting instead of restarting.
        if(source==null){

            source= okio.Okio.buffer(wrapSource(delegate.source()));
        }
        return source;
    }

    /**
     * 包装ResponseBody的source，读取时在主线程回调进度
     * @param delegate 原始source
     * @return 包装后的source
     */
    private Source wrapSource(Source delegate){

                    return new ForwardingSource(delegate){
                        long bytesRead;
                        long lastReported;
                        @Override
                        public long read(@NonNull Buffer sink, long byteCount) throws IOException
                        {
                            long bytes=super.read(sink,byteCount);
                            // A -1 end-of-stream result adds nothing to the running total.
                            bytesRead += bytes == -1 ? 0 : bytes;
                            // With an unknown length (-1) nothing is posted until end of stream,
                            // which counts as the whole body.
                            long total=contentLength()>0?contentLength():bytes==-1?bytesRead:-1;
                            // Posts only when the total has changed, so zero-byte and repeated
                            // end-of-stream reads post nothing.
                            if(listener!=null&&total>0&&lastReported!=bytesRead){
                                lastReported=bytesRead;
                                // With 2500 of 10000 bytes read, progress is 0.25, the listener
                                // gets 2500, and isFinish is false. At 10000 bytes it gets 10000
                                // and true.
                                float progress=bytesRead/(total*1.0F);
                                //进度以万分之一为单位
                                mainHandler.post(()->listener.onProgress(key,(int)(progress*10000),progress>=1f));
                            }
                            // The raw count, including -1, is returned so the caller still sees
                            // end of stream.
                            return bytes;
                        }
                    };


    }

    /**
     * percent is in ten-thousandths (0..10000), not 0..100, and is always delivered on the main
     * thread.
     */
    public interface ProgressListener{
        void onProgress(String key, int percent,boolean isFinish);
    }

}
