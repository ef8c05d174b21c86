package com.syrorix.patrol.core.api;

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

import unnamed.dt3;
import unnamed.et3;
import unnamed.it3;
import unnamed.o73;
import unnamed.qt3;
import unnamed.rt3;
import unnamed.ut3;
import unnamed.vt3;

/**
 * Every path is relative with no leading slash, and every call yields an o73 of Result.
 * AppBaseActivity.subSubscribe reads Result.getRet() and acts only on 200 and 500.
 */
public interface PatrolApiService {
    // 获取巡更路线
    @it3("patrol-server/patrol/lines")
    o73<Result<ArrayList<LineInfo>>> lines(@vt3("organizationId") String id,
                                                  @vt3("filter") String filter);

    //新增巡更路线
    @qt3("patrol-server/patrol/lines")
    o73<Result> addLine(@dt3 LineInfo lineInfo);

    // 更新路线
    @rt3("patrol-server/patrol/lines")
    o73<Result> updateLine(@dt3 LineInfo lineInfo);

    // 删除路线
    @et3("patrol-server/patrol/lines/{id}")
    o73<Result> deleteLine(@ut3("id") String id);

    //按用户获取巡更任务
    @it3("patrol-server/patrol/tasks")
    o73<Result<ArrayList<PatrolTaskInfo>>> patrolTasksByUserId(@vt3("organizationId") String oid,
                                                                      @vt3("userId") String userId,
                                                                      @vt3("pointId") String pointId,
                                                                      @vt3("startTime") String start,
                                                                      @vt3("endTime") String end);

    //获取巡更任务详情
    @it3("patrol-server/patrol/tasks")
    o73<Result<ArrayList<PatrolTaskInfo>>> patrolTasksById(@vt3("id") String id);

    //点签到
    @qt3("patrol-server/patrols")
    o73<Result> addCheck(@dt3 PatrolDTO patrol);

    //    巡更目标
    //通过二维码获取目标
    @it3("patrol-server/points/targets")
    o73<Result<ArrayList<TargetInfo>>> pointTargets(@vt3("qrCode") String id);

    //获取所有目标
    @it3("patrol-server/patrol/targets")
    o73<Result<ArrayList<PointTargetInfo>>> patrolTargets(@vt3("organizationId") String id,
                                                                 @vt3("pi") int pi,
                                                                 @vt3("ps") int ps);
    //新增目标
    @qt3("patrol-server/patrol/targets")
    o73<Result> addPatrolTarget(@dt3 PointTargetDTO targetDTO);

    //更新目标
    @rt3("patrol-server/patrol/targets")
    o73<Result> updatePatrolTarget(@dt3 PointTargetDTO targetDTO);

    //删除目标
    @et3("patrol-server/patrol/targets/{id}")
    o73<Result> deletePatrolTarget(@ut3("id") String id);

    //添加巡更计划
    @qt3("patrol-server/patrol/schedules")
    o73<Result> addTask(@dt3 ScheduleDTO schedule);

    //修改巡更计划
    @rt3("patrol-server/patrol/schedules")
    o73<Result> updateTask(@dt3 ScheduleDTO schedule);

    //获取巡更计划
    @it3("patrol-server/patrol/schedules")
    o73<Result<ArrayList<TaskInfo>>> patrolTasks(@vt3("organizationId") String organizationId,
                                                        @vt3("lineId") String lineId,
                                                        @vt3("pointId") String pointId,
                                                        @vt3("filter") String filter,
                                                        @vt3("pi") int pi,
                                                        @vt3("ps") int ps);

    //删除巡更计划
    @et3("patrol-server/patrol/schedules/{id}")
    o73<Result> deleteTask(@ut3("id") String id);

    // 获取巡更点(二维码)
    @it3("patrol-server/points")
    o73<Result<ArrayList<PointInfo>>> points(@vt3("qrCode") String qrCode);

    /* 新增巡更点 */
    @qt3("patrol-server/points")
    o73<Result> addPoints(@dt3 PointDTO pointDTO);

    /* 修改巡更点  */
    @rt3("patrol-server/points")
    o73<Result> updatePoints(@dt3 PointDTO pointDTO);

    /* 删除巡更点 */
    @et3("patrol-server/points/{id}")
    o73<Result> deletePoints(@ut3("id") String id);

    /* 获取区域 */
    @it3("patrol-server/areas")
    o73<Result<ArrayList<AreaInfo>>> areas(@vt3("organizationId") String organizationId,
                                                  @vt3("pi") Integer pi,
                                                  @vt3("ps") Integer ps);

    /* 新增区域*/
    @qt3("patrol-server/areas")
    o73<Result> addAreas(@dt3 AreaInfo areaInfo);

    /* 删除区域 */
    @et3("patrol-server/areas/{id}")
    o73<Result> deleteAreas(@ut3("id") String id);

    /*更新区域*/
    @rt3("patrol-server/areas")
    o73<Result> updateAreas(@dt3 AreaInfo areaInfo);

    /* 获取巡更点 */
    @it3("patrol-server/points")
    o73<Result<ArrayList<PointInfo>>> points(@vt3("organizationId") String organizationId,
                                                    @vt3("areaId") String areaId,
                                                    @vt3("filter") String filter);

    /* 巡更签到列表 */
    @it3("patrol-server/patrols")
    o73<Result<ArrayList<PatrolInfo>>> patrolList(@vt3("userId") String userId,
                                                         @vt3("startTime") String startTime,
                                                         @vt3("endTime") String endTime);

    /*获取平台服务器时间*/
    @it3("patrol-server/preferences")
    o73<Result<PreferencesInfo>> serverTime();

    /*获取任务下所有巡更点*/
    @it3("patrol-server/patrol/tasks/{taskId}/points")
    o73<Result<ArrayList<PatrolPointInfo>>> taskPoints(@ut3("taskId") String taskId);

    //巡更统计
    @it3("patrol-server/patrols/statistics")
    o73<Result<StatisticInfo>> statistic(@vt3("organizationId") String organizationId,
                                                @vt3("userId") String userId,
                                                @vt3("startTime") String startTime,
                                                @vt3("endTime") String endTime);

    //有巡更记录的日期
    @it3("patrol-server/patrols/days")
    o73<Result<ArrayList<Date>>> patrolPoints(@vt3("organizationId") String organizationId,
                                                     @vt3("userId") String userId,
                                                     @vt3("startTime") String startTime,
                                                     @vt3("endTime") String endTime);

    /* 巡更事件列表 */
    @it3("patrol-server/orders/todo")
    o73<Result<ArrayList<OrderInfo>>> orderTodo(@vt3("organizationId") String organizationId,
                                                       @vt3("userId") String userId,
                                                       @vt3("pi") int pi,
                                                       @vt3("ps") int ps);

    //已处理事件
    @it3("patrol-server/orders/finished")
    o73<Result<ArrayList<OrderInfo>>> orderFinished(@vt3("organizationId") String organizationId,
                                                           @vt3("userId") String userId,
                                                           @vt3("pi") int pi,
                                                           @vt3("ps") int ps);

    //获取事件类型
    @it3("patrol-server/point-types")
    o73<Result<ArrayList<PointTypeInfo>>> pointTypes(@vt3("organizationId") String organizationId,
                                                            @vt3("userId") String userId,
                                                            @vt3("orderId") String orderId);
    //新建事件类型
    @qt3("patrol-server/point-types")
    o73<Result> addPointTypes(@dt3 PointTypeDTO pointTypes);

    //删除事件类型
    @et3("patrol-server/point-types/{id}")
    o73<Result> deletePointTypes(@ut3("id") String id);

    //更新事件类型
    @rt3("patrol-server/point-types")
    o73<Result> updatePointTypes(@dt3 PointTypeDTO pointTypes);

    //上报巡更事件
    @qt3("patrol-server/repairs")
    o73<Result> addRepair(@dt3 RepairDTO repair);

    //更新巡更事件
    @rt3("patrol-server/repairs")
    o73<Result> updateRepair(@dt3 RepairDTO repair);

    //删除巡更事件
    @et3("patrol-server/repairs/{id}")
    o73<Result> deleteRepair(@ut3("id") String id);

    //我处理的事件列表
    @it3("patrol-server/repairs/my")
    o73<Result<ArrayList<RepairInfo>>> repairMys(@vt3("status") String status,
                                                        @vt3("userId") String userId,
                                                        @vt3("pi") int pi,
                                                        @vt3("ps") int ps);

    //待处理的事件列表
    @it3("patrol-server/repairs/todo")
    o73<Result<ArrayList<RepairInfo>>> repairTodos(@vt3("status") String status,
                                                          @vt3("userId") String userId,
                                                          @vt3("pi") int pi,
                                                          @vt3("ps") int ps);

    //待处理事件数量
    @it3("patrol-server/orders/todoCount")
    o73<Result<Integer>> todoCount(@vt3("organizationId") String organizationId);

    //新增巡更垃圾
    @qt3("patrol-server/repair-types")
    o73<Result> addRepairType(@dt3 RepairType type);

    //编辑巡更垃圾
    @rt3("patrol-server/repair-types")
    o73<Result> updateRepairType(@dt3 RepairType type);

    //删除巡更垃圾
    @et3("patrol-server/repair-types/{id}")
    o73<Result> deleteRepairType(@ut3("id") String id);

    //获取垃圾类型列表
    @it3("patrol-server/repair-types")
    o73<Result<ArrayList<RepairType>>> repairTypes();

    //获取垃圾类型列表
    @it3("patrol-server/repair-types")
    o73<Result<ArrayList<RepairType>>> repairTypes(@vt3("organizationId") String organizationId,
                                                          @vt3("pi") int pi,
                                                          @vt3("ps") int ps);

    //添加垃圾地点
    @qt3("patrol-server/repair/targets")
    o73<Result> addRepairTarget(@dt3 RepairTargetInfo target);


    //更新垃圾地点
    @rt3("patrol-server/repair/targets")
    o73<Result> updateRepairTarget(@dt3 RepairTargetInfo target);

    //删除垃圾地点
    @et3("patrol-server/repair/targets/{id}")
    o73<Result> deleteRepairTarget(@ut3("id") String id);

    //按类型获取垃圾地点
    @it3("patrol-server/repair/targets")
    o73<Result<ArrayList<RepairTargetInfo>>> repairTargets(@vt3("typeId") String id);

    //获取垃圾列表
    @it3("patrol-server/repair/targets")
    o73<Result<ArrayList<RepairTargetInfo>>> repairTargets(@vt3("organizationId") String organizationId,
                                                                  @vt3("pi") int pi,
                                                                  @vt3("ps") int ps);

    /**
     * Unlike orderTodo and orderFinished, this returns one OrderInfo for the id in the path, not a
     * list.
     */
    @it3("patrol-server/orders/{id}/details")
    o73<Result<OrderInfo>> orderDetail(@ut3("id")String id);

    // 垃圾签到
    @qt3("patrol-server/repair-confirms")
    o73<Result> addRepairConfirm(@dt3 RepairConfirmDTO dto);

    // 认领
    @qt3("patrol-server/orders/assign")
    o73<Result> assign(@dt3 OrderAssignDTO dto);

    // 确认
    @qt3("patrol-server/orders/ack")
    o73<Result> queren(@dt3 OrderOperationDTO dto);

    // 处理
    @qt3("patrol-server/orders/process")
    o73<Result> chuli(@dt3 OrderOperationDTO dto);


    /* 巡更事件列表 */
    @it3("patrol-server/garbages")
    o73<Result<ArrayList<GarbageInfo>>> garbages(@vt3("userId") String userId,
                                                                  @vt3("pi") int pi,
                                                                  @vt3("ps") int ps);



    /**
     * The only call outside patrol-server. types is varargs, so it takes zero, one or several
     * values, all under the type key. hasUser and self are sent as booleans.
     */
    @it3("user-server/departments/{deptId}/tree")
    o73<Result<ArrayList<TreeInfo>>> deptTree(@ut3("deptId") String deptId, @vt3("hasUser") boolean hasUser,
                                                          @vt3("self") boolean self, @vt3("type") String... types);

    /**
     * completed is an int here, not a boolean like the deptTree flags. approveBy and createBy are
     * separate filters and can be given together.
     */
    @it3("patrol-server/approves")
    o73<Result<ArrayList<ApproveInfo>>> approves(@vt3("approveBy") String approveBy,
                                                        @vt3("createBy") String createBy,
                                                        @vt3("completed") int completed,
                                                        @vt3("pi") int pi,
                                                        @vt3("ps") int ps);
}
