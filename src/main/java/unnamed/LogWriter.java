package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends the app's log lines and errors, time-stamped, to a file in its crash folder.
 */
public class LogWriter {
    public final File file;

    public LogWriter(Context context) {
        File dir = new File(FileUtils2.getStorageDir(context), FileUtils2.FileType.crash.name());
        dir.mkdirs();
        this.file = new File(dir, "log.txt");
    }

    /** The log file of that kind, or null when nothing was written yet. */
    public static File getFile(Context context, FileUtils2.FileType type) {
        File file = new File(new File(FileUtils2.getStorageDir(context), type.name()), "log.txt");
        return file.exists() ? file : null;
    }

    /** The error as it is written: the app version, then the stack trace. */
    public static String formatError(Context context, Throwable t) {
        StringWriter out = new StringWriter();
        out.append("version ").append(NetworkUtils.getVersionName(context)).append('\n');
        t.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    public void append(String line) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + line + "\n");
        } catch (IOException e) {
            Log.w("LogWriter", e);
        }
    }

    public void appendError(Throwable t) {
        append(formatError(AppManager.INSTANCE.getApplication(), t));
    }
}
