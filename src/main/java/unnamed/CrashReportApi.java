package unnamed;

import com.syrorix.base.model.CrashInfo;
import com.syrorix.net.model.Result;

import cn.com.syrorix.edu.repository2.IResponse;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Uploads one saved crash report (CrashReporter); ret 200 lets the caller delete its file. */
public interface CrashReportApi {
    @POST("api/crash-reports")
    Observable<Result> uploadCrashInfo(@Body CrashInfo crashInfo);

    @POST("api/crash-reports")
    Call<IResponse<String>> report(@Body CrashInfo crashInfo);
}
