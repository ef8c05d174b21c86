/*
 * Declares the app's HTTP calls for Retrofit, which builds the implementation from the
 * annotations. Each invocation returns a fresh Call that sends nothing until executed or enqueued,
 * and a Call runs once, so a retry needs clone(); getContacts is the only method returning an
 * RxJava Observable instead. Paths have no leading slash, so Retrofit resolves them against the
 * base URL including its path. @Path values fill the braces, @Query values become URL parameters
 * and are left out when null, and @Body objects pass through the builder's converter. Each method
 * declared here wraps its answer in IResponse; DriveApi's calls are inherited.
 */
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
 * The app's REST API (Retrofit), built by AppManager on the base URL of ServerEnvironment. Its
 * methods are the calls the app makes on AppManager.getApiService(); the stubs/ backend serves
 * them.
 */
public interface RepositoryConfig extends com.syrorix.drive.DriveApi {
    /**
     * Both this and loginByOpenId post a LoginRequest and get a LoginData back; only the path
     * tells the server which kind of login it is.
     */
    @POST("api/auth/login")
    Call<IResponse<LoginData>> login(@Body LoginRequest request);

    @POST("api/auth/login/wechat")
    Call<IResponse<LoginData>> loginByOpenId(@Body LoginRequest request);

    /**
     * A GET, so the phone number travels in the URL's query string, not in a body.
     */
    @GET("api/auth/verify-code")
    Call<IResponse<String>> sendVerifyCode(@Query("phone") String phone);

    @POST("api/auth/web-login")
    Call<IResponse<String>> webLogin(@Body String extraData);

    /**
     * No body, and the Void type argument means the answer carries no data to read.
     */
    @POST("api/auth/logout")
    Call<IResponse<Void>> logout();

    /**
     * userId fills {userId}; schoolId becomes a query parameter, e.g. userId "u1" and schoolId
     * "s1" give api/users/u1/permissions?schoolId=s1, and a null schoolId gives
     * api/users/u1/permissions.
     */
    @GET("api/users/{userId}/permissions")
    Call<IResponse<java.util.List<String>>> getPermissions(@Path("userId") String userId, @Query("schoolId") String schoolId);

    @GET("api/users/{userId}/depts")
    Call<IResponse<java.util.List<TeacherDeptInfo>>> getTeacherDepts(@Path("userId") String userId);

    /**
     * No parameters; each executed Call asks the server for its time again.
     */
    @GET("api/time")
    Call<IResponse<ServerTimeInfo>> getServerTimeCall();

    /**
     * The package name is sent as the query parameter named package.
     */
    @GET("api/app/version")
    Call<IResponse<VersionInfo>> checkUpgrade(@Query("package") String packageName);

    // my profile (MyProfileViewModel)
    @PUT("api/users/profile")
    Call<IResponse<String>> updatePersonInfo(@Body PersonInfo info);

    @POST("api/attachments")
    Call<IResponse<String>> uploadAttachment(@Body okhttp3.MultipartBody body);

    // a notice's picture or attachment (NoticeCreateViewModel); the notice names its id
    @retrofit2.http.Multipart
    @POST("api/files")
    Call<IResponse<UploadedFile>> uploadFile(@retrofit2.http.Part okhttp3.MultipartBody.Part file);

    @GET("api/users/{userId}/profile-status")
    Call<IResponse<List<ProfileStatus>>> getProfileStatusList(@Path("userId") String userId, @Query("schoolId") String schoolId);

    // the dashboard's news banners (NewsManager)
    @GET("api/news")
    Call<IResponse<List<cn.com.syrorix.edu.repository2.entity.News>>> getNews(@Query("ownerId") String ownerId, @Query("source") String source);

    // front-gate cameras (ui/camera)
    @GET("api/schools/{schoolId}/cameras")
    Call<IResponse<List<CameraInfo>>> getCameraList(@Path("schoolId") String schoolId);

    // face-gate setup (settings/gate)
    @GET("api/gate/schools/{schoolId}/machines")
    Call<IResponse<List<SchoolInfo>>> getSchoolMachines(@Path("schoolId") String schoolId);

    /**
     * The whole device list travels in one PUT body rather than one request per device.
     */
    @PUT("api/gate/assignments")
    Call<IResponse<String>> saveDeviceAssignments(@Body List<DeviceRegistration> devices);

    @GET("api/gate/schools/{schoolId}/time-groups")
    Call<IResponse<List<Timetable>>> getTimeGroups(@Path("schoolId") String schoolId);

    /**
     * addTimeGroup and updateTimeGroup send the same TimetableRequest to the same path; only POST
     * versus PUT tells them apart.
     */
    @POST("api/gate/time-groups")
    Call<IResponse<String>> addTimeGroup(@Body TimetableRequest request);

    @PUT("api/gate/time-groups")
    Call<IResponse<String>> updateTimeGroup(@Body TimetableRequest request);

    @POST("api/gate/time-groups/delete")
    Call<IResponse<String>> deleteTimeGroup(@Body TimetableRequest request);

    @GET("api/gate/schools/{schoolId}/devices")
    Call<IResponse<List<GateDevice>>> getDeviceFaceStatistics(@Path("schoolId") String schoolId);

    @GET("api/gate/devices/{deviceId}/sync")
    Call<IResponse<List<SyncItem>>> getDeviceSyncStatus(@Path("deviceId") String deviceId);

    /**
     * deviceId is a query parameter, so a null deviceId leaves it out of the URL.
     */
    @GET("api/gate/schools/{schoolId}/photos")
    Call<IResponse<List<PhotoPerson>>> getGatePhotoPersons(@Path("schoolId") String schoolId, @Query("deviceId") String deviceId);

    /**
     * Same parameters as getTakerGradeTree below; only the last path segment differs.
     */
    @GET("api/gate/schools/{schoolId}/students")
    Call<IResponse<List<ClassRoster>>> getStudentGradeTree(@Path("schoolId") String schoolId, @Query("deviceId") String deviceId);

    @GET("api/gate/schools/{schoolId}/takers")
    Call<IResponse<List<ClassRoster>>> getTakerGradeTree(@Path("schoolId") String schoolId, @Query("deviceId") String deviceId);

    @GET("api/gate/schools/{schoolId}/grades")
    Call<IResponse<List<GradeItem>>> getGrades(@Path("schoolId") String schoolId);

    /**
     * grade is boxed, so null leaves it out: schoolId "s1" with grade 3 gives
     * api/gate/schools/s1/classes?grade=3, with null just api/gate/schools/s1/classes.
     */
    @GET("api/gate/schools/{schoolId}/classes")
    Call<IResponse<List<ClassFilterItem>>> getClasses(@Path("schoolId") String schoolId, @Query("grade") Integer grade);

    // questionnaires: stubs/java/stub/server/FormsRoutes
    @GET("api/questionnaires")
    Call<IResponse<List<Questionnaire>>> listQuestionnaires(@Query("schoolId") String schoolId, @Query("userId") String userId,
            @Query("studentId") String studentId, @Query("template") Boolean template, @Query("mine") Boolean mine,
            @Query("received") Boolean received, @Query("startTime") String startTime, @Query("endTime") String endTime,
            @Query("groupId") String groupId, @Query("page") int page, @Query("size") int size);

    /**
     * statistics is a primitive boolean, so it is always sent, as true or false.
     */
    @GET("api/questionnaires/{id}/children")
    Call<IResponse<List<Questionnaire>>> getSubQuestionnaires(@Path("id") String id, @Query("userId") String userId, @Query("statistics") boolean statistics);

    @GET("api/questionnaires/{id}/submit-info")
    Call<IResponse<GroupSubmitData>> getSubmitInfo(@Path("id") String id);

    @POST("api/questionnaires/{id}/answers")
    Call<IResponse<String>> submitAnswers(@Path("id") String id, @Body SurveySubmission submission);

    @PUT("api/questionnaires/{id}/state")
    Call<IResponse<String>> updateQuestionnaireState(@Path("id") String id, @Body ArticleState state);

    /**
     * The id is in the path and no body is sent; deleteTemplate below works the same way on
     * api/templates.
     */
    @DELETE("api/questionnaires/{id}")
    Call<IResponse<String>> deleteQuestionnaire(@Path("id") String id);

    @DELETE("api/templates/{id}")
    Call<IResponse<String>> deleteTemplate(@Path("id") String id);

    /**
     * createForm posts and updateForm puts the same FormRequest on the same path.
     */
    @POST("api/forms")
    Call<IResponse<String>> createForm(@Body FormRequest form);

    @PUT("api/forms")
    Call<IResponse<String>> updateForm(@Body FormRequest form);

    /**
     * The answer's data is a list of lists of NamedItem, not a flat list.
     */
    @GET("api/regions")
    Call<IResponse<List<List<NamedItem>>>> getRegions(@Query("parentId") String parentId);

    // chat groups (discussions): stubs/java/stub/server/ChatRoutes
    @GET("api/schools/{schoolId}/depts")
    Call<IResponse<java.util.List<Dept>>> getDepts(@Path("schoolId") String schoolId);

    /**
     * Same path as getContacts, which reads the answer as a DeptNode through an Observable instead
     * of a ContactDirectory through a Call.
     */
    @GET("api/depts/{deptId}/contacts")
    Call<IResponse<ContactDirectory>> getDeptContacts(@Path("deptId") String deptId);

    // one dept's child depts and staff (DeptTreeActivity, DeptCallback)
    @GET("api/depts/{deptId}/contacts")
    io.reactivex.Observable<IResponse<DeptNode>> getContacts(@Path("deptId") String deptId);

    // the dept tree below a dept, flat (DeptRepository, the users picker)
    @GET("api/depts/{deptId}/tree")
    Call<IResponse<List<DeptTreeNode>>> getDeptTree(@Path("deptId") String deptId);

    // the user's business list (TaskRepository)
    @GET("api/tasks")
    Call<IResponse<List<TaskEntity>>> getTasks(@Query("userId") String userId, @Query("id") String id, @Query("time") String time,
                                               @Query("read") String read, @Query("type") String type, @Query("busiType") String busiType);

    // the schools whose name holds the keyword, all of them without one (SchoolSearchFragment)
    @GET("api/schools")
    Call<IResponse<List<SchoolInfo>>> getSchoolList(@Query("schoolName") String schoolName);

    @GET("api/users/{userId}/tree")
    Call<IResponse<java.util.List<User>>> getUserTree(@Path("userId") String userId, @Query("schoolId") String schoolId);

    @GET("api/users/{userId}/students")
    Call<IResponse<java.util.List<UserEntity>>> getStudentProfiles(@Path("userId") String userId);

    @GET("api/users/{userId}/friends")
    Call<IResponse<List<cn.com.syrorix.edu.repository2.entity.UserProfile>>> getFriends(@Path("userId") String userId);

    /**
     * requestFriend, updateRemark and deleteFriend use POST, PUT and DELETE on
     * api/friends/{userId}; each answers with a UserProfile, and updateRemark sends the remark as
     * a query parameter.
     */
    @POST("api/friends/{userId}")
    Call<IResponse<cn.com.syrorix.edu.repository2.entity.UserProfile>> requestFriend(@Path("userId") String userId);

    @PUT("api/friends/{userId}/remark")
    Call<IResponse<cn.com.syrorix.edu.repository2.entity.UserProfile>> updateRemark(@Path("userId") String userId, @Query("remark") String remark);

    @DELETE("api/friends/{userId}")
    Call<IResponse<cn.com.syrorix.edu.repository2.entity.UserProfile>> deleteFriend(@Path("userId") String userId);

    /**
     * Two path values, the discussion and the member, plus viewerId as a query parameter.
     */
    @GET("api/discussions/{discussId}/members/{userId}")
    Call<IResponse<List<DiscussMemberInfo>>> getDiscussMember(@Path("discussId") String discussId, @Path("userId") String userId, @Query("viewerId") String viewerId);

    @GET("api/users/{userId}/profile")
    Call<IResponse<UserEntity2>> fetchUserProfile(@Path("userId") String userId, @Query("viewerId") String viewerId);

    /**
     * id is one query string, unlike fetchUserProfile above, which puts a single id in the path.
     */
    @GET("api/users/profiles")
    Call<IResponse<java.util.List<UserEntity2>>> fetchProfiles(@Query("id") String id, @Query("viewerId") String viewerId);

    /**
     * Only builds the request; RemoteListRepository.fetchDiscussions is another method that loads
     * the stored list by key.
     */
    @GET("api/users/{userId}/discussions")
    Call<IResponse<List<ItemInfo>>> fetchDiscussions(@Path("userId") String userId);

    /**
     * createDiscuss and deleteDiscuss both answer with a Long, while editDiscuss answers with the
     * edited ItemInfo.
     */
    @POST("api/discussions")
    Call<IResponse<Long>> createDiscuss(@Body CreateDiscussRequest request);

    @PUT("api/discussions")
    Call<IResponse<ItemInfo>> editDiscuss(@Body EditDiscussRequest request);

    @DELETE("api/discussions/{id}")
    Call<IResponse<Long>> deleteDiscuss(@Path("id") String id);

    // the dashboard's leaves, visits and homework (stubs/java/stub/server/MainRoutes)
    @GET("api/student-leaves")
    Call<IResponse<List<LeaveRequest>>> queryLeaves(@Query("userId") String userId, @Query("status") String status,
            @Query("classId") String classId, @Query("studentId") String studentId, @Query("keyword") String keyword,
            @Query("page") int page, @Query("size") int size);

    /**
     * page and size are primitive ints, so both are always in the URL; the same holds for
     * getApprovedLeaves.
     */
    @GET("api/student-leaves/pending")
    Call<IResponse<List<LeaveRequest>>> getPendingLeaves(@Query("userId") String userId, @Query("page") int page, @Query("size") int size);

    @GET("api/student-leaves/approved")
    Call<IResponse<List<LeaveRequest>>> getApprovedLeaves(@Query("userId") String userId, @Query("page") int page, @Query("size") int size);

    /**
     * Answers with a list even for one id; getVisitById, getHomeworkById and getNotice do the
     * same.
     */
    @GET("api/student-leaves/{id}")
    Call<IResponse<List<LeaveRequest>>> getLeaveById(@Path("id") String id);

    @PUT("api/student-leaves")
    Call<IResponse<String>> updateLeave(@Body LeaveUpdateRequest request);

    /**
     * Same path as getUserClasses below, which adds schoolId and reads the answer as ClassInfo
     * rather than ClassFilterItem.
     */
    @GET("api/users/{userId}/classes")
    Call<IResponse<List<ClassFilterItem>>> getClassList(@Path("userId") String userId);

    @GET("api/visits")
    Call<IResponse<List<Visit>>> getVisits(@Query("teacherId") String teacherId, @Query("schoolId") String schoolId,
            @Query("visitorId") String visitorId, @Query("page") int page, @Query("size") int size);

    @GET("api/visits/{id}")
    Call<IResponse<List<Visit>>> getVisitById(@Path("id") String id);

    /**
     * auditVisit puts and inviteVisitor posts a whole MultipartBody to api/visits; neither answer
     * has data.
     */
    @PUT("api/visits")
    Call<IResponse<Void>> auditVisit(@Body okhttp3.MultipartBody body);

    @POST("api/visits")
    Call<IResponse<Void>> inviteVisitor(@Body okhttp3.MultipartBody body);

    /**
     * Both are query parameters, so either can be null and is then left out.
     */
    @GET("api/visitors")
    Call<IResponse<List<Visitor>>> findVisitors(@Query("name") String name, @Query("phoneNumber") String phoneNumber);

    @GET("api/homeworks")
    Call<IResponse<List<Homework>>> getHomeworkList(@Query("userId") String userId, @Query("classId") String classId,
            @Query("subject") String subject, @Query("keyword") String keyword, @Query("page") int page, @Query("size") int size);

    @GET("api/homeworks/{id}")
    Call<IResponse<List<Homework>>> getHomeworkById(@Path("id") String id);

    @GET("api/homeworks/{id}/replies")
    Call<IResponse<List<HomeworkSubmission>>> getHomeworkReplies(@Path("id") String id, @Query("studentId") String studentId);

    @DELETE("api/homeworks/{id}")
    Call<IResponse<String>> deleteHomework(@Path("id") String id);

    // a teacher's new homework (HomeworkCreateViewModel); the answer is its id
    @POST("api/homeworks")
    Call<IResponse<String>> createHomework(@Body HomeworkNotice notice);

    @GET("api/notices/{id}")
    Call<IResponse<List<Notice>>> getNotice(@Path("id") String id);

    /**
     * The body holds the notice id and the user id from ReadMarkRequest.
     */
    @POST("api/notices/read")
    Call<IResponse<String>> markRead(@Body ReadMarkRequest request);

    @DELETE("api/notices/{id}")
    Call<IResponse<String>> deleteNotice(@Path("id") String id);

    /**
     * Not the gate call getGrades, which reads api/gate/schools/{schoolId}/grades as GradeItem.
     */
    @GET("api/schools/{schoolId}/grades")
    Call<IResponse<List<SchoolGrades>>> getSchoolGrades(@Path("schoolId") String schoolId);
    @GET("api/users/{userId}/classes")
    Call<IResponse<List<ClassInfo>>> getUserClasses(@Path("userId") String userId, @Query("schoolId") String schoolId);

    /**
     * Unlike requestFriend, which posts to api/friends/{userId}, this posts a FriendRequestBody to
     * api/friend-requests and gets no data back.
     */
    @POST("api/friend-requests")
    Call<IResponse<Void>> call(@Body FriendRequestBody request);

    @GET("api/schools/{schoolId}/contacts")
    Call<IResponse<List<Contact>>> getSchoolContacts(@Path("schoolId") String schoolId);

    @GET("api/contacts")
    Call<IResponse<List<Contact>>> searchContacts(@Query("schoolId") String schoolId, @Query("keyword") String keyword);

    @GET("api/discussions/{discussId}/members")
    Call<IResponse<List<DiscussMemberInfo>>> getDiscussMembers(@Path("discussId") String discussId, @Query("viewerId") String viewerId);

    /**
     * addDiscussMembers sends the user ids as a body list, while removeDiscussMembers sends them
     * as one query string value whose format is the caller's.
     */
    @POST("api/discussions/{discussId}/members")
    Call<IResponse<Void>> addDiscussMembers(@Path("discussId") String discussId, @Body List<String> userIds);

    @DELETE("api/discussions/{discussId}/members")
    Call<IResponse<Void>> removeDiscussMembers(@Path("discussId") String discussId, @Query("memberIds") String memberIds);

    /**
     * The nick goes as a query parameter on a PUT with no body.
     */
    @PUT("api/discussions/{discussId}/nick")
    Call<IResponse<Void>> updateNickInDiscuss(@Path("discussId") String discussId, @Query("nick") String nick);

    @PUT("api/homeworks/replies")
    Call<IResponse<String>> saveHomeworkReply(@Body HomeworkReplyRequest request);

    /**
     * Sends the same request as queryLeaveRequests below, with the same path and parameters.
     */
    @GET("api/students/{studentId}/leaves")
    Call<IResponse<List<LeaveRequest>>> getLeaveList(@Path("studentId") String studentId, @Query("start") String start,
            @Query("end") String end, @Query("page") int page, @Query("size") int size);

    @GET("api/students/{studentId}/leaves")
    Call<IResponse<List<LeaveRequest>>> queryLeaveRequests(@Path("studentId") String studentId, @Query("start") String start,
            @Query("end") String end, @Query("page") int page, @Query("size") int size);

    /**
     * mine is boxed, so null leaves it out, while page and size are always sent.
     */
    @GET("api/notices")
    Call<IResponse<List<Notice>>> getNotices(@Query("scope") String scope, @Query("mine") Boolean mine,
            @Query("page") int page, @Query("size") int size);

    @POST("api/notices")
    Call<IResponse<String>> publish(@Body PublishRequest request);

    @GET("api/notice-templates/types")
    Call<IResponse<List<NamedItem2>>> getTemplates(@Query("target") String target);

    /**
     * getTemplates above lists the types; this one takes a typeId from them along with the same
     * target.
     */
    @GET("api/notice-templates")
    Call<IResponse<List<NoticeTemplate>>> getNoticeTemplates(@Query("target") String target, @Query("typeId") String typeId);

    @GET("api/attention-captures/{id}")
    Call<IResponse<AttentionPerson>> getAttentionPerson(@Path("id") String id);

    @GET("api/pass-logs/{id}")
    Call<IResponse<PassDetail>> getPassDetail(@Path("id") String id);
}
