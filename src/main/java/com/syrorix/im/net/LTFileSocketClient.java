/*
 * Moves one file between local storage and a server over a plain TCP socket, on an RxJava io
 * thread that execute starts. run connects, opens the socket streams and, by the entity's type,
 * calls upload or download. Each one sends a header of a flag string with 4-byte big-endian
 * length-prefixed fields, streams the bytes, then checks a short text trailer before it reports
 * success to LTFileListener. The success, cancel and callBack flags are shared between run and
 * cancel, which closes the socket to break a blocking read or write.
 */
package com.syrorix.im.net;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syrorix.im.observer.LTSimpleObserver;
import com.syrorix.im.util.LTIOUtil;
import com.syrorix.im.util.LTLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.concurrent.Callable;


public class LTFileSocketClient {

    public enum LTFJType {
        //上传
        UPLOAD,
        // 下载
        DOWNLOAD
    }

    /**
     * 512 KiB (524288 bytes); the same buffer holds the header and then each data chunk, so the
     * whole header must fit in it.
     */
    public static final int BUFFER_SIZE = 512 * 1024;
    public static final String END = "end";
    //下载单独的结尾 返回end 不要覆盖
    public static final String DOWNLOAD_END = "end";
    public static final String UPLOAD_END = "ok";
    public static final String TAG = "LTFileSocketClient";
    public static final String FLAG_UPLOAD = "upload";
    public static final String FLAG_DL_FROM = "dl_from";

    public String ip;
    public int port;
    public LTFileEntity fileEntity;
    public LTFileListener mListener;
    /**
     * Socket and streams are created in run and closed by closeResource, which cancel may also
     * call from another thread.
     */
    public Socket socket;
    public OutputStream os = null;
    public InputStream is = null;
    /**
     * Set only after a verified trailer; once it is true, run no longer reports onFailed for a
     * later I/O error.
     */
    public boolean success;
    public boolean cancel;
    public boolean callBack = true;

    public LTFileSocketClient(@NonNull String ip, int port,
                              @NonNull LTFileEntity fileEntity,
                              @NonNull LTFileListener mListener) {
        this.ip = ip;
        this.port = port;
        this.fileEntity = fileEntity;
        this.mListener = mListener;
    }


    /**
     * Reads four bytes at start as a big-endian int, the inverse of intToBytes: i=3 gets shift 0
     * and i=0 gets shift 24, so the bytes 00 00 01 00 give 256.
     */
    private int bytesToInt(byte[] b, int start) {
        int value = 0;
        int lastIndex = 3;
        for (int i = lastIndex; i >= 0; i--) {
            int shift = 8 * (lastIndex - i);
            value |= (b[i + start] & 0xFF) << shift;
        }
        return value;
    }

    /**
     * Runs in run's finally and may also run from cancel. Before KitKat, Socket did not implement
     * Closeable, so it is closed directly.
     */
    private void closeResource() {
        LTIOUtil.close(is);
        LTIOUtil.close(os);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LTIOUtil.close(socket);
        } else {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resumes into path plus .temp from fileEntity.transferLen and fills the mapped remainder from
     * the socket. It renames the temp file onto path only when the end trailer arrives; failures
     * call onFailed and return, while I/O exceptions propagate to run.
     */
    private void download() throws IOException {
        RandomAccessFile randomAccessFile = null;
        FileChannel fileChannel = null;
        try {

            String downUrl = fileEntity.path;
            String tempFileName = downUrl + ".temp";
            File tempFile = new File(tempFileName);
            File baseFile = new File(downUrl);

            // The final file is removed up front, so afterwards it exists only through the rename
            // of a verified download.
            if (baseFile.exists()) {
                baseFile.delete();
            }
            // With transferLen 0 no check runs. A recorded 1000 against a temp file of 800 bytes
            // resets the offset to 0 and deletes the temp file.
            if (fileEntity.transferLen > 0) {
                if (!tempFile.exists()) {
                    //临时文件不存在，从0开始，变更为变量里面存的值，防止不一致
                    fileEntity.transferLen = 0;
                    tempFile.getParentFile().mkdirs();
                } else {
                    //如果临时文件存在，变量中记录的值与临时文件大小不一致，则删除临时文件，重下
                    if (fileEntity.transferLen != tempFile.length()) {
                        fileEntity.transferLen = 0;
                        tempFile.delete();
                        tempFile.getParentFile().mkdirs();
                    }
                }
            }
            // Header layout: dl_from (7 bytes), uid length, uid, name length, name, resume offset,
            // each number as 4 big-endian bytes; uid u1 and name a.txt give 7+4+2+4+5+4 = 26
            // bytes.
            mListener.onStart(this.fileEntity);
            byte[] dataBuf = new byte[BUFFER_SIZE];
            Arrays.fill(dataBuf, (byte) 0);
            //设置下载标识字段
            System.arraycopy(FLAG_DL_FROM.getBytes(), 0, dataBuf, 0, FLAG_DL_FROM.length());
            //标识字段长度
            intToBytes(dataBuf, FLAG_DL_FROM.length(), fileEntity.uid.length());
            //标识字段本身
            System.arraycopy(fileEntity.uid.getBytes(), 0, dataBuf, FLAG_DL_FROM.length() + 4, fileEntity.uid.getBytes().length);
            //设置fileName
            byte[] nameBytes = fileEntity.name.getBytes();
            intToBytes(dataBuf, FLAG_DL_FROM.length() + 4 + fileEntity.uid.getBytes().length, nameBytes.length);
            //设置fileNamebuf
            System.arraycopy(nameBytes, 0, dataBuf, FLAG_DL_FROM.length() + 8 + fileEntity.uid.getBytes().length, nameBytes.length);
            //设置fileLen
            intToBytes(dataBuf, FLAG_DL_FROM.length() + 8 + fileEntity.uid.getBytes().length + nameBytes.length, (int) fileEntity.transferLen);
            //os只写一次。。。
            os.write(dataBuf, 0, FLAG_DL_FROM.length() + fileEntity.uid.getBytes().length + 8 + nameBytes.length + 4);
            Arrays.fill(dataBuf, (byte) 0);
            LTLogUtil.i(TAG, "download文件：" + fileEntity.name + " -> " + tempFile);
            long transferLen = fileEntity.transferLen;
            int len;
            //先读四个字节
            len = is.read(dataBuf, 0, 4);
            // -1 means the server closed the stream before sending the size.
            if (len <= 0) {
                mListener.onFailed(fileEntity);
                return;
            }
            // The size must be positive, at least the resume offset, and within total when total
            // is known: a total of 5000 with a reported 6000 fails.
            int FILE_SIZE = bytesToInt(dataBuf, 0);
            if (FILE_SIZE <= 0 || FILE_SIZE < fileEntity.transferLen
                    || (fileEntity.total > 0 && FILE_SIZE > fileEntity.total)) {
                mListener.onFailed(fileEntity);
                return;
            }
            //读内容
            randomAccessFile = new RandomAccessFile(tempFile, "rws");
            // A READ_WRITE mapping grows the temp file to FILE_SIZE if it is shorter; only the
            // part after the resume offset is mapped, so earlier bytes are kept.
            fileChannel = randomAccessFile.getChannel();
            MappedByteBuffer mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, fileEntity.transferLen, FILE_SIZE - fileEntity.transferLen);
            len = 0;
            int readLen = 0;
            int currSize = 0;
            boolean finished = false;
            // One read may carry the last file bytes followed by the trailer. With FILE_SIZE 1000,
            // position 900 and a 103-byte read, position becomes 1003, 100 bytes go to the file
            // and 3 trailer bytes stay in dataBuf. A read that ends exactly at FILE_SIZE makes the
            // next read write 0 bytes.
            while (!finished) {
                readLen = is.read(dataBuf);
                if (readLen <= 0) {
                    mListener.onFailed(fileEntity);
                    return;
                }
                transferLen += readLen;
                len = readLen;
                if (transferLen > FILE_SIZE) {
                    //最后结尾的byte要减去 服务器响应的end字符，否则写入文件就不正确了
                    len -= (int) (transferLen - FILE_SIZE);
                    //下载完成
                    finished = true;
                }
                mappedByteBuffer.put(dataBuf, 0, len);
                currSize += readLen;
                //超过百分之1进度才回调，防止频繁回调
                long progressTotal = fileEntity.total > 0 ? fileEntity.total : FILE_SIZE;
                if ((float) currSize / progressTotal * 100 >= 1) {
                    int percent = (int) (transferLen / (float) progressTotal * 100);
                    mListener.onProgress(this.fileEntity, transferLen, percent, this.fileEntity.total);
                    currSize = 0;
                }
            }
            // The trailer follows the file data and may be split across reads, so its missing
            // bytes are read before it is checked; only a whole "end" renames the file.
            byte[] endBuf = new byte[END.getBytes().length];
            // These are the bytes after the file data that were already read into dataBuf, 3 in
            // the 103-byte example above.
            int endLen = Math.min(endBuf.length, readLen - len);
            System.arraycopy(dataBuf, len, endBuf, 0, endLen);
            // End of stream stops the loop with a short trailer, which then fails the comparison.
            while (endLen < endBuf.length && (readLen = is.read(endBuf, endLen, endBuf.length - endLen)) > 0) {
                endLen += readLen;
            }
            String endStr = new String(endBuf, 0, endLen);
            LTLogUtil.i(TAG, "最后接收到的信息：" + endStr);
            if (TextUtils.equals(DOWNLOAD_END, endStr)) {
                tempFile.renameTo(baseFile);
                this.success = true;
                mListener.onSuccess(this.fileEntity);
            } else {
                mListener.onFailed(fileEntity);
            }

        } finally {
            LTIOUtil.close(randomAccessFile);
            LTIOUtil.close(fileChannel);
        }
    }

    /**
     * Writes value as 4 big-endian bytes at offset: 300 becomes 00 00 01 2C. Lengths passed in are
     * long values cast to int, so each header field holds 32 bits.
     */
    private void intToBytes(byte[] desBytes, int offset, int value) {
        desBytes[offset + 3] = (byte) (value & 0xFF);
        desBytes[offset + 2] = (byte) (value >> 8 & 0xFF);
        desBytes[offset + 1] = (byte) (value >> 16 & 0xFF);
        desBytes[offset + 0] = (byte) (value >> 24 & 0xFF);
    }

    /**
     * Connects with a 20000 ms timeout and reports onConnectFailed on failure, with no onStart. It
     * then performs the transfer and closes resources on every path.
     */
    private void run() {
        socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), 20000);
        } catch (IOException e) {
            LTLogUtil.e(TAG, e.getMessage(), e);
            try {
                socket.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (!this.success) {
                mListener.onConnectFailed(this.fileEntity);
            }
            return;
        }
        try {
            File fileDir = new File(this.fileEntity.path);
            fileDir.getParentFile().mkdirs();

            os = socket.getOutputStream();
            is = socket.getInputStream();
            if (this.fileEntity.type == LTFJType.UPLOAD) {
                upload();
            } else if (this.fileEntity.type == LTFJType.DOWNLOAD) {
                download();
            }
        } catch (IOException e) {
            LTLogUtil.e(TAG, e.getMessage(), e);
            // cancel closes the socket, so a blocked read or write throws here; with cancel set,
            // the error is reported as onCancel once instead of onFailed.
            if (cancel) {
                if (callBack) {
                    mListener.onCancel(this.fileEntity);
                }
                callBack = false;
            } else {
                if (!this.success) {
                    mListener.onFailed(this.fileEntity);
                }
            }
        } finally {
            closeResource();
        }
    }

    /**
     * Sends the header, streams the file in buffer-sized chunks and writes the end trailer. It
     * succeeds only if the reply from one read equals ok.
     */
    private void upload() throws IOException {
        this.mListener.onStart(this.fileEntity);
        File file = new File(this.fileEntity.path);
        byte[] dataBuf = new byte[BUFFER_SIZE];
        // Header layout: upload (6 bytes), name length, name, file length, each number as 4
        // big-endian bytes; the name a.txt gives 6+4+5+4 = 19 bytes.
        Arrays.fill(dataBuf, (byte) 0);
        //将开头的字节设为标志字节"upload"
        System.arraycopy(FLAG_UPLOAD.getBytes(), 0, dataBuf, 0, FLAG_UPLOAD.getBytes().length);
        //将之后的int位保存文件名大小
        byte[] nameBytes = this.fileEntity.name.getBytes();
        intToBytes(dataBuf, FLAG_UPLOAD.getBytes().length, nameBytes.length);
        //将文件名写进table
        System.arraycopy(nameBytes, 0, dataBuf, FLAG_UPLOAD.getBytes().length + 4, nameBytes.length);
        //将之后的int位保存文件大小
        intToBytes(dataBuf, FLAG_UPLOAD.getBytes().length + 4 + nameBytes.length, (int) file.length());

        os.write(dataBuf, 0, FLAG_UPLOAD.getBytes().length + 4 + nameBytes.length + 4);
        Arrays.fill(dataBuf, (byte) 0);
        //传送文件
        int len;
        long transferLen = 0;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            int currSize = 0;
            while ((len = fis.read(dataBuf)) != -1) {
                os.write(dataBuf, 0, len);
                transferLen += len;
                //超过百分之1进度才回调，防止频繁回调
                currSize += len;
                // Reports when the bytes since the last callback reach 1% of the file: for a
                // 10,000,000-byte file, one 524288-byte chunk gives 5, so each chunk reports.
                if (currSize * 100 / (int) file.length() >= 1) {
                    currSize = 0;
                    int percent = (int) (transferLen / (float) (file.length()) * 100);
                    this.mListener.onProgress(this.fileEntity, transferLen, percent, file.length());
                }
            }

        } finally {
            LTIOUtil.close(fis);
        }
        fis.close();
        os.flush();
        LTLogUtil.i(TAG, END);
        //在文件传送完成结束时，传送一个结束标志进行确认
        os.write(END.getBytes());
        Arrays.fill(dataBuf, (byte) 0);
        String msg = "";
        //获取服务端返回值并验证是否传送成功
        if ((len = is.read(dataBuf)) > 0) {
            msg = new String(dataBuf, 0, len);
        }
        LTLogUtil.i(TAG, "服务器返回值:" + msg);
        //由服务器接收文件的OutPutStream flush
        os.flush();
        if (TextUtils.equals(UPLOAD_END, msg)) {
            this.success = true;
            this.mListener.onSuccess(this.fileEntity);
        } else {
            this.mListener.onFailed(this.fileEntity);
        }
    }

    public void cancel() {
        // The flag is set before closing so that run's catch already sees it when the blocked I/O
        // fails.
        cancel = true;
        closeResource();
    }

    public void execute() {
        // Returns at once; run executes on Schedulers.io, and results arrive only through the
        // listener callbacks.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                run();
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new LTSimpleObserver<>());

    }

    /**
     * Describes one transfer: path is the local file, name the file name sent in the header, uid a
     * download header field and type the direction.
     */
    public static class LTFileEntity {
        public String uid;
        public String path;
        public String name;
        /**
         * When above 0, it caps the size a download accepts and serves as the progress
         * denominator; 0 means unknown.
         */
        public long total;
        /**
         * Offset a download resumes from; download resets it to 0 when the temp file is missing or
         * its length differs, and progress does not update it.
         */
        public long transferLen;
        public LTFJType type;
        public boolean isRang;
        public String guid;

        public String getUid() {
            return uid;
        }

        public String getPath() {
            return path;
        }

        public String getGuid() {
            return guid;
        }

        public String getName() {
            return name;
        }

        public long getTotal() {
            return total;
        }

        public long getTransferLen() {
            return transferLen;
        }

        public LTFJType getType() {
            return type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public boolean isRang() {
            return isRang;
        }


        public void setGuid(String guid) {
            this.guid = guid;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public void setTransferLen(long transferLen) {
            this.transferLen = transferLen;
        }

        public void setType(LTFJType type) {
            this.type = type;
        }

        public void setRang(boolean rang) {
            isRang = rang;
        }
    }

    /**
     * Called on the io thread doing the transfer; a failed connect reports only onConnectFailed.
     */
    public interface LTFileListener {
        void onStart(LTFileEntity entity);

        void onCancel(LTFileEntity entity);

        void onProgress(LTFileEntity entity, long transferLen, int progress, long total);

        void onSuccess(LTFileEntity entity);

        void onFailed(LTFileEntity entity);

        void onConnectFailed(LTFileEntity entity);
    }
}
