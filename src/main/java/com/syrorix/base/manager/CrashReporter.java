/*
 * Captures uncaught exceptions, writes each as a serialized CrashInfo record to a private ".cr"
 * file, and uploads pending files to a server, deleting a file once the server answers 200. init
 * must run first: it installs the handler and supplies the context that every step uses.
 * handleCrash builds crashInfo step by step, saves it, then uploads every pending file, including
 * the one just written. uncaughtException then passes the crash on to the earlier handler or kills
 * the process. Files whose upload fails stay on disk and are tried again by
 * sendPreviousReportsToServer or on the next crash.
 */
package com.syrorix.base.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.syrorix.base.model.CrashInfo;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.TelephoneUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.TreeSet;
import java.util.UUID;

import unnamed.CrashReportApi;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    public static final String TAG = CrashReporter.class.getSimpleName();

    public Context context;
    /**
     * Shared record of the crash being handled. It is replaced by handleCrash, and populateUserId,
     * fillPackageInfo, collectDeviceInfo and collectCrashInfo all write into it, so they need
     * handleCrash to have created it.
     */
    public CrashInfo crashInfo = null;

    public static CrashReporter instance;

    /**
     * The handler that was installed before init, which receives every crash after it has been
     * recorded.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Replaces the process-wide handler; uncaughtException records and uploads the crash
        // and then passes it on to the previous handler.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second init would store this object as its own predecessor, and
        // uncaughtException would call itself forever.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Call this whenever you want to manually send the reports that are pending
     */
    public void sendPreviousReportsToServer() {
        uploadPendingReports(context);
    }

    public void setUserId(String userId){
        // A null or empty id is ignored and the earlier stored id is kept. populateUserId reads
        // the stored id when a crash happens.
        if(!TextUtils.isEmpty(userId)) {
            SharedPreferenceUtils.put(context, "user_id", userId);
        }
    }

    public final void populateUserId(){
        // If no id was ever stored, the record gets an empty string.
        crashInfo.setCreateBy(SharedPreferenceUtils.get(context, "user_id", ""));
    }

    public final void fillPackageInfo(Context context){
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context
                    .getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                crashInfo.setPackageName(packageInfo.packageName);
                crashInfo.setVersionName(packageInfo.versionName == null ? "not set" : packageInfo.versionName);
                crashInfo.setVersionCode(String.valueOf(packageInfo.versionCode));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Empty
        }
    }

    public final void uploadReport(final File file) {
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                ObjectInputStream ois = new ObjectInputStream(fis);
                CrashInfo crashInfo = (CrashInfo) ois.readObject();
                // A fresh random id is set on every upload attempt, so retrying the same file
                // sends a different id each time.
                crashInfo.setId(UUID.randomUUID().toString());

                ois.close();

                // The request runs on the io scheduler and its result is handled on the main
                // thread. After a crash the process may end before this finishes, and the file
                // then stays for a later attempt.
                RetrofitClient.getInstance().create(CrashReportApi.class).uploadCrashInfo(crashInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Result>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Result result) {

                                // Only a result with ret 200 deletes the file; any other result,
                                // or an error, keeps it for a retry.
                                if(result != null && result.getRet() == 200) {
                                    file.delete();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            } catch (Exception e) {
                // If the file can't be read or deserialized, it is left in place and only the
                // stream is closed.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ignore) {
                    }
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects the stack trace of the crash and of its causes
     *
     * @param ex
     */
    public void collectCrashInfo(Throwable ex) {
        ex.printStackTrace();
        StringWriter stackTrace = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stackTrace);
        // Printing into a StringWriter captures the trace together with its chain of causes as one
        // string.
        ex.printStackTrace(printWriter);

        String result = stackTrace.toString();
        printWriter.close();
        crashInfo.setStackTrace(result);
    }

    /**
     * Collects devices info such as device name and SDK version
     */
    public void collectDeviceInfo() {

        crashInfo.setDeviceModel(android.os.Build.MODEL);
        crashInfo.setRomVersion(android.os.Build.DISPLAY);

        // Any exception while reading the IMEI is swallowed, and the IMEI field stays unset.
        try {
            crashInfo.setImei(TelephoneUtils.getImei(context));
        }catch (Exception ignore){

        }

        // SDK_INT is stored as a BigDecimal, so 29 becomes 29.
        crashInfo.setSdkInt(new BigDecimal(Build.VERSION.SDK_INT));
    }

    /**
     * Returns true when the exception is null or every step succeeded, and false if any step
     * threw. uncaughtException ignores this result.
     */
    public final boolean handleCrash(Throwable ex) {
        if (ex == null) {
            return true;
        }
        try {
            //report & save to file
            ex.printStackTrace();

            // A new record for each crash keeps fields from an earlier crash from carrying over.
            crashInfo = new CrashInfo();

            crashInfo.setCrashTime(new Date());

            populateUserId();

            fillPackageInfo(context);

            collectDeviceInfo();

            collectCrashInfo(ex);

            saveCrashInfo();

            // Pending files are listed from disk, so this upload also picks up the file just
            // saved.
            uploadPendingReports(context);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        handleCrash(ex);
        // Handing the crash on lets the earlier handler's behavior run; with no earlier handler,
        // the process is killed rather than left running after the failure.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public final void saveCrashInfo() {
        // A random UUID name with the ".cr" suffix, which is the suffix listCrashFiles filters on.
        String name = UUID.randomUUID() + ".cr";
        FileOutputStream trace = null;
        try {
            trace = context.openFileOutput(name,
                    Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(trace);
            os.writeObject(crashInfo);
            os.flush();
            os.close();
            trace.close();
        } catch (Exception ioe) {
            ioe.printStackTrace();
            if (trace != null) {
                try {
                    trace.close();
                } catch (Exception ignore) {
                }
            }
            // Deleting the file after a failed write keeps a partial record from being uploaded
            // later.
            context.deleteFile(name);
        }
    }

    public final String[] listCrashFiles(Context mContext) {
        File files = mContext.getFilesDir();
        // File.list returns null if the directory can't be read, and uploadPendingReports checks
        // for that.
        return files.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".cr");
            }
        });
    }

    public final void uploadPendingReports(Context mContext) {
        String[] fileNames = listCrashFiles(mContext);
        if(fileNames != null && fileNames.length > 0){
            // The TreeSet sorts names alphabetically and drops duplicates; because the names are
            // random UUIDs, this order does not follow crash time.
            TreeSet<String> sortedFiles = new TreeSet<>();
            sortedFiles.addAll(Arrays.asList(fileNames));
            for (String fileName : sortedFiles) {
                File file = new File(mContext.getFilesDir(), fileName);
                uploadReport(file);
            }
        }
    }
}
