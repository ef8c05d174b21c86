package unnamed;

import cn.com.syrorix.edu.repository2.IResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's REST API (Retrofit), built by AppManager on the base URL of ServerEnvironment. Its
 * methods are the calls the app makes on AppManager.getApiService(); the stubs/ backend serves
 * them.
 */
public interface RepositoryConfig {
    @POST("api/auth/login")
    Call<IResponse<LoginData>> login(@Body LoginRequest request);

    @POST("api/auth/login/wechat")
    Call<IResponse<LoginData>> loginByOpenId(@Body LoginRequest request);

    @GET("api/auth/verify-code")
    Call<IResponse<String>> sendVerifyCode(@Query("phone") String phone);

    @POST("api/auth/logout")
    Call<IResponse<Void>> logout();

    @GET("api/users/{userId}/permissions")
    Call<IResponse<java.util.List<String>>> getPermissions(@Path("userId") String userId, @Query("schoolId") String schoolId);

    @GET("api/users/{userId}/depts")
    Call<IResponse<java.util.List<TeacherDeptInfo>>> getTeacherDepts(@Path("userId") String userId);

    @GET("api/time")
    Call<IResponse<ServerTimeInfo>> getServerTimeCall();

    @GET("api/app/version")
    Call<IResponse<VersionInfo>> checkUpgrade(@Query("package") String packageName);
}
