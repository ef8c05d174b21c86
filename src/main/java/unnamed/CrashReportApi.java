package unnamed;

import com.syrorix.base.model.CrashInfo;
import com.syrorix.net.model.Result;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Uploads one saved crash report (CrashReporter); ret 200 lets the caller delete its file. */
public interface CrashReportApi {
    @POST("api/crash-reports")
    Observable<Result> uploadCrashInfo(@Body CrashInfo crashInfo);
}
