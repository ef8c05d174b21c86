package com.syrorix.drive;

import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.drive.model.DriveResponseData;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import unnamed.CreateFolderRequestBody;
import unnamed.DataServerRequest;
import unnamed.DriveQueryRequestBody;
import unnamed.StsCredential;

/**
 * The cloud drive's REST API (spaces, folders, files, recycle bin, the OSS token and the record of an
 * uploaded file), as the drive's screens and its OSS client call it.
 */
public interface DriveApi {

    /** The root folder of each space the user may open (own, class and school spaces). */
    @GET("drive/roots")
    Call<IResponse<List<DriveResponseData>>> getRootFolders(@Query("userId") String userId);

    /** The root folder of one space. */
    @GET("drive/business")
    Call<IResponse<DriveResponseData>> getBusinessRoot(@Query("businessKey") String businessKey);

    @POST("drive/files/query")
    Call<IResponse<List<DriveResponseData>>> queryFiles(@Body DriveQueryRequestBody body);

    @GET("drive/search")
    Call<IResponse<List<DriveResponseData>>> searchFiles(@Query("userId") String userId, @Query("businessKey") String businessKey,
                                                         @Query("name") String name, @Query("driveType") String driveType);

    @GET("drive/share-spaces")
    Call<IResponse<List<DriveResponseData>>> listShareSpaces(@Query("userId") String userId);

    @GET("drive/share-spaces")
    Call<IResponse<List<DriveResponseData>>> queryShareSpaces(@Query("userId") String userId);

    @POST("drive/folders")
    Call<IResponse<String>> createFolder(@Body CreateFolderRequestBody body);

    @PUT("drive/files/{id}/name")
    Call<IResponse<String>> renameFile(@Path("id") String id, @Query("name") String name);

    @DELETE("drive/files/{id}")
    Call<IResponse<String>> deleteFile(@Path("id") String id);

    @POST("drive/files/{id}/move")
    Call<IResponse<String>> moveToFolder(@Path("id") String id, @Query("parentId") String parentId);

    @POST("drive/files/{id}/copy")
    Call<IResponse<String>> copyToFolder(@Path("id") String id, @Query("parentId") String parentId);

    @GET("drive/recycle")
    Call<IResponse<List<DriveResponseData>>> getRecycleList(@Query("userId") String userId, @Query("businessKey") String businessKey,
                                                            @Query("businessType") String businessType, @Query("name") String name);

    @POST("drive/recycle/{id}/recover")
    Call<IResponse<String>> recoverFile(@Path("id") String id);

    /** A temporary OSS credential for the drive's bucket. */
    @GET("drive/sts")
    Call<IResponse<StsCredential>> getStsToken();

    @GET("drive/files/{id}/url")
    Call<IResponse<String>> getDownloadUrl(@Path("id") String id);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url, @Header("Range") String range);

    /** Records a file that has been stored in OSS as a drive file. */
    @POST("drive/files")
    Call<IResponse<String>> syncUploadedFile(@Body DataServerRequest request);
}
