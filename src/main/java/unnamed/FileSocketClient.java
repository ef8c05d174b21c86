/*
 * Transfers one file over a raw TCP socket, either uploading a local file or downloading into a
 * temp file that is renamed once the server's end marker arrives. startAsync runs connect on an
 * RxJava io thread. connect opens the socket, stores its streams in the shared output and input
 * fields, dispatches on the task type to upload or download, and calls closeAll afterwards. Both
 * directions send a hand-built header of ASCII tags and big-endian 4-byte integers and move data
 * in 512 KiB blocks. They report progress, success, failure or retry through TransferListener, and
 * the finished and reportPending flags keep final reports from repeating.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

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

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.internal.Util;

public class FileSocketClient {

    public String host;
    public int port;
    public TransferTask task;
    public TransferListener callback;
    /**
     * Starts true and is cleared after the first onRetry, so one instance reports a retry at most
     * once.
     */
    public boolean reportPending = true;
    public OutputStream output = null;
    public InputStream input = null;
    public Socket socket;
    /**
     * Set once a download reaches its end marker or an upload gets the ok reply; later errors then
     * skip onFailure, so the outcome is not reported twice.
     */
    public boolean finished;
    /**
     * When true, an IOException during the transfer is reported through onRetry instead of
     * onFailure.
     */
    public boolean retryable;

    public FileSocketClient(@NonNull String host,
                            int port,
                            @NonNull TransferTask task,
                            @NonNull TransferListener callback) {
        this.host = host;
        this.port = port;
        this.task = task;
        this.callback = callback;
    }

    public static void runTask(FileSocketClient instance) {
        instance.connect();
    }

    /**
     * Decodes four bytes at start as a big-endian int, masking each byte to avoid sign extension;
     * bytes 00 00 01 02 give 258.
     */
    public final int readInt(byte[] input, int start) {
        return input[start + 3] & 0xff | ((input[start + 2] & 0xff) << 8) | ((input[start + 1] & 0xff) << 16) | ((input[start] & 0xff) << 24);
    }

    public final void closeAll() {
        Util.closeQuietly(input);
        Util.closeQuietly(output);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Util.closeQuietly(socket);
        } else {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects connect to have set input and output. The task resumes from its progress offset only
     * when a temp file of exactly that length exists; otherwise progress is reset to 0 and any
     * stale temp file is deleted. Any existing final file is deleted first.
     */
    public final void download() throws IOException {
        String filename = TransferTask.getSavePath(task);
        String tempFilePath;
        tempFilePath = filename + ".temp";
        File tempFile = new File(tempFilePath);
        File finalFile = new File(TransferTask.getSavePath(task));
        if (finalFile.exists()) finalFile.delete();
        if (TransferTask.getProgress(task) > 0) {
            if (!tempFile.exists()) {
                TransferTask.setProgress(task, 0);
                tempFile.getParentFile().mkdirs();
            } else if (TransferTask.getProgress(task) != tempFile.length()) {
                TransferTask.setProgress(task, 0);
                tempFile.delete();
                tempFile.getParentFile().mkdirs();
            }
        }
        callback.onBegin(task);
        byte[] buff = new byte[1024 * 512];
        Arrays.fill(buff, (byte) 0);
        // The request places "dl_from" in bytes 0-6 and a 4-byte length taken from url.length() at
        // 7-10. The URL bytes start at 11, followed by the file name's byte length, the name bytes
        // and the resume offset. For URL "a/b" and name "x.txt" that gives the URL at 11-13, the
        // name length at 14-17, the name at 18-22 and the offset at 23-26, 27 bytes in all.
        System.arraycopy("dl_from".getBytes(), 0, buff, 0, "dl_from".length());
        writeInt(buff, 7, TransferTask.getUrl(task).length());
        System.arraycopy(TransferTask.getUrl(task).getBytes(), 0, buff, 11, TransferTask.getUrl(task).getBytes().length);
        writeInt(buff, 11 + TransferTask.getUrl(task).getBytes().length, TransferTask.getFileName(task).getBytes().length);
        System.arraycopy(TransferTask.getFileName(task).getBytes(), 0, buff, 11 + (4 + TransferTask.getUrl(task).getBytes().length), TransferTask.getFileName(task).getBytes().length);
        writeInt(buff, 11 + (4 + TransferTask.getUrl(task).getBytes().length) + TransferTask.getFileName(task).getBytes().length, (int) TransferTask.getProgress(task));
        RandomAccessFile tmpAccessFile = null;
        FileChannel tmpChannel = null;
        try {
            output.write(buff, 0, 11 + (4 + TransferTask.getUrl(task).getBytes().length) + TransferTask.getFileName(task).getBytes().length + 4);
            Arrays.fill(buff, (byte) 0);
            Logger3.info("LTFileSocketClient", "download文件：" + TransferTask.getFileName(task) + " -> " + tempFile);
            long nowPos = TransferTask.getProgress(task);
            // The reply starts with the total file length as a 4-byte big-endian int; a read of
            // zero bytes or end of stream counts as failure.
            final int style = input.read(buff, 0, 4);
            if (style <= 0) {
                callback.onFailure(task);
                return;
            }
            long fileLength = readInt(buff, 0);
            long expectedSize = TransferTask.getTotalSize(task);
            // Rejects a non-positive length, a length shorter than the bytes already held, or,
            // when the task knows its size, a length larger than that size; for example, progress
            // 500 with a reply length of 400 fails.
            if (fileLength <= 0
                    || fileLength < TransferTask.getProgress(task)
                    || (expectedSize > 0 && fileLength > expectedSize)) {
                callback.onFailure(task);
                return;
            }
            // Opened in rws mode, so each content and metadata update is written synchronously to
            // storage.
            tmpAccessFile = new RandomAccessFile(tempFile, "rws");
            int unreportedBytes = 0;
            boolean pastFileEnd = false;
            tmpChannel = tmpAccessFile.getChannel();
            // Maps only the missing region from the resume offset up to the file length, so each
            // put continues where the temp file ended; mapping past the current size grows the
            // file.
            MappedByteBuffer tmpMappedBuffer = tmpChannel.map(FileChannel.MapMode.READ_WRITE, TransferTask.getProgress(task), fileLength - TransferTask.getProgress(task));
            while (true) {
                long tmpReadBytes = input.read(buff);
                if (tmpReadBytes <= 0) {
                    callback.onFailure(task);
                    break;
                }
                nowPos = nowPos + tmpReadBytes;
                long putBytes = tmpReadBytes;
                // Once the running position passes fileLength, putBytes is cut to this chunk's
                // share of the file. For example, with fileLength 1000, 900 bytes held and 105
                // read, nowPos is 1005 and putBytes is 100, leaving 5 trailing bytes.
                if (nowPos > fileLength) {
                    pastFileEnd = true;
                    // the bytes past the file length are the end marker
                    putBytes = fileLength - (nowPos - tmpReadBytes);
                }
                tmpMappedBuffer.put(buff, 0, (int) (putBytes));
                // Counts the whole chunk, trailing bytes included, and reports once the unreported
                // amount reaches 1% of totalSize, then restarts the count. With totalSize 0 the
                // float division gives infinity, which casts to Integer.MAX_VALUE, so every chunk
                // reports.
                unreportedBytes += tmpReadBytes;
                int unreportedPercent = (int) ((float) unreportedBytes / TransferTask.getTotalSize(task) * 100);
                if (unreportedPercent >= 1) {
                    unreportedBytes = 0;
                    callback.onProgress(task, nowPos, (int) ((float) nowPos / TransferTask.getTotalSize(task) * 100), TransferTask.getTotalSize(task));
                }
                if (pastFileEnd) {
                    // Takes up to three bytes left in the chunk after the file data and reads more
                    // until three are held or the stream ends. Only the exact string "end" renames
                    // the temp file to the final path and reports success.
                    byte[] endBytes = new byte[3];
                    int got = (int) Math.min(3, tmpReadBytes - putBytes);
                    System.arraycopy(buff, (int) putBytes, endBytes, 0, got);
                    while (got < 3) {
                        int more = input.read(endBytes, got, 3 - got);
                        if (more <= 0) {
                            break;
                        }
                        got += more;
                    }
                    String endData = new String(endBytes, 0, got);
                    Logger3.info("LTFileSocketClient", "最后接收到的信息：" + endData);
                    finished = true;
                    if (TextUtils.equals("end", endData)) {
                        tempFile.renameTo(finalFile);
                        callback.onSuccess(task);
                    } else {
                        callback.onFailure(task);
                    }
                    break;
                }
            }
        } finally {
            // Releases the temp file and its channel even when a read throws; the socket streams
            // are left to closeAll in connect.
            Util.closeQuietly(tmpAccessFile);
            Util.closeQuietly(tmpChannel);
        }
    }

    /**
     * Returns at once while connect runs on the RxJava io scheduler; connect handles its
     * IOExceptions itself, and anything else thrown reaches SimpleObserver, which logs it.
     */
    public void startAsync() {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                runTask(FileSocketClient.this);
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new SimpleObserver<Boolean>());
    }

    /**
     * Stores val big-endian in four bytes at start, the inverse of readInt; 258 becomes 00 00 01
     * 02.
     */
    public final void writeInt(byte[] buff, int start, int val) {
        buff[start + 3] = (byte) (val & 0xFF);
        buff[start + 2] = (byte) (val >> 8 & 0xFF);
        buff[start + 1] = (byte) (val >> 16 & 0xFF);
        buff[start] = (byte) (val >> 24 & 0xFF);
    }

    /**
     * Waits at most 20 seconds for the TCP connect. A connect failure closes the socket and
     * reports through onConnect unless finished is already set, then returns before any stream is
     * taken.
     */
    public final void connect() {
        socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), 1000 * 20);
        } catch (IOException e) {
            Logger3.error("LTFileSocketClient", e.getMessage(), e);
            try {
                socket.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            if (!finished) {
                callback.onConnect(task);
            }
            return;
        }
        try {
            String filename = TransferTask.getSavePath(task);
            File file = new File(filename);
            file.getParentFile().mkdirs();
            output = socket.getOutputStream();
            input = socket.getInputStream();
            if (TransferTask.getTaskType(task) == TransferType.UPLOAD) {
                upload();
            } else if (TransferTask.getTaskType(task) == TransferType.DOWNLOAD) {
                download();
            }
        } catch (IOException e) {
            Logger3.error("LTFileSocketClient", e.getMessage(), e);
            if (retryable) {
                if (reportPending) {
                    callback.onRetry(task);
                    reportPending = false;
                }
            } else {
                if (!finished) {
                    callback.onFailure(task);
                }
            }
        } finally {
            closeAll();
        }
    }

    /**
     * Expects connect to have set input and output. The header places "upload" in bytes 0-5, the
     * name's byte length at 6-9, the name bytes from 10 and then the local file length narrowed to
     * int. For the name "a.txt" that puts the name at 10-14 and the size at 15-18, 19 bytes sent.
     */
    public final void upload() throws IOException {
        callback.onBegin(task);
        File file = new File(TransferTask.getSavePath(task));
        byte[] buff = new byte[1024 * 512];
        Arrays.fill(buff, (byte) 0);
        System.arraycopy("upload".getBytes(), 0, buff, 0, "upload".getBytes().length);
        writeInt(buff, 6, TransferTask.getFileName(task).getBytes().length);
        System.arraycopy(TransferTask.getFileName(task).getBytes(), 0, buff, 10, TransferTask.getFileName(task).getBytes().length);
        writeInt(buff, 10 + TransferTask.getFileName(task).getBytes().length, (int) file.length());
        output.write(buff, 0, 10 + (4 + TransferTask.getFileName(task).getBytes().length));
        Arrays.fill(buff, (byte) 0);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] block = buff;
            int readBytes;
            int progressReadBytes = 0;
            int unreportedPercent;
            int unreportedBytes = 0;
            while (true) {
                readBytes = fis.read(block);
                if (readBytes != -1) {
                    output.write(block, 0, readBytes);
                    progressReadBytes = progressReadBytes + readBytes;
                    unreportedBytes = unreportedBytes + readBytes;
                    // Integer percent of the file size gathered since the last report; an empty
                    // file never reaches this line because its first read returns -1.
                    unreportedPercent = unreportedBytes * 100 / (int) file.length();
                    if (unreportedPercent >= 1) {
                        callback.onProgress(task, progressReadBytes, (int) ((progressReadBytes / (float) file.length() * 100)), file.length());
                        unreportedBytes = 0;
                    }
                } else {
                    break;
                }
            }
            fis.close();
            output.flush();
            Logger3.info("LTFileSocketClient", "end");
            // After the data, sends the literal "end" and makes one read for the reply; only the
            // exact text "ok" marks the task finished and reports success.
            output.write("end".getBytes());
            Arrays.fill(block, (byte) 0);
            String afterMsg = "";
            int replyLength = input.read(block);
            if (replyLength > 0) {
                afterMsg = new String(block, 0, replyLength);
            }
            Logger3.info("LTFileSocketClient", "服务器返回值:" + afterMsg);
            output.flush();
            if (TextUtils.equals("ok", afterMsg)) {
                finished = true;
                callback.onSuccess(task);
            } else {
                callback.onFailure(task);
            }
        } finally {
            Util.closeQuietly(fis);
        }
    }

    public enum TransferType {
        UPLOAD, DOWNLOAD
    }

    /**
     * Callbacks run on the thread that executes connect; onConnect is the one invoked when the
     * socket connect itself fails.
     */
    public interface TransferListener {

        void onConnect(TransferTask task);

        void onRetry(TransferTask task);

        void onProgress(TransferTask task, long transferredBytes, int progress, long totalSize);

        void onBegin(TransferTask task);

        void onSuccess(TransferTask task);

        void onFailure(TransferTask task);
    }

    /**
     * Mutable description of one transfer. progress is the byte offset already in the temp file
     * and is sent as the resume point. totalSize is the expected size used for the download length
     * check and for progress percentages; a value of 0 or less skips the size check.
     */
    public static class TransferTask {
        public String savePath;
        public TransferType type;
        public String fileName;
        public String url;
        public long progress;
        public long totalSize;
        public void onStatus(String proTag) {

        }

        public TransferType getType() {
            return type;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setSavePath(String savePath) {
            this.savePath = savePath;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        public void setType(TransferType type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
        public static String getSavePath(TransferTask task) {
            return task.savePath;
        }


        public static TransferType getTaskType(TransferTask task) {
            return task.type;
        }

        public static String getFileName(TransferTask task) {
            return task.fileName;
        }

        public static long getProgress(TransferTask task) {
            return task.progress;
        }

        public static long setProgress(TransferTask task, long val) {
            return task.progress = val;
        }

        public static String getUrl(TransferTask task) {
            return task.url;
        }

        public static long getTotalSize(TransferTask task) {
            return task.totalSize;
        }

    }
}
