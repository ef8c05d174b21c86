package unnamed;

import cn.com.syrorix.edu.repository2.IResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The forms (questionnaire2) calls that AppContextHolder.getApi/getFormApi hand out; served by
 * stubs/java/stub/server/FormsRoutes. filter: "toBeAnswered" (sent to the user, not yet answered)
 * or "createdByMeOrToBeShared" (made by the user).
 */
public interface FormApi {
    @GET("api/v2/forms")
    Call<IResponse<List<FormResponseData>>> queryForms(@Query("schoolId") String schoolId, @Query("userId") String userId,
            @Query("filter") String filter, @Query("page") int page, @Query("size") int size);

    @GET("api/v2/forms")
    Call<IResponse<List<FormResponseData>>> listForms(@Query("schoolId") String schoolId, @Query("userId") String userId,
            @Query("filter") String filter, @Query("page") int page, @Query("size") int size);

    @POST("api/v2/forms")
    Call<IResponse<String>> createForm(@Body FormRequestBody body);

    @PUT("api/v2/forms")
    Call<IResponse<String>> updateForm(@Body FormRequestBody body);

    @POST("api/v2/forms/{id}/copy")
    Call<IResponse<String>> copyForm(@Path("id") String id);

    @DELETE("api/v2/forms/{id}")
    Call<IResponse<String>> deleteForm(@Path("id") String id);

    /** The form with its answers counted per question, answers given between start and end. */
    @GET("api/v2/forms/{id}/statistics")
    Call<IResponse<FormResponseData>> requestCountList(@Path("id") String id, @Query("start") String start, @Query("end") String end);

    @PUT("api/v2/forms/{id}/status")
    Call<IResponse<String>> changeFormStatus(@Path("id") String id, @Query("started") boolean started);
}
