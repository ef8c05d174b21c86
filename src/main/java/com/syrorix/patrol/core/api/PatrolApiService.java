/*
 * Declares the REST calls of the patrol module as a Retrofit interface. Each method binds one HTTP
 * verb and relative path to an Observable of Result holding the parsed reply, and the request is
 * sent only when that Observable is subscribed. Most resources share one pattern: GET with @Query
 * filters returns lists, POST and PUT send a model or DTO body to create or update, and DELETE
 * puts the id in the path. Several overloads hit the same path with different queries, such as
 * points, repairTypes and repairTargets. Retrofit omits a @Query whose value is null, while int
 * arguments are always sent.
 */
package com.syrorix.patrol.core.api;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.core.model.ApproveInfo;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.patrol.core.model.GarbageInfo;
import com.syrorix.patrol.core.model.LineInfo;
import com.syrorix.patrol.core.model.OrderAssignDTO;
import com.syrorix.patrol.core.model.OrderInfo;
import com.syrorix.patrol.core.model.OrderOperationDTO;
import com.syrorix.patrol.core.model.PatrolDTO;
import com.syrorix.patrol.core.model.PatrolInfo;
import com.syrorix.patrol.core.model.PatrolPointInfo;
import com.syrorix.patrol.core.model.PatrolTaskInfo;
import com.syrorix.patrol.core.model.PointDTO;
import com.syrorix.patrol.core.model.PointInfo;
import com.syrorix.patrol.core.model.PointTargetDTO;
import com.syrorix.patrol.core.model.PointTargetInfo;
import com.syrorix.patrol.core.model.PointTypeDTO;
import com.syrorix.patrol.core.model.PointTypeInfo;
import com.syrorix.patrol.core.model.PreferencesInfo;
import com.syrorix.patrol.core.model.RepairConfirmDTO;
import com.syrorix.patrol.core.model.RepairDTO;
import com.syrorix.patrol.core.model.RepairInfo;
import com.syrorix.patrol.core.model.RepairTargetInfo;
import com.syrorix.patrol.core.model.RepairType;
import com.syrorix.patrol.core.model.ScheduleDTO;
import com.syrorix.patrol.core.model.StatisticInfo;
import com.syrorix.patrol.core.model.TargetInfo;
import com.syrorix.patrol.core.model.TaskInfo;
import com.syrorix.patrol.core.model.TreeInfo;

import java.util.ArrayList;
import java.util.Date;


/**
 * Every path is relative with no leading slash, and every call yields an Observable of Result.
 * AppBaseActivity.subSubscribe reads Result.getRet() and acts only on 200 and 500.
 */
public interface PatrolApiService {
    // 获取巡更路线
    @GET("patrol-server/patrol/lines")
    Observable<Result<ArrayList<LineInfo>>> lines(@Query("organizationId") String id,
                                                  @Query("filter") String filter);

    //新增巡更路线
    @POST("patrol-server/patrol/lines")
    Observable<Result> addLine(@Body LineInfo lineInfo);

    // 更新路线
    @PUT("patrol-server/patrol/lines")
    Observable<Result> updateLine(@Body LineInfo lineInfo);

    // 删除路线
    @DELETE("patrol-server/patrol/lines/{id}")
    Observable<Result> deleteLine(@Path("id") String id);

    //按用户获取巡更任务
    @GET("patrol-server/patrol/tasks")
    Observable<Result<ArrayList<PatrolTaskInfo>>> patrolTasksByUserId(@Query("organizationId") String oid,
                                                                      @Query("userId") String userId,
                                                                      @Query("pointId") String pointId,
                                                                      @Query("startTime") String start,
                                                                      @Query("endTime") String end);

    //获取巡更任务详情
    @GET("patrol-server/patrol/tasks")
    Observable<Result<ArrayList<PatrolTaskInfo>>> patrolTasksById(@Query("id") String id);

    //点签到
    @POST("patrol-server/patrols")
    Observable<Result> addCheck(@Body PatrolDTO patrol);

    //删除签到
    @DELETE("patrol-server/patrols/{id}")
    Observable<Result> deletePatrol(@Path("id") String id);

    //    巡更目标
    //通过二维码获取目标
    @GET("patrol-server/points/targets")
    Observable<Result<ArrayList<TargetInfo>>> pointTargets(@Query("qrCode") String id);

    //获取所有目标
    @GET("patrol-server/patrol/targets")
    Observable<Result<ArrayList<PointTargetInfo>>> patrolTargets(@Query("organizationId") String id,
                                                                 @Query("pi") int pi,
                                                                 @Query("ps") int ps);
    //新增目标
    @POST("patrol-server/patrol/targets")
    Observable<Result> addPatrolTarget(@Body PointTargetDTO targetDTO);

    //更新目标
    @PUT("patrol-server/patrol/targets")
    Observable<Result> updatePatrolTarget(@Body PointTargetDTO targetDTO);

    //删除目标
    @DELETE("patrol-server/patrol/targets/{id}")
    Observable<Result> deletePatrolTarget(@Path("id") String id);

    //添加巡更计划
    @POST("patrol-server/patrol/schedules")
    Observable<Result> addTask(@Body ScheduleDTO schedule);

    //修改巡更计划
    @PUT("patrol-server/patrol/schedules")
    Observable<Result> updateTask(@Body ScheduleDTO schedule);

    //获取巡更计划
    @GET("patrol-server/patrol/schedules")
    Observable<Result<ArrayList<TaskInfo>>> patrolTasks(@Query("organizationId") String organizationId,
                                                        @Query("lineId") String lineId,
                                                        @Query("pointId") String pointId,
                                                        @Query("filter") String filter,
                                                        @Query("pi") int pi,
                                                        @Query("ps") int ps);

    //删除巡更计划
    @DELETE("patrol-server/patrol/schedules/{id}")
    Observable<Result> deleteTask(@Path("id") String id);

    // 获取巡更点(二维码)
    @GET("patrol-server/points")
    Observable<Result<ArrayList<PointInfo>>> points(@Query("qrCode") String qrCode);

    /* 新增巡更点 */
    @POST("patrol-server/points")
    Observable<Result> addPoints(@Body PointDTO pointDTO);

    /* 修改巡更点  */
    @PUT("patrol-server/points")
    Observable<Result> updatePoints(@Body PointDTO pointDTO);

    /* 删除巡更点 */
    @DELETE("patrol-server/points/{id}")
    Observable<Result> deletePoints(@Path("id") String id);

    /* 获取区域 */
    @GET("patrol-server/areas")
    Observable<Result<ArrayList<AreaInfo>>> areas(@Query("organizationId") String organizationId,
                                                  @Query("pi") Integer pi,
                                                  @Query("ps") Integer ps);

    /* 新增区域*/
    @POST("patrol-server/areas")
    Observable<Result> addAreas(@Body AreaInfo areaInfo);

    /* 删除区域 */
    @DELETE("patrol-server/areas/{id}")
    Observable<Result> deleteAreas(@Path("id") String id);

    /*更新区域*/
    @PUT("patrol-server/areas")
    Observable<Result> updateAreas(@Body AreaInfo areaInfo);

    /* 获取巡更点 */
    @GET("patrol-server/points")
    Observable<Result<ArrayList<PointInfo>>> points(@Query("organizationId") String organizationId,
                                                    @Query("areaId") String areaId,
                                                    @Query("filter") String filter);

    /* 巡更签到列表 */
    @GET("patrol-server/patrols")
    Observable<Result<ArrayList<PatrolInfo>>> patrolList(@Query("userId") String userId,
                                                         @Query("startTime") String startTime,
                                                         @Query("endTime") String endTime);

    /*获取平台服务器时间*/
    @GET("patrol-server/preferences")
    Observable<Result<PreferencesInfo>> serverTime();

    /*获取任务下所有巡更点*/
    @GET("patrol-server/patrol/tasks/{taskId}/points")
    Observable<Result<ArrayList<PatrolPointInfo>>> taskPoints(@Path("taskId") String taskId);

    //巡更统计
    @GET("patrol-server/patrols/statistics")
    Observable<Result<StatisticInfo>> statistic(@Query("organizationId") String organizationId,
                                                @Query("userId") String userId,
                                                @Query("startTime") String startTime,
                                                @Query("endTime") String endTime);

    //有巡更记录的日期
    @GET("patrol-server/patrols/days")
    Observable<Result<ArrayList<Date>>> patrolPoints(@Query("organizationId") String organizationId,
                                                     @Query("userId") String userId,
                                                     @Query("startTime") String startTime,
                                                     @Query("endTime") String endTime);

    /* 巡更事件列表 */
    @GET("patrol-server/orders/todo")
    Observable<Result<ArrayList<OrderInfo>>> orderTodo(@Query("organizationId") String organizationId,
                                                       @Query("userId") String userId,
                                                       @Query("pi") int pi,
                                                       @Query("ps") int ps);

    //已处理事件
    @GET("patrol-server/orders/finished")
    Observable<Result<ArrayList<OrderInfo>>> orderFinished(@Query("organizationId") String organizationId,
                                                           @Query("userId") String userId,
                                                           @Query("pi") int pi,
                                                           @Query("ps") int ps);

    //获取事件类型
    @GET("patrol-server/point-types")
    Observable<Result<ArrayList<PointTypeInfo>>> pointTypes(@Query("organizationId") String organizationId,
                                                            @Query("userId") String userId,
                                                            @Query("orderId") String orderId);
    //新建事件类型
    @POST("patrol-server/point-types")
    Observable<Result> addPointTypes(@Body PointTypeDTO pointTypes);

    //删除事件类型
    @DELETE("patrol-server/point-types/{id}")
    Observable<Result> deletePointTypes(@Path("id") String id);

    //更新事件类型
    @PUT("patrol-server/point-types")
    Observable<Result> updatePointTypes(@Body PointTypeDTO pointTypes);

    //上报巡更事件
    @POST("patrol-server/repairs")
    Observable<Result> addRepair(@Body RepairDTO repair);

    //更新巡更事件
    @PUT("patrol-server/repairs")
    Observable<Result> updateRepair(@Body RepairDTO repair);

    //删除巡更事件
    @DELETE("patrol-server/repairs/{id}")
    Observable<Result> deleteRepair(@Path("id") String id);

    //我处理的事件列表
    @GET("patrol-server/repairs/my")
    Observable<Result<ArrayList<RepairInfo>>> repairMys(@Query("status") String status,
                                                        @Query("userId") String userId,
                                                        @Query("pi") int pi,
                                                        @Query("ps") int ps);

    //待处理的事件列表
    @GET("patrol-server/repairs/todo")
    Observable<Result<ArrayList<RepairInfo>>> repairTodos(@Query("status") String status,
                                                          @Query("userId") String userId,
                                                          @Query("pi") int pi,
                                                          @Query("ps") int ps);

    //待处理事件数量
    @GET("patrol-server/orders/todoCount")
    Observable<Result<Integer>> todoCount(@Query("organizationId") String organizationId);

    //新增巡更垃圾
    @POST("patrol-server/repair-types")
    Observable<Result> addRepairType(@Body RepairType type);

    //编辑巡更垃圾
    @PUT("patrol-server/repair-types")
    Observable<Result> updateRepairType(@Body RepairType type);

    //删除巡更垃圾
    @DELETE("patrol-server/repair-types/{id}")
    Observable<Result> deleteRepairType(@Path("id") String id);

    //获取垃圾类型列表
    @GET("patrol-server/repair-types")
    Observable<Result<ArrayList<RepairType>>> repairTypes();

    //获取垃圾类型列表
    @GET("patrol-server/repair-types")
    Observable<Result<ArrayList<RepairType>>> repairTypes(@Query("organizationId") String organizationId,
                                                          @Query("pi") int pi,
                                                          @Query("ps") int ps);

    //添加垃圾地点
    @POST("patrol-server/repair/targets")
    Observable<Result> addRepairTarget(@Body RepairTargetInfo target);


    //更新垃圾地点
    @PUT("patrol-server/repair/targets")
    Observable<Result> updateRepairTarget(@Body RepairTargetInfo target);

    //删除垃圾地点
    @DELETE("patrol-server/repair/targets/{id}")
    Observable<Result> deleteRepairTarget(@Path("id") String id);

    //按类型获取垃圾地点
    @GET("patrol-server/repair/targets")
    Observable<Result<ArrayList<RepairTargetInfo>>> repairTargets(@Query("typeId") String id);

    //获取垃圾列表
    @GET("patrol-server/repair/targets")
    Observable<Result<ArrayList<RepairTargetInfo>>> repairTargets(@Query("organizationId") String organizationId,
                                                                  @Query("pi") int pi,
                                                                  @Query("ps") int ps);

    /**
     * Fetches one order by id, unlike orderTodo and orderFinished, which return lists. The id goes
     * into the path and is URL-encoded by Retrofit, so id "a1" requests
     * patrol-server/orders/a1/details. The Result wraps a single OrderInfo, not a list. The order
     * actions that follow (assign, ack and process) carry their target in a DTO body instead of
     * the path.
     */
    @GET("patrol-server/orders/{id}/details")
    Observable<Result<OrderInfo>> orderDetail(@Path("id")String id);

    // 垃圾签到
    @POST("patrol-server/repair-confirms")
    Observable<Result> addRepairConfirm(@Body RepairConfirmDTO dto);

    // 认领
    @POST("patrol-server/orders/assign")
    Observable<Result> assign(@Body OrderAssignDTO dto);

    // 确认
    @POST("patrol-server/orders/ack")
    Observable<Result> queren(@Body OrderOperationDTO dto);

    // 处理
    @POST("patrol-server/orders/process")
    Observable<Result> chuli(@Body OrderOperationDTO dto);


    /* 巡更事件列表 */
    @GET("patrol-server/garbages")
    Observable<Result<ArrayList<GarbageInfo>>> garbages(@Query("userId") String userId,
                                                                  @Query("pi") int pi,
                                                                  @Query("ps") int ps);



    /**
     * The only path here under user-server rather than patrol-server; it still resolves against
     * the same base URL. The varargs types become one type parameter per element, so types "A" and
     * "B" give type=A&type=B, and passing no types sends no type parameter at all. hasUser and
     * self are primitive booleans, so they are always sent as true or false.
     */
    @GET("user-server/departments/{deptId}/tree")
    Observable<Result<ArrayList<TreeInfo>>> deptTree(@Path("deptId") String deptId, @Query("hasUser") boolean hasUser,
                                                          @Query("self") boolean self, @Query("type") String... types);

    /**
     * approveBy and createBy can each be passed as null to drop that filter, since Retrofit skips
     * null query values. completed, pi and ps are primitive ints and are always sent, so a caller
     * cannot leave out the completed filter.
     */
    @GET("patrol-server/approves")
    Observable<Result<ArrayList<ApproveInfo>>> approves(@Query("approveBy") String approveBy,
                                                        @Query("createBy") String createBy,
                                                        @Query("completed") int completed,
                                                        @Query("pi") int pi,
                                                        @Query("ps") int ps);
}
