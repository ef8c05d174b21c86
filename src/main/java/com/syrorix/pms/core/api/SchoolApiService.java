/*
 * Declares the Retrofit endpoints the app calls on one backend, covering patrol, recipes, leaves,
 * class moments, votes, sign-in, drives, books, pick-up persons and shift scheduling. Retrofit
 * builds the implementation, and the relative paths resolve against the client's base URL. Each
 * method returns an RxJava Observable that sends its request only when subscribed. Object-typed
 * query and form values passed as null are left out of the request, while int and boolean
 * parameters are always sent, so paged calls always carry pi and ps. Most responses are wrapped in
 * Result; districts is the one exception and parses the district service's own DistrictResult.
 */
package com.syrorix.pms.core.api;

import com.syrorix.net.model.Result;
import com.syrorix.pms.core.model.ContactInfo;
import com.syrorix.pms.core.model.DeptInfo;
import com.syrorix.pms.core.model.DistrictResult;
import com.syrorix.pms.core.model.PreferencesInfo;
import com.syrorix.pms.core.model.TreeInfo;
import com.syrorix.pms.core.model.HolidayInfo;
import com.syrorix.pms.core.model.TreeInfoEx;
import com.syrorix.pms.core.model.shift.ShiftPlanDTO;
import com.syrorix.pms.core.model.shift.ShiftPlanInfo;
import com.syrorix.pms.core.model.shift.ShiftTimeInfo;
import com.syrorix.pms.core.model.sign.SignStatisticsInfo;
import com.syrorix.pms.core.model.sign.SignUnsignedInfo;
import com.syrorix.patrol.core.model.UserInfo;
import com.syrorix.pms.core.model.books.BookAddressInfo;
import com.syrorix.pms.core.model.books.BookBorrowDTO;
import com.syrorix.pms.core.model.books.BookBorrowInfo;
import com.syrorix.pms.core.model.books.BookBorrowLogInfo;
import com.syrorix.pms.core.model.books.BookInfo;
import com.syrorix.pms.core.model.books.BookPrintInfo;
import com.syrorix.pms.core.model.books.BookRackDTO;
import com.syrorix.pms.core.model.books.BookRackInfo;
import com.syrorix.pms.core.model.books.BookStatisticInfo;
import com.syrorix.pms.core.model.circle.ClassCircleInfo;
import com.syrorix.pms.core.model.drive.DriveDTO;
import com.syrorix.pms.core.model.drive.DriveFile;
import com.syrorix.pms.core.model.circle.ClassCircleMessageInfo;
import com.syrorix.pms.core.model.circle.CommentDTO;
import com.syrorix.pms.core.model.circle.LikeDTO;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.ClassScheduleInfo;
import com.syrorix.pms.core.model.classm.ClassSeatingInfo;
import com.syrorix.pms.core.model.classm.ClassSeatingTemplateInfo;
import com.syrorix.pms.core.model.classm.ClassTeacherSubjectDTO;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.pms.core.model.classm.SubjectInfo;
import com.syrorix.pms.core.model.classm.TakerDTO;
import com.syrorix.pms.core.model.classm.TakerInfo;
import com.syrorix.pms.core.model.classm.TakerLogInfo;
import com.syrorix.pms.core.model.classm.TeacherInfo;
import com.syrorix.pms.core.model.leave.LeaveInfo;
import com.syrorix.pms.core.model.leave.LeaveInfoDTO;
import com.syrorix.pms.core.model.leave.LeaveTypeInfo;
import com.syrorix.pms.core.model.patrol.AreaInfo;
import com.syrorix.pms.core.model.patrol.AssignDTO;
import com.syrorix.pms.core.model.patrol.ExceptionDTO;
import com.syrorix.pms.core.model.patrol.ExceptionInfo;
import com.syrorix.pms.core.model.patrol.LineInfo;
import com.syrorix.pms.core.model.patrol.LineInfoDTO;
import com.syrorix.pms.core.model.patrol.PatrolPointInfo;
import com.syrorix.pms.core.model.patrol.PatrolStatisticsInfo;
import com.syrorix.pms.core.model.patrol.PatrolTargetInfo;
import com.syrorix.pms.core.model.patrol.PatrolTaskInfo;
import com.syrorix.pms.core.model.patrol.PatrolTreeInfoQUERY;
import com.syrorix.pms.core.model.patrol.PointInfo;
import com.syrorix.pms.core.model.patrol.PointInfoDTO;
import com.syrorix.pms.core.model.patrol.RepairDTO;
import com.syrorix.pms.core.model.patrol.ScheduleDTO;
import com.syrorix.pms.core.model.patrol.TargetInfo;
import com.syrorix.pms.core.model.patrol.TaskDTO;
import com.syrorix.pms.core.model.patrol.TaskInfo;
import com.syrorix.pms.core.model.pms.DailyInfo;
import com.syrorix.pms.core.model.recipe.DishDTO;
import com.syrorix.pms.core.model.recipe.DishInfo;
import com.syrorix.pms.core.model.recipe.DishType;
import com.syrorix.pms.core.model.recipe.DishUnitInfo;
import com.syrorix.pms.core.model.recipe.IngredientInfo;
import com.syrorix.pms.core.model.recipe.MealTypeInfo;
import com.syrorix.pms.core.model.recipe.RecipeDishMealTypesDTO;
import com.syrorix.pms.core.model.recipe.RecipeInfo;
import com.syrorix.pms.core.model.sign.SignDTO;
import com.syrorix.pms.core.model.sign.SignInfo;
import com.syrorix.pms.core.model.sign.SignResult;
import com.syrorix.pms.core.model.sign.StatusInfo;
import com.syrorix.pms.core.model.statistics.SignTreeInfoQUERY;
import com.syrorix.pms.core.model.statistics.StatisticsInfo;
import com.syrorix.pms.core.model.vote.VoteDTO;
import com.syrorix.pms.core.model.vote.VoteGroupInfo;
import com.syrorix.pms.core.model.vote.VoteInfo;
import com.syrorix.pms.core.model.vote.VoteResultDTO;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Field;
import retrofit2.http.HTTP;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.PUT;
import retrofit2.http.Query;
/**
 * Every call returns an Observable of Result, and every path is written without a leading slash.
 * Several paths are shared by more than one method, including api/depts, api/teachers, api/takers,
 * api/patrol/exceptions, api/patrol/points, api/patrol/targets, api/votes, api/class/moments and
 * api/sign/logs. Those methods differ only in which query keys they send and how the response is
 * typed. Changing a key name or a parameter list therefore changes which request goes out, and for
 * same-named methods it can change which overload a call binds to.
 */
public interface SchoolApiService {

    /**
     * 增加区域
     *
     * @param info 区域新增参数
     */
    @POST("api/patrol/areas")
    Observable<Result> addAreas(@Body AreaInfo info);

    /**
     * 保存日志
     *
     * @param info 日志新增参数
     */
    @POST("api/dailies")
    Observable<Result<String>> addDaily(@Body DailyInfo info);

    //新建菜品
    @POST("api/recipe/dishes")
    Observable<Result> addDish(@Body DishDTO dishDTO);

    //新建食材
    @POST("api/recipe/ingredients")
    Observable<Result> addIngredient(@Body IngredientInfo info);

    //新增请假信息
    @POST("api/leaves")
    Observable<Result> addLeaves(@Body LeaveInfo param);

    //添加巡逻线路
    @POST("api/patrol/lines")
    Observable<Result> addLine(@Body LineInfoDTO lineInfoDTO);

    //添加餐型
    @POST("api/recipe/meal/types")
    Observable<Result> addMeal(@Body MealTypeInfo info);

    /**
     * 新增评论
     *
     * @param commentDto 新增评论参数
     * @return 请求结果
     */
    @POST("api/class/moment/comments")
    Observable<Result<String>> addMomentComment(@Body CommentDTO commentDto);

    //添加巡逻点位
    @POST("api/patrol/points")
    Observable<Result> addPoint(@Body PointInfoDTO pointInfoDTO);

    //添加食谱
    @POST("api/recipe/dish/meal/types")
    Observable<Result> addRecipe(@Body RecipeDishMealTypesDTO recipeDishMealTypesDTO);

    /**
     * The name says subject, but the request goes to api/classes/assign/teacher with a
     * ClassTeacherSubjectDTO. deleteSubject undoes it by sending the same DTO type to
     * api/classes/unassign/teacher. That one is declared through HTTP with hasBody = true
     * so that the delete can carry the DTO rather than a path id.
     */
    @POST("api/classes/assign/teacher")
    Observable<Result> addSubject(@Body ClassTeacherSubjectDTO teacherSubjectDTO);

    //添加接送人
    @POST("api/takers")
    Observable<Result> addTaker(@Body RequestBody info);

    //添加巡逻标准
    @POST("api/patrol/targets")
    Observable<Result> addTarget(@Body TargetInfo targetInfo);

    //添加巡逻任务
    @POST("api/patrol/schedules")
    Observable<Result> addTask(@Body ScheduleDTO scheduleDTO);


    /**
     * 创建投票
     *
     * @param voteDTO 投票信息
     */
    @POST("api/votes")
    Observable<Result> addVote(@Body VoteDTO voteDTO);

    //提交投票结果
    @POST("api/vote/results")
    Observable<Result> addVoteResults(@Body VoteResultDTO resultDTO);

    //异常事件派单
    @POST("api/patrol/exceptions/assign")
    Observable<Result> assignException(@Body AssignDTO assignDTO);

    //审核请假
    @PUT(value = "api/leaves/check")
    Observable<Result> checkLeave(@Body LeaveInfoDTO param);

    //完成巡逻任务
    @POST("api/patrol/tasks/complete")
    Observable<Result> checkTask(@Body TaskDTO taskDTO);

    /**
     * Shares api/class/moments with the paged classMoments query but sends an id key instead of
     * classId, and no filter, pi or ps, so no paging keys go out. The third argument travels under
     * userId. Any of the three passed as null is dropped from the URL rather than sent empty. The
     * response is still typed as a list of ClassCircleInfo, even though one id is asked for.
     */
    @GET("api/class/moments")
    Observable<Result<ArrayList<ClassCircleInfo>>> classMomentById(@Query("id") String id,
                                                                    @Query("selectedUserId") String selected,
                                                                    @Query("userId") String userid);

    /**
     * 班级圈发圈
     *
     * @param infoBody 发圈参数
     * @return 请求结果
     */
    @POST("api/class/moments")
    Observable<Result> classMoments(@Body RequestBody infoBody);

    /**
     * 查询班级圈
     *
     * @param classId    班级 id
     * @param selectedId 查看学生 id
     * @param userId     用户id
     * @return 班级圈列表
     */
    @GET("api/class/moments")
    Observable<Result<ArrayList<ClassCircleInfo>>> classMoments(@Query("classId") String classId,
                                                                 @Query("selectedUserId") String selectedId,
                                                                 @Query("userId") String userId,
                                                                 @Query("filter") String filter,
                                                                 @Query("pi") int pageSkip,
                                                                 @Query("ps") int pageSize);

    /**
     * 查询通知
     *
     * @param userId    用户 id
     * @param startTime 开始时间
     * @return 通知列表
     */
    @GET("api/class/moment/messages")
    Observable<Result<ArrayList<ClassCircleMessageInfo>>> classMomentsMessage(@Query("userId") String userId,
                                                                               @Query("startTime") String startTime);

    /**
     * 查询班级座位布局
     *
     * @param classId 班级id
     * @return 班级座位布局
     */
    @GET("api/seatings")
    Observable<Result<ArrayList<ClassSeatingInfo>>> classSeatings(@Query("classId") String classId);

    /**
     * 根据老师id查询班级列表
     *
     * @param userId   用户id
     * @param schoolId 学校id
     * @param pageSkip 页数
     * @param pageSize 个数
     * @return 老师班级列表
     */
    @GET("api/teachers/{teacherId}/classes")
    Observable<Result<ArrayList<ClassInfo>>> classes(@Path("teacherId") String userId,
                                                      @Query("schoolId") String schoolId,
                                                      @Query("filter") String filter,
                                                      @Query("pi") int pageSkip,
                                                      @Query("ps") int pageSize);

    /**
     * 查询班级列表
     *
     * @param userId 用户id
     * @return 班级列表
     */
    @GET("api/classes/userId/{userId}")
    Observable<Result<ArrayList<ClassInfo>>> classs(@Path("userId") String userId);


    //获取请假回执
    @GET("api/leaves/copy-for-me")
    Observable<Result<ArrayList<LeaveInfo>>> copyForMe(@Query("userId") String userId,
                                                        @Query("filter") String filter,
                                                        @Query("completed") int completed,
                                                        @Query("pi") int pi,
                                                        @Query("ps") int ps);

    /**
     * 依据时间分页查询日志
     *
     * @param schoolId  学校 id
     * @param userId    用户 id
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param pageSkip  分页页码
     * @param pageSize  分页容量
     * @return 日志列表
     */
    @GET("api/dailies")
    Observable<Result<ArrayList<DailyInfo>>> dailys(@Query("projectId") String schoolId,
                                                     @Query("userId") String userId,
                                                     @Query("startDate") String startTime,
                                                     @Query("endDate") String endTime,
                                                     @Query("pi") int pageSkip,
                                                     @Query("ps") int pageSize);

    /**
     * 删除区域
     *
     * @param id 区域唯一标识
     */
    @DELETE("api/patrol/areas/{id}")
    Observable<Result> deleteAreas(@Path("id") String id);

    //删除班级圈
    @DELETE("api/class/moments/{id}")
    Observable<Result> deleteClassMoment(@Path("id") String id);

    //删除日志
    @DELETE("api/dailies")
    Observable<Result> deleteDaily(@Query("id") String id,
                                    @Query("modifyBy") String userId);

    //删除菜品
    @DELETE("api/recipe/dishes/{id}")
    Observable<Result> deleteDish(@Path("id") String id);

    //异常结束
    @DELETE("api/patrol/exceptions/{id}")
    Observable<Result> deleteException(@Path("id") String id);

    //删除食材
    @DELETE("api/recipe/ingredients/{id}")
    Observable<Result> deleteIngredient(@Path("id") String id);

    //删除点赞
    @DELETE("api/class/moment/likes/{id}")
    Observable<Result> deleteLikes(@Path("id") String id);

    //删除巡逻线路
    @DELETE("api/patrol/lines/{id}")
    Observable<Result> deleteLine(@Path("id") String id);

    //删除餐型
    @DELETE("api/recipe/meal/types/{id}")
    Observable<Result> deleteMeal(@Path("id") String id);

    /**
     * 删除评论
     *
     * @param commentId 评论 id
     * @return 请求结果
     */
    @DELETE("api/class/moment/comments/{id}")
    Observable<Result> deleteMomentComment(@Path("id") String commentId);

    //删除巡逻照片
    @DELETE("api/patrol/tasks/photo/{id}")
    Observable<Result> deletePhoto(@Path("id") String id);

    //删除巡逻点位
    @DELETE("api/patrol/points/{id}")
    Observable<Result> deletePoint(@Path("id") String id);

    //删除食谱
    @DELETE("api/recipe/dish/meal/types/{id}")
    Observable<Result> deleteRecipe(@Path("id") String id);

    //删除班级课程
    @HTTP(method = "DELETE", hasBody = true, path = "api/classes/unassign/teacher")
    Observable<Result> deleteSubject(@Body ClassTeacherSubjectDTO teacherSubjectDTO);

    //删除接送人
    @DELETE("api/takers/{id}")
    Observable<Result> deleteTaker(@Path("id") String id);

    //删除巡逻标准
    @DELETE("api/patrol/targets/{id}")
    Observable<Result> deleteTarget(@Path("id") String id);

    //删除巡逻任务
    @DELETE("api/patrol/schedules/{id}")
    Observable<Result> deleteTask(@Path("id") String id);

    //删除投票
    @DELETE("api/votes/{id}")
    Observable<Result> deleteVote(@Path("id") String id);

    //获取学校所有菜品类型
    @GET("api/recipe/dish/types")
    Observable<Result<ArrayList<DishType>>> dishTypes(@Query("schoolId") String deptId);


    //获取学校所有菜品单位信息
    @GET("api/recipe/units")
    Observable<Result<ArrayList<DishUnitInfo>>> dishUnits(@Query("schoolId") String schoolId);

    //获取学校所有菜品信息
    @GET("api/recipe/dishes")
    Observable<Result<ArrayList<DishInfo>>> dishs(@Query("schoolId") String schoolId,
                                                   @Query("userId") String userId,
                                                   @Query("filter") String filter,
                                                   @Query("pi") int pi,
                                                   @Query("ps") int ps);

    /**
     * The response is parsed as a single ContactInfo object, not a list. A null deptId drops the
     * key, so the request goes out as bare api/contacts.
     */
    @GET("api/contacts")
    Observable<Result<ContactInfo>> getContacts(@Query("deptId") String deptId);

    /**
     * getDeptTree, the three-argument getDepts and getDeptsPatrol send the same request:
     * accountId, deptId and isWhole to api/depts. They differ only in the element type the list is
     * parsed into, here TreeInfo. isWhole is a primitive boolean, so it is always sent as true or
     * false.
     */
    @GET("api/depts")
    Observable<Result<ArrayList<TreeInfo>>> getDeptTree(@Query("accountId") String accountId,
                                                         @Query("deptId") String deptId,
                                                         @Query("isWhole") boolean isWhole);

    /**
     * The four-argument form adds a name key between deptId and isWhole. Java tells it apart from
     * the three-argument getDepts by parameter count, not by type. Passing null for name drops
     * that key, which produces the same URL as the three-argument form but parses the result as
     * DeptInfo instead of SignTreeInfoQUERY.
     */
    @GET("api/depts")
    Observable<Result<ArrayList<DeptInfo>>> getDepts(@Query("accountId") String accountId,
                                                      @Query("deptId") String deptId,
                                                      @Query("name") String name,
                                                      @Query("isWhole") boolean isWhole);

    /**
     * Sends the same query as getDeptTree but parses it into SignTreeInfoQUERY. A call with three
     * arguments binds here. Adding a name string binds to the DeptInfo overload above, which
     * changes both the URL and the response type.
     */
    @GET("api/depts")
    Observable<Result<ArrayList<SignTreeInfoQUERY>>> getDepts(@Query("accountId") String accountId,
                                                               @Query("deptId") String deptId,
                                                               @Query("isWhole") boolean isWhole);

    /**
     * Sends the same query again, parsed into PatrolTreeInfoQUERY. Its parameter types match
     * getDeptTree exactly, so at a call site only the method name chooses which response shape
     * comes back.
     */
    @GET("api/depts")
    Observable<Result<ArrayList<PatrolTreeInfoQUERY>>> getDeptsPatrol(@Query("accountId") String accountId,
                                                                       @Query("deptId") String deptId,
                                                                       @Query("isWhole") boolean isWhole);

    //获取学校教师信息
    @GET("api/teachers")
    Observable<Result<ArrayList<SignTreeInfoQUERY>>> getTeachers(@Query("accountId") String schoolId,
                                                                  @Query("deptId") String deptId);

    /**
     * Adds a name key to the api/teachers request that getTeachers, getTeachersPatrol and
     * getUserTree also send. On all four, the schoolId argument travels under the accountId key. A
     * null name is dropped, which leaves the same URL as the two-argument variants but parsed as
     * TeacherInfo.
     */
    @GET("api/teachers")
    Observable<Result<ArrayList<TeacherInfo>>> getTeachersBydeptId(@Query("accountId") String schoolId,
                                                                    @Query("deptId") String deptId,
                                                                    @Query("name") String name);

    //获取学校教师信息
    @GET("api/teachers")
    Observable<Result<ArrayList<PatrolTreeInfoQUERY>>> getTeachersPatrol(@Query("accountId") String schoolId,
                                                                          @Query("deptId") String deptId);

    /**
     * Sends exactly the request that getTeachers and getTeachersPatrol send, accountId and deptId,
     * and parses the list as TreeInfo. The three share the parameter types (String, String), so
     * Java requires each response shape to have its own method name.
     */
    @GET("api/teachers")
    Observable<Result<ArrayList<TreeInfo>>> getUserTree(@Query("accountId") String schoolId,
                                                         @Query("deptId") String deptId);

    /**
     * Queries api/im/groups with the key myAccountId, not the accountId key used by the department
     * and teacher queries, and parses each entry as a VoteGroupInfo. A null argument drops the key
     * entirely.
     */
    @GET("api/im/groups")
    Observable<Result<ArrayList<VoteGroupInfo>>> groups(@Query("myAccountId") String myAccountId);

    //获取所有食材
    @GET("api/recipe/ingredients")
    Observable<Result<ArrayList<IngredientInfo>>> ingredients(@Query("schoolId") String userId, @Query("filter") String filter);

    //获取请假列表
    @GET("api/leaves/initiated-by-me")
    Observable<Result<ArrayList<LeaveInfo>>> initiatedByMe(@Query("userId") String userId,
                                                            @Query("filter") String filter,
                                                            @Query("completed") int completed,
                                                            @Query("pi") int pi,
                                                            @Query("ps") int ps);


    /**
     * 邀请码
     *
     * @param studentId 学生 id
     * @return 学生 id 邀请码
     */
    @GET("api/students/{studentId}/invitationCodes")
    Observable<Result<String>> invitationCode(@Path("studentId") String studentId);


    //获取请假单详情
    @GET("api/leaves/{leaveId}")
    Observable<Result<LeaveInfo>> leaveDetail(@Path("leaveId") String leaveId);

    //获取请假类型列表
    @GET("api/leave-types")
    Observable<Result<ArrayList<LeaveTypeInfo>>> leaveTypes(@Query("pi") int pi, @Query("ps") int ps);

    //审核请假
    @FormUrlEncoded
    @POST("api/leaves/approve")
    Observable<Result> leavesApprove(@Field("comment") String comment,
                                      @Field("result") String result,
                                      @Field("taskId") String taskId,
                                      @Field("userId") String userId,
                                      @Field("createBy") String createBy,
                                      @Field("leaveId") String leaveId);


    //取消请假
    @FormUrlEncoded
    @POST("api/leaves/cancel")
    Observable<Result> leavesCancel(@Field("reason") String reason,
                                     @Field("processInstanceId") String processInstanceId);

    //获取餐型信息
    @GET("api/recipe/meal/types")
    Observable<Result<ArrayList<MealTypeInfo>>> mealTypes(@Query("schoolId") String schoolId);


    /**
     * 添加封面
     *
     * @param infoBody 封面参数
     * @return 请求结果
     */
    @POST("api/class/moment/covers")
    Observable<Result> momentCover(@Body RequestBody infoBody);

    /**
     * 点赞
     *
     * @param likeDTO 点赞评论参数
     * @return 请求结果
     */
    @POST("api/class/moment/likes")
    Observable<Result<String>> momentLikes(@Body LikeDTO likeDTO);

    //获取待审核请假列表
    @GET("api/leaves/my-approval")
    Observable<Result<ArrayList<LeaveInfo>>> myApproval(@Query("userId") String userId,
                                                         @Query("filter") String filter,
                                                         @Query("completed") int completed,
                                                         @Query("pi") int pi,
                                                         @Query("ps") int ps);

    //获取巡逻区域信息列表
    @GET("api/patrol/areas")
    Observable<Result<ArrayList<AreaInfo>>> patrolAreas(@Query("schoolId") String schoolId, @Query("filter") String filter, @Query("pi") int pi, @Query("ps") int ps);

    //获取巡逻点位异常列表
    @GET("api/patrol/exceptions")
    Observable<Result<ArrayList<ExceptionInfo>>> patrolExceptionById(@Query("id") String id,
                                                                      @Query("status") String status);


    //获取巡逻异常事件列表
    @GET("api/patrol/exceptions")
    Observable<Result<ArrayList<ExceptionInfo>>> patrolExceptions(@Query("pointId") String pointId,
                                                                   @Query("status") String status);

    //获取巡逻异常事件列表
    @GET("api/patrol/exceptions")
    Observable<Result<ArrayList<ExceptionInfo>>> patrolExceptions(@Query("schoolId") String schoolId,
                                                                   @Query("userId") String userId,
                                                                   @Query("type") String type,
                                                                   @Query("filter") String filter,
                                                                   @Query("status") String qrCode,
                                                                   @Query("pi") int pi,
                                                                   @Query("ps") int ps);


    //获取巡逻线路信息列表
    @GET("api/patrol/lines")
    Observable<Result<ArrayList<LineInfo>>> patrolLines(@Query("schoolId") String schoolId, @Query("filter") String filter, @Query("pi") int pi, @Query("ps") int ps);

    //获取巡逻点位信息列表
    @GET("api/patrol/points")
    Observable<Result<ArrayList<PointInfo>>> patrolPoints(@Query("schoolId") String schoolId, @Query("filter") String filter, @Query("pi") int pi, @Query("ps") int ps);

    //获取巡逻标准比对信息
    @GET("api/patrol/targets")
    Observable<Result<ArrayList<PatrolTargetInfo>>> patrolTargets(@Query("pointId") String pointId);

    //获取巡逻标准信息列表
    @GET("api/patrol/targets")
    Observable<Result<ArrayList<TargetInfo>>> patrolTargets(@Query("schoolId") String schoolId, @Query("filter") String filter, @Query("pi") int pi, @Query("ps") int ps);

    //获取巡逻任务信息列表
    @GET("api/patrol/schedules")
    Observable<Result<ArrayList<TaskInfo>>> patrolTasks(@Query("schoolId") String schoolId, @Query("filter") String filter, @Query("pi") int pi, @Query("ps") int ps);


    /**
     * Reads api/patrol/tasks, not the api/patrol/schedules path that patrolTasks reads, and sends
     * no paging keys. Each of the five string filters is independent, and any one passed as null
     * is left out of the URL. For example, a call with only schoolId and userId set sends just
     * those two keys. Time strings are sent exactly as given, with no formatting here.
     */
    @GET("api/patrol/tasks")
    Observable<Result<ArrayList<PatrolTaskInfo>>> patrolTasksByUserId(@Query("schoolId") String schoolId, @Query("userId") String userId, @Query("pointId") String pointId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * Shares api/patrol/points with the paged patrolPoints query but sends only qrCode, with no
     * schoolId, filter, pi or ps. The result is still typed as a list of PointInfo even though one
     * code is looked up.
     */
    @GET("api/patrol/points")
    Observable<Result<ArrayList<PointInfo>>> pointByQrCode(@Query("qrCode") String qrCode);

    /**
     * Uses the same schoolId, startTime and endTime keys as recipes but a different path,
     * api/recipes/days, with java.util.Date as the list element type. The converter therefore has
     * to turn each element into a Date. Both methods take identical parameter types, so only the
     * name and path separate them.
     */
    @GET("api/recipes/days")
    Observable<Result<ArrayList<Date>>> recipePoints(@Query("schoolId") String schoolId,
                                                      @Query("startTime") String startTime,
                                                      @Query("endTime") String endTime);

    /**
     * Sends the same three keys as recipePoints to api/recipes and parses the result into
     * RecipeInfo. The time bounds are plain strings passed through untouched, and a null bound is
     * dropped from the query.
     */
    @GET("api/recipes")
    Observable<Result<ArrayList<RecipeInfo>>> recipes(@Query("schoolId") String schoolId,
                                                       @Query("startTime") String startTime,
                                                       @Query("endTime") String endTime);

    /**
     * 修复异常事件
     *
     * @param repairDTO 异常事件修复参数
     */
    @POST("api/patrol/exceptions/repair")
    Observable<Result> repairException(@Body RepairDTO repairDTO);

    //保存照片
    @POST("api/photos")
    Observable<Result> savePhoto(@Body RequestBody info);

    /**
     * 获取班级课程安排
     *
     * @param classId 班级 id
     * @return 班级课表
     */
    @GET("api/schedules")
    Observable<Result<ArrayList<ClassScheduleInfo>>> schedule(@Query("classId") String classId);


    /**
     * 列出班级的座位表模板
     *
     * @param classId 班级 id
     * @return 座位表模板
     */
    @GET("api/seating-templates")
    Observable<Result<ClassSeatingTemplateInfo>> seatingTemplate(@Query("classId") String classId);


    /**
     * 获取服务器当前时间
     *
     * @return 服务器当前时间
     */
    @GET("api/preferences")
    Observable<Result<PreferencesInfo>> serverTime();


    /**
     * 签到
     *
     * @param id     签到数据 id
     * @param remark 签到备注
     * @return 请求结果
     */
    //打卡（签到 type "0"、签退 type "1"）
    @POST("api/sign")
    Observable<Result<SignResult>> addSign(@Body SignDTO signDTO);

    @FormUrlEncoded
    @PUT("api/sign")
    Observable<Result> sign(@Field("id") String id,
                             @Field("remark") String remark);

    //获取考勤统计信息
    @GET("api/statistic/signLineDay")
    Observable<Result<StatisticsInfo>> signLineDay(@Query("schoolId") String schoolId,
                                                    @Query("startDate") String startDate,
                                                    @Query("endDate") String endDate);

    //获取考勤统计信息
    @GET("api/statistic/signLineMonth")
    Observable<Result<StatisticsInfo>> signLineMonth(@Query("schoolId") String schoolId);

    //获取考勤统计信息
    @GET("api/statistic/signLineWeek")
    Observable<Result<StatisticsInfo>> signLineWeek(@Query("schoolId") String schoolId);

    /**
     * 查询签到日志
     *
     * @param schoolId  学校 id
     * @param userId    用户 id
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param signType  签到类型
     * @param pageSkip  分页页码
     * @param pageSize  分页容量
     * @return 签到日志
     */
    @GET("api/sign/logs")
    Observable<Result<ArrayList<SignInfo>>> signLogs(@Query("schoolId") String schoolId,
                                                      @Query("userId") String userId,
                                                      @Query("startDate") String startTime,
                                                      @Query("endDate") String endTime,
                                                      @Query("type") String signType,
                                                      @Query("pi") int pageSkip,
                                                      @Query("ps") int pageSize);

    /**
     * 查询考勤信息
     *
     * @param schoolId  学校 id
     * @param deptId    部门 id
     * @param userId    用户 id
     * @param signType  签到类型
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param pageSkip  分页页码
     * @param pageSize  分页容量
     * @return 考勤信息
     */
    @GET("api/sign/logs")
    Observable<Result<ArrayList<SignInfo>>> signLogs(@Query("schoolId") String schoolId,
                                                      @Query("deptId") String deptId,
                                                      @Query("userId") String userId,
                                                      @Query("type") String signType,
                                                      @Query("startDate") String startTime,
                                                      @Query("endDate") String endTime,
                                                      @Query("pi") int pageSkip,
                                                      @Query("ps") int pageSize);

    //获取考勤统计信息
    @GET("api/statistic/signPie")
    Observable<Result<StatisticsInfo>> signPie(@Query("schoolId") String schoolId,
                                                @Query("startDate") String startDate,
                                                @Query("endDate") String endDate);


    //获取巡逻统计信息
    @GET("api/patrol/statistics")
    Observable<Result<PatrolStatisticsInfo>> statistics(@Query("schoolId") String schoolId,
                                                         @Query("userId") String userId,
                                                         @Query("startTime") String startTime,
                                                         @Query("endTime") String endTime);


    /**
     * 查询学生信息,通过id
     *
     * @param studentId 学生 id
     * @return 学生信息
     */
    @GET("api/students")
    Observable<Result<ArrayList<StudentInfo>>> studentById(@Query("id") String studentId);


    /**
     * 查询班级内学生信息
     *
     * @param classId 班级 id
     * @return 班级内学生信息
     */
    @GET("api/classes/{classId}/students")
    Observable<Result<ArrayList<StudentInfo>>> students(@Path("classId") String classId);


    /**
     * 列出学校内所有课程
     *
     * @param schoolId 学校 id
     * @return 学校内所有课程
     */
    @GET("api/subjects")
    Observable<Result<ArrayList<SubjectInfo>>> subjects(@Query("schoolId") String schoolId);


    /**
     * 获取签到状态
     *
     * @param schoolId 学校 id
     * @param userId   用户 id
     * @return 签到状态
     */
    @GET("api/sign/sync/status")
    Observable<Result<StatusInfo>> syncStatus(@Query("userId") String userId, @Query("schoolId") String schoolId);

    //获取接送人信息
    @GET("api/takers")
    Observable<Result<ArrayList<TakerInfo>>> takers(@Query("id") String id);

    /**
     * The first argument, named userId, goes out under the studentId key, and pi and ps are always
     * present. The parameter types (String, int, int) are what bind a call here rather than to the
     * one-argument id lookup or the varargs class query below.
     */
    @GET("api/takers")
    Observable<Result<ArrayList<TakerInfo>>> takers(@Query("studentId") String userId,
                                                     @Query("pi") int pi,
                                                     @Query("ps") int ps);

    /**
     * Each trailing vararg becomes its own approvalStatus key, in order. For example, passing "a",
     * "b" sends approvalStatus=a&approvalStatus=b. Passing none sends no approvalStatus key, so a
     * call with just classId, filter, pi and ps binds here with an empty array. Null elements are
     * skipped. Two plain strings cannot bind here because pi and ps are required ints.
     */
    @GET("api/takers")
    Observable<Result<ArrayList<TakerInfo>>> takers(@Query("classId") String _class,
                                                     @Query("filter") String filter,
                                                     @Query("pi") int pi,
                                                     @Query("ps") int ps,
                                                     @Query("approvalStatus") String... approvalStatus);

    //查询任务的巡逻点位
    @GET("api/patrol/tasks/{taskId}/points")
    Observable<Result<ArrayList<PatrolPointInfo>>> taskPoints(@Path("taskId") String taskId);

    //获取班级教师列表
    @GET("api/classes/{classId}/teachers")
    Observable<Result<ArrayList<TeacherInfo>>> teachersByClass(@Path("classId") String classId);

    /**
     * 查询教师列表
     *
     * @param schoolId 学校id
     * @return 教师列表
     */
    @GET("api/schools/{schoolId}/teachers")
    Observable<Result<ArrayList<TeacherInfo>>> teachersBySchool(@Path("schoolId") String schoolId, @Query("filter") String filter);

    /**
     * 更新区域
     *
     * @param info 区域更新参数
     */
    @PUT("api/patrol/areas")
    Observable<Result> updateAreas(@Body AreaInfo info);

    //更新日志
    @PUT("api/dailies")
    Observable<Result<String>> updateDaily(@Body DailyInfo info);

    //更新菜品
    @PUT("api/recipe/dishes")
    Observable<Result> updateDish(@Body DishDTO dishDTO);

    //更新异常事件
    @PUT("api/patrol/exceptions")
    Observable<Result> updateException(@Body ExceptionDTO exceptionDTO);


    //更新食材
    @PUT("api/recipe/ingredients")
    Observable<Result> updateIngredient(@Body IngredientInfo info);


    //更新请假信息
    @PUT("api/leaves")
    Observable<Result> updateLeaves(@Body LeaveInfo param);

    //更新巡逻线路
    @PUT("api/patrol/lines")
    Observable<Result> updateLine(@Body LineInfoDTO lineInfoDTO);

    //更新餐信息
    @PUT("api/recipe/meal/types")
    Observable<Result> updateMeal(@Body MealTypeInfo info);

    //更新餐型信息
    @PUT("api/recipe/meal/types/batch")
    Observable<Result> updateMeals(@Body ArrayList<MealTypeInfo> infos);

    //更新巡逻点位
    @PUT("api/patrol/points")
    Observable<Result> updatePoint(@Body PointInfoDTO pointInfoDTO);

    //更新食谱
    @PUT("api/recipe/dish/meal/types")
    Observable<Result> updateRecipe(@Body RecipeDishMealTypesDTO recipeDishMealTypesDTO);

    //更新学生信息
    @PUT("api/students")
    Observable<Result> updateStudents(@Body RequestBody info);

    //更新接送人信息
    @PUT("api/takers")
    Observable<Result> updateTaker(@Body RequestBody info);

    //更新标准信息
    @PUT("api/patrol/targets")
    Observable<Result> updateTarget(@Body TargetInfo targetInfo);

    //更新任务
    @PUT("api/patrol/schedules")
    Observable<Result> updateTask(@Body ScheduleDTO scheduleDTO);



    //获取学校所有用户信息
    @GET("api/users")
    Observable<Result<ArrayList<UserInfo>>> users(@Query("schoolCode") String userId,
                                                   @Query("deptId") String deptId,
                                                   @Query("filter") String filter, @Query("pi") int pi, @Query("ps") int ps);


    /**
     * 依据投票 id 查询投票详情
     *
     * @param userId 用户 id
     * @param id     投票 id
     * @return 投票详情
     */
    @GET("api/votes")
    Observable<Result<VoteInfo>> voteById(@Query("userId") String userId,
                                           @Query("id") String id);

    //获取未完成的投票数量
    @GET("api/votes/todo-count")
    Observable<Result<Integer>> voteTodoCount(@Query("userId") String userId);

    /**
     * 投票分页列表查询
     *
     * @param userId     用户 id
     * @param voteStatus 投票状态
     * @param pageSkip   页码
     * @param pageSize   容量
     * @return 投票列表
     */
    @GET("api/votes")
    Observable<Result<ArrayList<VoteInfo>>> votes(@Query("userId") String userId,
                                                   @Query("filter") String voteStatus,
                                                   @Query("pi") int pageSkip,
                                                   @Query("ps") int pageSize);

    // the drive's folder list (com.syrorix.pms.view.activity.drive.DriveListActivity)
    @GET("api/drives")
    Observable<Result<ArrayList<DriveFile>>> drives(@Query("parentId") Integer parentId, @Query("organizationId") String schoolId,
                                                    @Query("businessKey") String businessKey, @Query("businessType") String businessType,
                                                    @Query("orderBy") String orderBy, @Query("order") String order);

    /**
     * Creates a drive entry by POSTing a DriveDTO to the same api/drives path that drives reads
     * with GET. The response carries only the Result wrapper, with no typed payload.
     */
    @POST("api/drives")
    Observable<Result> addDrives(@Body DriveDTO driveDTO);

    /**
     * The new name travels as a name query parameter on a PUT with no request body, and the
     * Integer id fills the path. Retrofit throws IllegalArgumentException for a null path value
     * before sending, so id must be set. A null name just drops the key.
     */
    @PUT("api/drives/{id}")
    Observable<Result> renameDrives(@Path("id") Integer id, @Query("name") String name);

    /**
     * Deletes by the same Integer path id that renameDrives uses. A null id fails the same way,
     * before any request is made.
     */
    @DELETE("api/drives/{id}")
    Observable<Result> deleteDrives(@Path("id") Integer id);

    //行政区划 (AddressSelectActivity): keywords names the district whose sub-districts come back, one
    //level down (subdistrict); the answer is the district service's own (infocode "10000"), no Result
    @GET("api/districts")
    Observable<DistrictResult> districts(@Query("key") String key, @Query("keywords") String keywords,
                                         @Query("subdistrict") String subdistrict);

    // pick-up persons as the older taker screens (classm/taker) keep them: per student

    //按电话和姓名查找接送人
    @GET("api/takers")
    Observable<Result<ArrayList<TakerInfo>>> takers(@Query("phoneNumber") String phone, @Query("name") String name);

    /**
     * Sends id and studentId together to api/takers. Its parameter types match the phone-and-name
     * takers overload, so Java requires a distinct name here. A call to takers with two strings
     * always binds to the phone and name keys, never these. Either argument may be null to drop
     * its key.
     */
    @GET("api/takers")
    Observable<Result<ArrayList<TakerInfo>>> takersByIdAndStudentId(@Query("id") String id, @Query("studentId") String studentId);

    /**
     * Posts a TakerDTO under a student's path. The one-argument addTaker instead posts a raw
     * RequestBody to api/takers, so the argument count decides which endpoint is hit. A null
     * studentId is rejected before sending, because path values may not be null.
     */
    @POST("api/students/{studentId}/takers")
    Observable<Result> addTaker(@Path("studentId") String studentId, @Body TakerDTO taker);

    /**
     * Mirrors the student-scoped addTaker with PUT, using the same path and body type, so only the
     * verb separates create from update. The RequestBody form of updateTaker goes to api/takers
     * instead.
     */
    @PUT("api/students/{studentId}/takers")
    Observable<Result> updateTaker(@Path("studentId") String studentId, @Body TakerDTO taker);

    /**
     * Both path parts are strings, ordered studentId then id, so swapping the arguments still
     * compiles but builds a different URL. The one-argument deleteTaker removes by id alone at
     * api/takers/{id}.
     */
    @DELETE("api/students/{studentId}/takers/{id}")
    Observable<Result> deleteTaker(@Path("studentId") String studentId, @Path("id") String id);

    //进出校记录 (temperature checks at the gate) of a class, or of one student when studentId is given
    @GET("api/pass-logs")
    Observable<Result<ArrayList<TakerLogInfo>>> studentLogs(@Query("organizationId") String schoolId, @Query("classId") String classId,
                                                           @Query("studentId") String studentId, @Query("type") String type,
                                                           @Query("startTime") String startTime, @Query("endTime") String endTime);

    // books (BookHomeActivity and the screens it opens)

    //我的借阅统计
    @GET("api/books/statistic")
    Observable<Result<BookStatisticInfo>> statistic(@Query("organizationId") String schoolId, @Query("userId") String userId);

    //图书查询: title, author, isbn or a copy's code
    @GET("api/books")
    Observable<Result<ArrayList<BookInfo>>> books(@Query("organizationId") String schoolId, @Query("filter") String filter,
                                                  @Query("pi") int pageSkip, @Query("ps") int pageSize);

    /**
     * The isbn is placed in the path, where Retrofit percent-encodes it, and the school goes under
     * the organizationId query key. The response is a single BookInfo, not a list, and it is the
     * same type that addBook and updateBook send to api/books.
     */
    @GET("api/books/isbn/{isbn}")
    Observable<Result<BookInfo>> bookByIsbn(@Path("isbn") String isbn, @Query("organizationId") String schoolId);

    /**
     * Posts a whole BookInfo to api/books, the path that books reads with GET. Create and update
     * share both the path and the body type; only POST versus PUT differs.
     */
    @POST("api/books")
    Observable<Result> addBook(@Body BookInfo info);

    /**
     * PUT counterpart of addBook, sending the same BookInfo body to the same path. The response
     * carries only the Result wrapper, not the updated book.
     */
    @PUT("api/books")
    Observable<Result> updateBook(@Body BookInfo info);

    //新的条码: count copies of a book, numbered from start (null: after the last one)
    @FormUrlEncoded
    @POST("api/book/prints")
    Observable<Result<ArrayList<BookPrintInfo>>> bookPrint(@Field("bookId") String bookId, @Field("count") int count, @Field("start") Integer start);

    //场室
    @GET("api/book/addresses")
    Observable<Result<ArrayList<BookAddressInfo>>> bookAddress(@Query("organizationId") String schoolId);

    //书架
    @GET("api/book/racks")
    Observable<Result<ArrayList<BookRackInfo>>> bookRacks(@Query("organizationId") String schoolId, @Query("roomId") String roomId,
                                                          @Query("code") String code, @Query("filter") String filter,
                                                          @Query("pi") Integer pageSkip, @Query("ps") Integer pageSize);

    /**
     * Creates a rack from a BookRackDTO, while bookRacks reads racks back as BookRackInfo. Because
     * write and read use different types, a rack read from bookRacks cannot be posted back as is.
     */
    @POST("api/book/racks")
    Observable<Result> addBookRack(@Body BookRackDTO info);

    /**
     * Uses the same path and DTO type as addBookRack, so the PUT verb alone marks this call as an
     * update.
     */
    @PUT("api/book/racks")
    Observable<Result> updateBookRack(@Body BookRackDTO info);

    /**
     * Removes a rack by its id in the path. Unlike the Integer drive ids, rack ids are typed as
     * String, and a null one is rejected before sending.
     */
    @DELETE("api/book/racks/{id}")
    Observable<Result> deleteBookRack(@Path("id") String id);

    //入库: a labelled copy (code) put in a room, on a rack's column and row
    @FormUrlEncoded
    @POST("api/book/inventories")
    Observable<Result<String>> bookImport(@Field("bookId") String bookId, @Field("code") String code, @Field("roomId") String roomId,
                                          @Field("rackId") String rackId, @Field("x") Integer column, @Field("y") Integer row);

    //一本(册)书: its copy by code, with its book and whether it is lent
    @GET("api/book/inventories/{code}")
    Observable<Result<BookBorrowInfo>> bookInventory(@Path("code") String code, @Query("organizationId") String schoolId);

    //借书、还书、续借
    @POST("api/book/borrows")
    Observable<Result<ArrayList<BookBorrowInfo>>> borrowBooks(@Body BookBorrowDTO dto);

    //借书记录
    @GET("api/book/borrows")
    Observable<Result<ArrayList<BookBorrowLogInfo>>> bookBorrowLogs(@Query("userId") String userId, @Query("organizationId") String schoolId,
                                                                    @Query("pi") int pageSkip, @Query("ps") int pageSize);
    // shift scheduling (com.syrorix.pms.view.activity.shift): shift times, shift plans, holidays,
    // and the teachers and staff of the school's departments as one flat tree
    @GET("api/shift/times")
    Observable<Result<ArrayList<ShiftTimeInfo>>> shiftTypes(@Query("schoolId") String schoolId);

    /**
     * Posts a ShiftTimeInfo to api/shift/times, the path that shiftTypes reads. Shift times are
     * read and written as the same type, whereas shift plans are read as ShiftPlanInfo and written
     * as ShiftPlanDTO.
     */
    @POST("api/shift/times")
    Observable<Result> addShiftType(@Body ShiftTimeInfo shiftTimeInfo);

    /**
     * Update counterpart of addShiftType, sending the same ShiftTimeInfo with PUT to the same
     * path.
     */
    @PUT("api/shift/times")
    Observable<Result> updateShiftType(@Body ShiftTimeInfo shiftTimeInfo);

    /**
     * Deletes a shift time by its id in the path. A null id fails before any request is made.
     */
    @DELETE("api/shift/times/{id}")
    Observable<Result> deleteShiftType(@Path("id") String id);

    /**
     * Pages through api/shift/plans with filter, pi and ps, parsing each plan as ShiftPlanInfo. pi
     * and ps are primitives, so they are sent on every call, while a null filter is dropped.
     */
    @GET("api/shift/plans")
    Observable<Result<ArrayList<ShiftPlanInfo>>> shiftGroups(@Query("schoolId") String schoolId, @Query("filter") String filter,
                                                             @Query("pi") int pageSkip, @Query("ps") int pageSize);

    /**
     * Creates a plan from a ShiftPlanDTO, a different type from the ShiftPlanInfo that shiftGroups
     * returns. A plan that was read back must therefore be turned into a DTO before it can be sent
     * here or to updateShiftGroup.
     */
    @POST("api/shift/plans")
    Observable<Result> addShiftGroup(@Body ShiftPlanDTO shiftPlanDTO);

    /**
     * PUT counterpart of addShiftGroup, sending the same DTO type to the same path.
     */
    @PUT("api/shift/plans")
    Observable<Result> updateShiftGroup(@Body ShiftPlanDTO shiftPlanDTO);

    /**
     * Removes a shift plan by its string id in the path; a null id is rejected before sending.
     */
    @DELETE("api/shift/plans/{id}")
    Observable<Result> deleteShiftGroup(@Path("id") String id);

    /**
     * Takes only a start and an end date string, with no school or user key, so the request does
     * not vary with the current school. Null bounds are dropped from the query.
     */
    @GET("api/holidays")
    Observable<Result<ArrayList<HolidayInfo>>> holidays(@Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * Reads api/depts/users, not api/depts, and parses the list as TreeInfoEx. isWhole is always
     * sent as true or false. Each userTypes element adds one more userType key, so passing two
     * types repeats the key twice, and passing none sends no userType key at all.
     */
    @GET("api/depts/users")
    Observable<Result<ArrayList<TreeInfoEx>>> getDepartments(@Query("accountId") String schoolId, @Query("isWhole") boolean isWhole,
                                                             @Query("userType") String... userTypes);

    // sign statistics (com.syrorix.pms.view.activity.sign.statistics): a user's counts a day, and who did not sign in on a day
    @GET("api/sign/statistics")
    Observable<Result<ArrayList<SignStatisticsInfo>>> signStatistics(@Query("schoolId") String schoolId, @Query("userId") String userId,
                                                                     @Query("startDate") String startDate, @Query("endDate") String endDate,
                                                                     @Query("pi") int pageSkip, @Query("ps") int pageSize);

    /**
     * Asks api/sign/unsigned about one date string rather than a range, sent along with the school
     * id. No paging keys are sent with this request.
     */
    @GET("api/sign/unsigned")
    Observable<Result<ArrayList<SignUnsignedInfo>>> unsigned(@Query("schoolId") String schoolId, @Query("date") String date);

}
