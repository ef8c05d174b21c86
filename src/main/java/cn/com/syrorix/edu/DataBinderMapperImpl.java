/*
 * Resolves Android layout resource ids to data-binding classes for inflated views, and resolves
 * binding tags and variable ids back to layout ids and names. getDataBinder first tests a few
 * layouts that reuse binding classes from other layouts or packages. It then turns any other
 * resource id into a local number from 1 to 55 through INTERNAL_LAYOUT_ID_LOOKUP and passes it to
 * bindFirstGroup or bindSecondGroup, which check the root view's tag before building the binding.
 * getLayoutId goes the other way, from a root tag to a resource id, and convertBrIdToString looks
 * up a variable name in InnerBrLookup. The lookup tables are filled in static initializers when
 * the class loads.
 */
package cn.com.syrorix.edu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.databinding.ActivityLoginBindingImpl;
import cn.com.syrorix.edu.databinding.ActivityMeInfoBindingImpl;
import cn.com.syrorix.edu.databinding.BusinessFragmentNoticeBindingImpl;
import cn.com.syrorix.edu.databinding.BusinessLayoutInputBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentAboutBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentClassNoticeListBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentDashboardBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentGateAssignPersonBindBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentGateAssignPersonSetBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentGateTimeGroupListBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentGateTimeGroupSetBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentHomeworkCreateBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentHomeworkDetailBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentHomeworkListBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentHomeworkReplyBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentLeaveAllListBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentLeaveDetailBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentMeBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentNoticeCreateBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentNoticeDetailBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentSchoolNoticeListBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentSchoolSearchBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentSettingsAccountBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentTeacherDeptListBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentVisitDetailBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentVisitHistoryBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentVisitInviteBindingImpl;
import cn.com.syrorix.edu.databinding.FragmentVisitUserInfoBindingImpl;
import cn.com.syrorix.edu.databinding.GridItemPictureBindingImpl;
import cn.com.syrorix.edu.databinding.GridItemSimpleBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemCameraBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemClazzSelectableBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemDeptBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemDeptSelectableBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemGateAssignPersonBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemGateDeviceFaceStatisticsBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemGateDeviceSyncStatusBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemGateGradeTreeBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemGateMachineBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemGatePhotoPersonBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemGateTimeBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemGateTimeGroupBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemGateTimeGroupSelectionBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemGateTimeRangeSimpleBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemHomeworkBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemHomeworkReplyBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemHomeworkUnreplyBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemLeaveBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemMainDashboardDividerBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemNoticeBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemNoticeCreateTemplateBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemQuestionBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemSchoolBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemTeacherDeptBindingImpl;
import cn.com.syrorix.edu.databinding.ListItemVisitRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class keeps no per-instance state: every table is static, so all instances share the same
 * mappings, and callers reach it through the library's abstract DataBinderMapper type.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 55 with no gaps and no zero. Zero cannot be used, because
   * INTERNAL_LAYOUT_ID_LOOKUP answers 0 for a layout it lacks and getDataBinder would then skip
   * the layout. A new layout therefore takes the next free number, 56.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYMEINFO = 2;

  private static final int LAYOUT_BUSINESSFRAGMENTNOTICE = 3;

  private static final int LAYOUT_BUSINESSLAYOUTINPUT = 4;

  private static final int LAYOUT_FRAGMENTABOUT = 5;

  private static final int LAYOUT_FRAGMENTCLASSNOTICELIST = 6;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 7;

  private static final int LAYOUT_FRAGMENTGATEASSIGNPERSONBIND = 8;

  private static final int LAYOUT_FRAGMENTGATEASSIGNPERSONSET = 9;

  private static final int LAYOUT_FRAGMENTGATETIMEGROUPLIST = 10;

  private static final int LAYOUT_FRAGMENTGATETIMEGROUPSET = 11;

  private static final int LAYOUT_FRAGMENTHOMEWORKCREATE = 12;

  private static final int LAYOUT_FRAGMENTHOMEWORKDETAIL = 13;

  private static final int LAYOUT_FRAGMENTHOMEWORKLIST = 14;

  private static final int LAYOUT_FRAGMENTHOMEWORKREPLY = 15;

  private static final int LAYOUT_FRAGMENTLEAVEALLLIST = 16;

  private static final int LAYOUT_FRAGMENTLEAVEDETAIL = 17;

  private static final int LAYOUT_FRAGMENTME = 18;

  private static final int LAYOUT_FRAGMENTNOTICECREATE = 19;

  private static final int LAYOUT_FRAGMENTNOTICEDETAIL = 20;

  private static final int LAYOUT_FRAGMENTSCHOOLNOTICELIST = 21;

  private static final int LAYOUT_FRAGMENTSCHOOLSEARCH = 22;

  private static final int LAYOUT_FRAGMENTSETTINGSACCOUNT = 23;

  private static final int LAYOUT_FRAGMENTTEACHERDEPTLIST = 24;

  private static final int LAYOUT_FRAGMENTVISITDETAIL = 25;

  private static final int LAYOUT_FRAGMENTVISITHISTORY = 26;

  private static final int LAYOUT_FRAGMENTVISITINVITE = 27;

  private static final int LAYOUT_FRAGMENTVISITUSERINFO = 28;

  private static final int LAYOUT_GRIDITEMPICTURE = 29;

  private static final int LAYOUT_GRIDITEMSIMPLE = 30;

  private static final int LAYOUT_LISTITEMCAMERA = 31;

  private static final int LAYOUT_LISTITEMCLAZZSELECTABLE = 32;

  private static final int LAYOUT_LISTITEMDEPT = 33;

  private static final int LAYOUT_LISTITEMDEPTSELECTABLE = 34;

  private static final int LAYOUT_LISTITEMGATEASSIGNPERSON = 35;

  private static final int LAYOUT_LISTITEMGATEDEVICEFACESTATISTICS = 36;

  private static final int LAYOUT_LISTITEMGATEDEVICESYNCSTATUS = 37;

  private static final int LAYOUT_LISTITEMGATEGRADETREE = 38;

  private static final int LAYOUT_LISTITEMGATEMACHINE = 39;

  private static final int LAYOUT_LISTITEMGATEPHOTOPERSON = 40;

  private static final int LAYOUT_LISTITEMGATETIME = 41;

  private static final int LAYOUT_LISTITEMGATETIMEGROUP = 42;

  private static final int LAYOUT_LISTITEMGATETIMEGROUPSELECTION = 43;

  private static final int LAYOUT_LISTITEMGATETIMERANGESIMPLE = 44;

  private static final int LAYOUT_LISTITEMHOMEWORK = 45;

  private static final int LAYOUT_LISTITEMHOMEWORKREPLY = 46;

  private static final int LAYOUT_LISTITEMHOMEWORKUNREPLY = 47;

  private static final int LAYOUT_LISTITEMLEAVE = 48;

  private static final int LAYOUT_LISTITEMMAINDASHBOARDDIVIDER = 49;

  /**
   * Number 50 closes the first dispatch group: getDataBinder computes (50 - 1) / 50 = 0 for it, so
   * its binding is built in bindFirstGroup.
   */
  private static final int LAYOUT_LISTITEMNOTICE = 50;

  /**
   * Number 51 opens the second group: (51 - 1) / 50 = 1, so this number and the ones after it, up
   * to 100, are built in bindSecondGroup. A number of 101 or more would give index 2, which
   * matches no branch in getDataBinder and yields null.
   */
  private static final int LAYOUT_LISTITEMNOTICECREATETEMPLATE = 51;

  private static final int LAYOUT_LISTITEMQUESTION = 52;

  private static final int LAYOUT_LISTITEMSCHOOL = 53;

  private static final int LAYOUT_LISTITEMTEACHERDEPT = 54;

  /**
   * The highest number in use; it equals the initial capacity passed to INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup.sKeys, and it equals the count of regular layouts.
   */
  private static final int LAYOUT_LISTITEMVISITRECORD = 55;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; 55 is only the starting
   * capacity. Both getDataBinder overloads read it, and a key it does not hold reads as 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Each put pairs one layout resource with the constant of the same name, one entry per
    // constant, so the table ends up with 55 keys. The numeric resource ids are not written in
    // this file, so they are read from R when the class loads; if two ids were equal, the later
    // put would replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.activity_me_info, LAYOUT_ACTIVITYMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.business_fragment_notice, LAYOUT_BUSINESSFRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.business_layout_input, LAYOUT_BUSINESSLAYOUTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_class_notice_list, LAYOUT_FRAGMENTCLASSNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_gate_assign_person_bind, LAYOUT_FRAGMENTGATEASSIGNPERSONBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_gate_assign_person_set, LAYOUT_FRAGMENTGATEASSIGNPERSONSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_gate_time_group_list, LAYOUT_FRAGMENTGATETIMEGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_gate_time_group_set, LAYOUT_FRAGMENTGATETIMEGROUPSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_homework_create, LAYOUT_FRAGMENTHOMEWORKCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_homework_detail, LAYOUT_FRAGMENTHOMEWORKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_homework_list, LAYOUT_FRAGMENTHOMEWORKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_homework_reply, LAYOUT_FRAGMENTHOMEWORKREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_leave_all_list, LAYOUT_FRAGMENTLEAVEALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_leave_detail, LAYOUT_FRAGMENTLEAVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_notice_create, LAYOUT_FRAGMENTNOTICECREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_notice_detail, LAYOUT_FRAGMENTNOTICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_school_notice_list, LAYOUT_FRAGMENTSCHOOLNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_school_search, LAYOUT_FRAGMENTSCHOOLSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_settings_account, LAYOUT_FRAGMENTSETTINGSACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_teacher_dept_list, LAYOUT_FRAGMENTTEACHERDEPTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_visit_detail, LAYOUT_FRAGMENTVISITDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_visit_history, LAYOUT_FRAGMENTVISITHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_visit_invite, LAYOUT_FRAGMENTVISITINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.fragment_visit_user_info, LAYOUT_FRAGMENTVISITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.grid_item_picture, LAYOUT_GRIDITEMPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.grid_item_simple, LAYOUT_GRIDITEMSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_camera, LAYOUT_LISTITEMCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_clazz_selectable, LAYOUT_LISTITEMCLAZZSELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_dept, LAYOUT_LISTITEMDEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_dept_selectable, LAYOUT_LISTITEMDEPTSELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_gate_assign_person, LAYOUT_LISTITEMGATEASSIGNPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_gate_device_face_statistics, LAYOUT_LISTITEMGATEDEVICEFACESTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_gate_device_sync_status, LAYOUT_LISTITEMGATEDEVICESYNCSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_gate_grade_tree, LAYOUT_LISTITEMGATEGRADETREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_gate_machine, LAYOUT_LISTITEMGATEMACHINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_gate_photo_person, LAYOUT_LISTITEMGATEPHOTOPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_gate_time, LAYOUT_LISTITEMGATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_gate_time_group, LAYOUT_LISTITEMGATETIMEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_gate_time_group_selection, LAYOUT_LISTITEMGATETIMEGROUPSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_gate_time_range_simple, LAYOUT_LISTITEMGATETIMERANGESIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_homework, LAYOUT_LISTITEMHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_homework_reply, LAYOUT_LISTITEMHOMEWORKREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_homework_unreply, LAYOUT_LISTITEMHOMEWORKUNREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_leave, LAYOUT_LISTITEMLEAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_main_dashboard_divider, LAYOUT_LISTITEMMAINDASHBOARDDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_notice, LAYOUT_LISTITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_notice_create_template, LAYOUT_LISTITEMNOTICECREATETEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_question, LAYOUT_LISTITEMQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_school, LAYOUT_LISTITEMSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_teacher_dept, LAYOUT_LISTITEMTEACHERDEPT);
    // The final entry, number 55. A layout added after it also needs a case in bindSecondGroup and
    // a tag in InnerLayoutIdLookup; without the case, getDataBinder returns null for it even
    // though the table knows it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.syrorix.edu.R.layout.list_item_visit_record, LAYOUT_LISTITEMVISITRECORD);
  }

  /**
   * Resolves one root view to its binding. Special layouts are compared against R.layout ids
   * first; every other layout goes through the table lookup. A layout unknown here yields null. A
   * known layout whose view has no tag throws RuntimeException, and a tag with the wrong string
   * throws IllegalArgumentException from the group methods.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, and the local ids start at 1, so 0
    // here means the layout does not belong to this mapper. The method then returns null instead
    // of throwing.
    // The notice pickers (receivers, templates), the gate dashboard and its device's person lists are lists with the list layouts' views.
    if (layoutId == R.layout.fragment_select_class || layoutId == R.layout.fragment_template_list) {
      // fragment_select_class and fragment_template_list share one binding class. Unlike the table
      // path, none of these special branches reads view.getTag(), so a view with no tag, or any
      // tag, still gets a binding here.
      return new com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBindingImpl(component, view);
    }
    // fragment_gate_set_dashboard and fullscreen_container get the other of the two list binding
    // classes. Because these tests come before the table lookup, they would win even if the same
    // id were also put in INTERNAL_LAYOUT_ID_LOOKUP.
    if (layoutId == R.layout.fragment_gate_set_dashboard || layoutId == R.layout.fullscreen_container) {
      return new com.syrorix.databindingtools.databinding.LayoutListLiveBindingBindingImpl(component, view);
    }
    // The gate time groups' list is bound as the gate time group list layout.
    if (layoutId == R.layout.fragment_common_recycler_list) {
      // Answered before the table, so no local number is involved and the tag test that
      // bindFirstGroup applies for layout/fragment_gate_time_group_list_0 does not run for this
      // layout.
      return new FragmentGateTimeGroupListBindingImpl(component, view);
    }
    // getLayoutId maps the tag layout/fragment_business_task_list_0 to this same id, so the two
    // methods agree on this layout even though it is absent from both lookup tables.
    if (layoutId == R.layout.fragment_business_task_list) {
      return new unnamed.TaskListBinding(component, view);
    }
    // The class filter's rows are the chat module's selection bubbles.
    if (layoutId == R.layout.csf_item) {
      // The binding class comes from the im module's binding package, and that module's mapper is
      // also returned by collectDependencies.
      return new com.syrorix.edu.im.databinding.ListItemSelectionBubbleBindingImpl(component, view);
    }
    // The homework detail's and reply's picture cells are the picture grid's cells.
    if (layoutId == R.layout.picture_gridview_item) {
      // The same class that case LAYOUT_GRIDITEMPICTURE builds in bindFirstGroup, but here no tag
      // is compared, so a picture_gridview_item root never raises the tag exceptions.
      return new GridItemPictureBindingImpl(component, view);
    }
    // Example: a view inflated from list_item_notice_create_template yields 51 here. An id from
    // another package, absent from the table, yields 0 and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are local numbers; the test skips the 0 that comes back for an absent
    // key.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so views of other layouts
      // are never rejected for lacking a tag. For a known layout, a missing tag fails at once
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per binding method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Integer division puts numbers 1 to 50 at index 0 and 51 to 55 at index 1. For example, 50
      // gives 49 / 50 = 0 and 51 gives 50 / 50 = 1. Subtracting 1 first is what keeps 50 in the
      // first group.
      if (methodIndex == 0) {
        return bindFirstGroup(component, view, localizedLayoutId, tag);
      }
      // Index 1 covers numbers 51 to 100, of which 51 to 55 are used. No other index has a branch,
      // so a larger number falls through to return null.
      if (methodIndex == 1) {
        return bindSecondGroup(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layouts that no special branch or table entry covers, and for a positive number
    // with no dispatch branch. A null result means this mapper has no binding for the layout.
    return null;
  }

  /**
   * The overload for a layout whose root is an array of views. This mapper builds no such binding
   * and returns null in every case, but it still throws RuntimeException when a known layout's
   * first view carries no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The && tests stop at the first false one, so views[0] is read only after the array is known
    // to have an element. A null or empty array returns null without consulting the table.
    if(views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Turns a root tag string back into a layout resource id, or 0 when the tag is null or unknown.
   * Its result is the id that getDataBinder expects as layoutId.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 is the not-found value here, the same value INTERNAL_LAYOUT_ID_LOOKUP gives for an absent
    // key in getDataBinder.
    if (tag == null) {
      return 0;
    }
    // The layouts that getDataBinder binds with other layouts' bindings.
    if ("layout/fragment_gate_set_dashboard_0".equals(tag)) {
      // None of these seven tags is in InnerLayoutIdLookup, so without these branches they would
      // map to 0. Each returns an id that one of getDataBinder's special branches tests for.
      return R.layout.fragment_gate_set_dashboard;
    } else if ("layout/csf_item_0".equals(tag)) {
      return R.layout.csf_item;
    } else if ("layout/picture_gridview_item_0".equals(tag)) {
      return R.layout.picture_gridview_item;
    } else if ("layout/fragment_common_recycler_list_0".equals(tag)) {
      return R.layout.fragment_common_recycler_list;
    } else if ("layout/fragment_select_class_0".equals(tag)) {
      return R.layout.fragment_select_class;
    } else if ("layout/fragment_template_list_0".equals(tag)) {
      return R.layout.fragment_template_list;
    } else if ("layout/fragment_business_task_list_0".equals(tag)) {
      return R.layout.fragment_business_task_list;
    }
    // Falls back to the 55 regular tags. HashMap.get gives null for an unknown tag, and the next
    // line turns that into 0 instead of unboxing null, which would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Example: layout/list_item_school_0 yields R.layout.list_item_school, which getDataBinder
    // then maps to local number 53 and passes to bindSecondGroup.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a numeric binding id; for example 184 gives name and 0 gives
   * _all. An id with no entry returns null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a new list on each call, so a caller may keep or change the result without affecting
   * later calls. The list holds the base adapters mapper from the androidx data binding library
   * and the mappers of four other packages.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five adds below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.syrorix.edu.repository2.DataBinderMapperImpl());
    result.add(new com.syrorix.databindingtools.DataBinderMapperImpl());
    result.add(new com.syrorix.edu.im.DataBinderMapperImpl());
    result.add(new com.syrorix.edu.questionnaire.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local numbers 1 to 50 and is public, so a direct caller must pass a number from
   * INTERNAL_LAYOUT_ID_LOOKUP. A null tag fails every equals test here and throws
   * IllegalArgumentException, not the RuntimeException that getDataBinder raises first. A number
   * outside 1 to 50 matches no case and returns null.
   */
  public final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are compile-time constants, as a switch requires. Every case either returns
    // or throws, so no case falls through into the next.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYLOGIN: {
        // equals is called on the string literal, so a tag that is null or not a String fails the
        // match instead of throwing NullPointerException.
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        // The message includes the tag actually received, which shows what the view carried when
        // it does not match the expected string.
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEINFO: {
        if ("layout/activity_me_info_0".equals(tag)) {
          return new ActivityMeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_me_info is invalid. Received: " + tag);
      }
      case  LAYOUT_BUSINESSFRAGMENTNOTICE: {
        if ("layout/business_fragment_notice_0".equals(tag)) {
          return new BusinessFragmentNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for business_fragment_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_BUSINESSLAYOUTINPUT: {
        if ("layout/business_layout_input_0".equals(tag)) {
          return new BusinessLayoutInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for business_layout_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new FragmentAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLASSNOTICELIST: {
        if ("layout/fragment_class_notice_list_0".equals(tag)) {
          return new FragmentClassNoticeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_class_notice_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGATEASSIGNPERSONBIND: {
        if ("layout/fragment_gate_assign_person_bind_0".equals(tag)) {
          return new FragmentGateAssignPersonBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gate_assign_person_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGATEASSIGNPERSONSET: {
        if ("layout/fragment_gate_assign_person_set_0".equals(tag)) {
          return new FragmentGateAssignPersonSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gate_assign_person_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGATETIMEGROUPLIST: {
        if ("layout/fragment_gate_time_group_list_0".equals(tag)) {
          // The same class is also built in getDataBinder for fragment_common_recycler_list, where
          // this tag test does not run.
          return new FragmentGateTimeGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gate_time_group_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGATETIMEGROUPSET: {
        if ("layout/fragment_gate_time_group_set_0".equals(tag)) {
          return new FragmentGateTimeGroupSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gate_time_group_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEWORKCREATE: {
        if ("layout/fragment_homework_create_0".equals(tag)) {
          return new FragmentHomeworkCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homework_create is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEWORKDETAIL: {
        if ("layout/fragment_homework_detail_0".equals(tag)) {
          return new FragmentHomeworkDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homework_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEWORKLIST: {
        if ("layout/fragment_homework_list_0".equals(tag)) {
          return new FragmentHomeworkListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homework_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEWORKREPLY: {
        if ("layout/fragment_homework_reply_0".equals(tag)) {
          return new FragmentHomeworkReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homework_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEAVEALLLIST: {
        if ("layout/fragment_leave_all_list_0".equals(tag)) {
          return new FragmentLeaveAllListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leave_all_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEAVEDETAIL: {
        if ("layout/fragment_leave_detail_0".equals(tag)) {
          return new FragmentLeaveDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leave_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTME: {
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTICECREATE: {
        if ("layout/fragment_notice_create_0".equals(tag)) {
          return new FragmentNoticeCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_create is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTICEDETAIL: {
        if ("layout/fragment_notice_detail_0".equals(tag)) {
          return new FragmentNoticeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHOOLNOTICELIST: {
        if ("layout/fragment_school_notice_list_0".equals(tag)) {
          return new FragmentSchoolNoticeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_school_notice_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHOOLSEARCH: {
        if ("layout/fragment_school_search_0".equals(tag)) {
          return new FragmentSchoolSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_school_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSACCOUNT: {
        if ("layout/fragment_settings_account_0".equals(tag)) {
          return new FragmentSettingsAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEACHERDEPTLIST: {
        if ("layout/fragment_teacher_dept_list_0".equals(tag)) {
          return new FragmentTeacherDeptListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_dept_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVISITDETAIL: {
        if ("layout/fragment_visit_detail_0".equals(tag)) {
          return new FragmentVisitDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visit_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVISITHISTORY: {
        if ("layout/fragment_visit_history_0".equals(tag)) {
          return new FragmentVisitHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visit_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVISITINVITE: {
        if ("layout/fragment_visit_invite_0".equals(tag)) {
          return new FragmentVisitInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visit_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVISITUSERINFO: {
        if ("layout/fragment_visit_user_info_0".equals(tag)) {
          return new FragmentVisitUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visit_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDITEMPICTURE: {
        if ("layout/grid_item_picture_0".equals(tag)) {
          // The same class is also returned for picture_gridview_item in getDataBinder, where no
          // tag is checked.
          return new GridItemPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDITEMSIMPLE: {
        if ("layout/grid_item_simple_0".equals(tag)) {
          return new GridItemSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCAMERA: {
        if ("layout/list_item_camera_0".equals(tag)) {
          return new ListItemCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCLAZZSELECTABLE: {
        if ("layout/list_item_clazz_selectable_0".equals(tag)) {
          return new ListItemClazzSelectableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_clazz_selectable is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDEPT: {
        if ("layout/list_item_dept_0".equals(tag)) {
          return new ListItemDeptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_dept is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDEPTSELECTABLE: {
        if ("layout/list_item_dept_selectable_0".equals(tag)) {
          return new ListItemDeptSelectableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_dept_selectable is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGATEASSIGNPERSON: {
        if ("layout/list_item_gate_assign_person_0".equals(tag)) {
          return new ListItemGateAssignPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gate_assign_person is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGATEDEVICEFACESTATISTICS: {
        if ("layout/list_item_gate_device_face_statistics_0".equals(tag)) {
          return new ListItemGateDeviceFaceStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gate_device_face_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGATEDEVICESYNCSTATUS: {
        if ("layout/list_item_gate_device_sync_status_0".equals(tag)) {
          return new ListItemGateDeviceSyncStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gate_device_sync_status is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGATEGRADETREE: {
        if ("layout/list_item_gate_grade_tree_0".equals(tag)) {
          return new ListItemGateGradeTreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gate_grade_tree is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGATEMACHINE: {
        if ("layout/list_item_gate_machine_0".equals(tag)) {
          return new ListItemGateMachineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gate_machine is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGATEPHOTOPERSON: {
        if ("layout/list_item_gate_photo_person_0".equals(tag)) {
          return new ListItemGatePhotoPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gate_photo_person is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGATETIME: {
        if ("layout/list_item_gate_time_0".equals(tag)) {
          return new ListItemGateTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gate_time is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGATETIMEGROUP: {
        if ("layout/list_item_gate_time_group_0".equals(tag)) {
          return new ListItemGateTimeGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gate_time_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGATETIMEGROUPSELECTION: {
        if ("layout/list_item_gate_time_group_selection_0".equals(tag)) {
          return new ListItemGateTimeGroupSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gate_time_group_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGATETIMERANGESIMPLE: {
        if ("layout/list_item_gate_time_range_simple_0".equals(tag)) {
          return new ListItemGateTimeRangeSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gate_time_range_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHOMEWORK: {
        if ("layout/list_item_homework_0".equals(tag)) {
          return new ListItemHomeworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_homework is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHOMEWORKREPLY: {
        if ("layout/list_item_homework_reply_0".equals(tag)) {
          return new ListItemHomeworkReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_homework_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHOMEWORKUNREPLY: {
        if ("layout/list_item_homework_unreply_0".equals(tag)) {
          return new ListItemHomeworkUnreplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_homework_unreply is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLEAVE: {
        if ("layout/list_item_leave_0".equals(tag)) {
          return new ListItemLeaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_leave is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMAINDASHBOARDDIVIDER: {
        if ("layout/list_item_main_dashboard_divider_0".equals(tag)) {
          return new ListItemMainDashboardDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_main_dashboard_divider is invalid. Received: " + tag);
      }
      // Case 50 is the last one in this method. Numbers from 51 are routed to bindSecondGroup, so
      // a new layout numbered 51 to 100 needs its case there rather than here.
      case  LAYOUT_LISTITEMNOTICE: {
        if ("layout/list_item_notice_0".equals(tag)) {
          return new ListItemNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_notice is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case, such as 51 passed in by a direct caller.
    // getDataBinder sends only numbers 1 to 50 here, and each of them has a case.
    return null;
  }

  /**
   * Same contract as bindFirstGroup for local numbers 51 to 55: an exact tag match builds the
   * binding, a mismatch throws IllegalArgumentException, and any other number returns null.
   */
  public final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_LISTITEMNOTICECREATETEMPLATE: {
        if ("layout/list_item_notice_create_template_0".equals(tag)) {
          return new ListItemNoticeCreateTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_notice_create_template is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMQUESTION: {
        if ("layout/list_item_question_0".equals(tag)) {
          return new ListItemQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_question is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSCHOOL: {
        if ("layout/list_item_school_0".equals(tag)) {
          return new ListItemSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_school is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTEACHERDEPT: {
        if ("layout/list_item_teacher_dept_0".equals(tag)) {
          return new ListItemTeacherDeptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_teacher_dept is invalid. Received: " + tag);
      }
      // Case 55 is the highest number in use. Adding a layout takes four matching edits: a new
      // constant, a put in the static block, a tag in InnerLayoutIdLookup, and a case here.
      case  LAYOUT_LISTITEMVISITRECORD: {
        if ("layout/list_item_visit_record_0".equals(tag)) {
          return new ListItemVisitRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_visit_record is invalid. Received: " + tag);
      }
    }
    // With the table as filled above, getDataBinder routes only 51 to 55 here, and each of them
    // has a case, so this line is reached through direct calls with other numbers.
    return null;
  }

  /**
   * Maps numeric binding variable ids to their names for convertBrIdToString. The ids run from 0
   * to 302 without gaps, and each id has exactly one name.
   */
  public static class InnerBrLookup {
    /**
     * 301 is only the starting capacity; SparseArray grows as needed while the puts below add 303
     * entries, ids 0 to 302.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(301);

    static {
      // Id 0 is _all, the data binding library's id that stands for every variable at once rather
      // than for a single property.
      sKeys.put(0, "_all");
      // A second put with the same id would replace the first name, so each id here keeps the
      // single name written for it.
      sKeys.put(1, "accountActive");
      sKeys.put(2, "answerHolder");
      sKeys.put(3, "answerVM");
      sKeys.put(4, "assignTreeItemVM");
      sKeys.put(5, "attachmentName");
      sKeys.put(6, "attachmentProgress");
      sKeys.put(7, "attachmentState");
      sKeys.put(8, "attachmentVM");
      sKeys.put(9, "attachmentVisible");
      sKeys.put(10, "avatarObject");
      sKeys.put(11, "badgeBackground");
      sKeys.put(12, "badgeText");
      sKeys.put(13, "baseChatItemVM");
      sKeys.put(14, "bindTime");
      sKeys.put(15, "bindTimeDrawable");
      sKeys.put(16, "bindTimeGroupBackground");
      sKeys.put(17, "bindTimeGroupName");
      sKeys.put(18, "bindTimeGroupTextColor");
      sKeys.put(19, "boxInputVM");
      sKeys.put(20, "btnInputVM");
      sKeys.put(21, "calendarVisible");
      sKeys.put(22, "cameraData");
      sKeys.put(23, "canSendVCode");
      sKeys.put(24, "cancelModeVisible");
      sKeys.put(25, "captureAttentionVM");
      sKeys.put(26, "captureStatus");
      sKeys.put(27, "captureStatusColor");
      sKeys.put(28, "chatConversationItemVM");
      sKeys.put(29, "chatMessageItemVM");
      sKeys.put(30, "chatObject");
      sKeys.put(31, "chatPicturePreview");
      sKeys.put(32, "chatType");
      sKeys.put(33, "chatUserProfile");
      sKeys.put(34, "chatWithName");
      sKeys.put(35, "checkedIndex");
      sKeys.put(36, "childViewModel");
      sKeys.put(37, "cityInputVisible");
      sKeys.put(38, "cityLabel");
      sKeys.put(39, "classNoticeListVM");
      sKeys.put(40, "classValue");
      sKeys.put(41, "classValueDesc");
      sKeys.put(42, "clazzTreeSelectableItemVM");
      sKeys.put(43, "clickableInputVM");
      sKeys.put(44, "codeLabel");
      sKeys.put(45, "codeLabelColor");
      sKeys.put(46, "confirmButtonVisible");
      sKeys.put(47, "contactItemVM");
      sKeys.put(48, "content");
      sKeys.put(49, "conversationItemVM");
      sKeys.put(50, "countBoxItemVM");
      sKeys.put(51, "countDateTimeItemVM");
      sKeys.put(52, "countEditItemVM");
      sKeys.put(53, "countGroupSubmitVM");
      sKeys.put(54, "countItemLabelVM");
      sKeys.put(55, "countListVM");
      sKeys.put(56, "countLocationItemVM");
      sKeys.put(57, "countRadioItemVM");
      sKeys.put(58, "countRatingItemVM");
      sKeys.put(59, "countSubmitVM");
      sKeys.put(60, "countyInputVisible");
      sKeys.put(61, "countyLabel");
      sKeys.put(62, "createPhotoUrl");
      sKeys.put(63, "creationInputChoiceVM");
      sKeys.put(64, "creationInputDateTimeVM");
      sKeys.put(65, "creationInputEditVM");
      sKeys.put(66, "creationInputLocationVM");
      sKeys.put(67, "creationInputRatingVM");
      sKeys.put(68, "creationInputUploadVM");
      sKeys.put(69, "creationInputVM");
      sKeys.put(70, "creationListVM");
      sKeys.put(71, "creationType");
      sKeys.put(72, "creationTypeListVM");
      sKeys.put(73, "dashboardVM");
      sKeys.put(74, "dataListVM");
      sKeys.put(75, "dayTimeRangeVM");
      sKeys.put(76, "days");
      sKeys.put(77, "deptName");
      sKeys.put(78, "deptTreeItemVM");
      sKeys.put(79, "deptTreeSelectableItemVM");
      sKeys.put(80, "desc");
      sKeys.put(81, "descViewVisible");
      sKeys.put(82, "detailInputVisible");
      sKeys.put(83, "detailText");
      sKeys.put(84, "deviceData");
      sKeys.put(85, "disable");
      sKeys.put(86, "discussItemVM");
      sKeys.put(87, "discussMemberItemVM");
      sKeys.put(88, "discussProfileVM");
      sKeys.put(89, "displayIcon");
      sKeys.put(90, "displayName");
      sKeys.put(91, "dividerVM");
      sKeys.put(92, "downloadProgress");
      sKeys.put(93, "dropdownInputVM");
      sKeys.put(94, "editInputVM");
      sKeys.put(95, "emptyImageResId");
      sKeys.put(96, "emptyText");
      sKeys.put(97, "emptyViewVisible");
      sKeys.put(98, "endDate");
      sKeys.put(99, "endDrawable");
      sKeys.put(100, "error");
      sKeys.put(101, "errorVisibility");
      sKeys.put(102, "expand");
      sKeys.put(103, "extraSelectionVisible");
      sKeys.put(104, "fileChatItemVM");
      sKeys.put(105, "fileRemoveVisible");
      sKeys.put(106, "fileUploadLoading");
      sKeys.put(107, "fileUploadStatusDrawable");
      sKeys.put(108, "fileUploadStatusVisible");
      sKeys.put(109, "footVM");
      sKeys.put(110, "formData");
      sKeys.put(111, "formDataVM");
      sKeys.put(112, "formListVM");
      sKeys.put(113, "formTemplateListVM");
      sKeys.put(114, "friend");
      sKeys.put(115, "friendName");
      sKeys.put(116, "friendProfile");
      sKeys.put(117, "friendRequestItemVM");
      sKeys.put(118, "friendRequestVM");
      sKeys.put(119, "gateAssignPersonBindVM");
      sKeys.put(120, "gateAssignPersonSetVM");
      sKeys.put(121, "gateMachineItemVM");
      sKeys.put(122, "gateTimeGroupItemVM");
      sKeys.put(123, "gateTimeGroupListVM");
      sKeys.put(124, "gateTimeGroupSelectionItemVM");
      sKeys.put(125, "gateTimeGroupSetVM");
      sKeys.put(126, "gateTimeItemVM");
      sKeys.put(127, "gradeTreeItemVM");
      sKeys.put(128, "hasExtraOption");
      sKeys.put(129, "hasFound");
      sKeys.put(130, "hasMore");
      sKeys.put(131, "homeworkCreateVM");
      sKeys.put(132, "homeworkDetailVM");
      sKeys.put(133, "homeworkItemVM");
      sKeys.put(134, "homeworkListVM");
      sKeys.put(135, "homeworkReplyItemVM");
      sKeys.put(136, "homeworkReplyVM");
      sKeys.put(137, "imeOptions");
      sKeys.put(138, "input1");
      sKeys.put(139, "input2");
      sKeys.put(140, "inputError");
      sKeys.put(141, "inputFooterVM");
      sKeys.put(142, "inputHeaderVM");
      sKeys.put(143, "inputListVM");
      sKeys.put(144, "inputVM");
      sKeys.put(145, "itemPadding");
      sKeys.put(146, "itemTouchHelperAdapter");
      sKeys.put(147, "label");
      sKeys.put(148, "labelInputVM");
      sKeys.put(149, "layoutManager");
      sKeys.put(150, "leaveAllListVM");
      sKeys.put(151, "leaveDetailVM");
      sKeys.put(152, "leaveItemVM");
      sKeys.put(153, "leftTime");
      sKeys.put(154, "letterItemVM");
      sKeys.put(155, "letterVM");
      sKeys.put(156, "listCoverView");
      sKeys.put(157, "listDeadlineVM");
      sKeys.put(158, "listFooterVM");
      sKeys.put(159, "listHeaderVM");
      sKeys.put(160, "listLabelVM");
      sKeys.put(161, "listQuestionAddVM");
      sKeys.put(162, "listQuestionVM");
      sKeys.put(163, "liveData");
      sKeys.put(164, "liveVM");
      sKeys.put(165, "loading");
      sKeys.put(166, "loadingVM");
      sKeys.put(167, "locationChatItemVM");
      sKeys.put(168, "locationFindVM");
      sKeys.put(169, "locationInputVM");
      sKeys.put(170, "loginButtonEnable");
      sKeys.put(171, "loginHint1");
      sKeys.put(172, "loginHint2");
      sKeys.put(173, "loginType");
      sKeys.put(174, "loginTypeSwitchText");
      sKeys.put(175, "loginVM");
      sKeys.put(176, "meCaptureText");
      sKeys.put(177, "meCaptureUrl");
      sKeys.put(178, "messageCanBeSend");
      sKeys.put(179, "messageContent");
      sKeys.put(180, "momentVisible");
      sKeys.put(181, "movableView");
      sKeys.put(182, "myFormItemVM");
      sKeys.put(183, "myName");
      sKeys.put(184, "name");
      sKeys.put(185, "newsVM");
      sKeys.put(186, "noDisturbIconVisible");
      sKeys.put(187, "notSet");
      sKeys.put(188, "noticeContent");
      sKeys.put(189, "noticeCreateVM");
      sKeys.put(190, "noticeDetailVM");
      sKeys.put(191, "noticeItem");
      sKeys.put(192, "noticeItemVM");
      sKeys.put(193, "noticeTemplateItemVM");
      sKeys.put(194, "noticeTime");
      sKeys.put(195, "noticeTitle");
      sKeys.put(196, "noticeType");
      sKeys.put(197, "noticeVM");
      sKeys.put(198, "onOkInSoftKeyboardListener");
      sKeys.put(199, "onePictureDrawable");
      sKeys.put(200, "onePictureVisible");
      sKeys.put(201, "pagerViews");
      sKeys.put(202, "personItemVM");
      sKeys.put(203, "personName");
      sKeys.put(204, "personProfile");
      sKeys.put(205, "phone");
      sKeys.put(206, "phoneNo");
      sKeys.put(207, "photoProfile");
      sKeys.put(208, "pictureChatItemVM");
      sKeys.put(209, "pictureGridItemVM");
      sKeys.put(210, "pictureItemVM");
      sKeys.put(211, "playing");
      sKeys.put(212, "poiInfoModel");
      sKeys.put(213, "presenter");
      sKeys.put(214, "progressVisibility");
      sKeys.put(215, "provinceLabel");
      sKeys.put(216, "publishTime");
      sKeys.put(217, "qRCodeBitmap");
      sKeys.put(218, "questionItemPresenter");
      sKeys.put(219, "questionListVM");
      sKeys.put(220, "radioInputVM");
      sKeys.put(221, "ratingDrawable");
      sKeys.put(222, "ratingInputVM");
      sKeys.put(223, "read");
      sKeys.put(224, "receiptUserVM");
      sKeys.put(225, "receiptVM");
      sKeys.put(226, "receiptWrapper");
      sKeys.put(227, "recycling");
      sKeys.put(228, "refreshStatus");
      sKeys.put(229, "replyTabTexts");
      sKeys.put(230, "schoolItemVM");
      sKeys.put(231, "schoolName");
      sKeys.put(232, "schoolNoticeListVM");
      sKeys.put(233, "schoolSearchVM");
      sKeys.put(234, "scrollPosition");
      sKeys.put(235, "searchModuleItemVM");
      sKeys.put(236, "searchUserVM");
      sKeys.put(237, "secondBtnDrawable");
      sKeys.put(238, "secondBtnText");
      sKeys.put(239, "selected");
      sKeys.put(240, "selectedClass");
      sKeys.put(241, "selectedItemText");
      sKeys.put(242, "selectedMaxValue");
      sKeys.put(243, "selectedMinValue");
      sKeys.put(244, "selectedPublishText");
      sKeys.put(245, "selectedSubTypeValue");
      sKeys.put(246, "selectedSubject");
      sKeys.put(247, "selectionItemVM");
      sKeys.put(248, "settingsAccountVM");
      sKeys.put(249, "settingsVM");
      sKeys.put(250, "sex");
      sKeys.put(251, "shareItemVM");
      sKeys.put(252, "shareVM");
      sKeys.put(253, "showAttachmentError");
      sKeys.put(254, "showAttachmentLoading");
      sKeys.put(255, "showPopupIcon");
      sKeys.put(256, "showTimeGroupSelection");
      sKeys.put(257, "simpleGridItemVM");
      sKeys.put(258, "startDate");
      sKeys.put(259, "statisticsItemVM");
      sKeys.put(260, "status");
      sKeys.put(261, "statusColor");
      sKeys.put(262, "statusText");
      sKeys.put(263, "strokeColor");
      sKeys.put(264, "studentListVM");
      sKeys.put(265, "systemNoticeSetVM");
      sKeys.put(266, "tagName");
      sKeys.put(267, "taskChatItemVM");
      sKeys.put(268, "teacherDeptListVM");
      sKeys.put(269, "teacherItemVM");
      sKeys.put(270, "teacherPhone");
      sKeys.put(271, "templateItemVM");
      sKeys.put(272, "textArray");
      sKeys.put(273, "textInputType");
      sKeys.put(274, "textMinLines");
      sKeys.put(275, "textVM");
      sKeys.put(276, "thumbnail");
      sKeys.put(277, "time");
      sKeys.put(278, "title");
      sKeys.put(279, "titleNotSet");
      sKeys.put(280, "titleText");
      sKeys.put(281, "typeImage");
      sKeys.put(282, "unreadVisible");
      sKeys.put(283, "uploadInputVM");
      sKeys.put(284, "userChatInfoVM");
      sKeys.put(285, "userClassItemVM");
      sKeys.put(286, "userName");
      sKeys.put(287, "userProfile");
      sKeys.put(288, "userProfileViewModel");
      sKeys.put(289, "userRemark");
      sKeys.put(290, "userText");
      sKeys.put(291, "version");
      sKeys.put(292, "videoChatItemVM");
      sKeys.put(293, "viewVisible");
      sKeys.put(294, "visitDetailVM");
      sKeys.put(295, "visitHistoryVM");
      sKeys.put(296, "visitInviteVM");
      sKeys.put(297, "visitMyPhoto");
      sKeys.put(298, "visitRecordItemVM");
      sKeys.put(299, "visitUserInfoVM");
      sKeys.put(300, "voiceChatItemVM");
      // endTime and selectedGrade take the two highest ids, 301 and 302. For example,
      // convertBrIdToString(301) returns endTime, and convertBrIdToString(303) returns null
      // because no entry has that key.
      sKeys.put(301, "endTime");
      sKeys.put(302, "selectedGrade");
    }
  }

  /**
   * Maps each of the 55 regular root tags to its layout resource id. It is the reverse of the tag
   * tests in bindFirstGroup and bindSecondGroup, and getLayoutId consults it only after its seven
   * special tags.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 55 is the initial capacity and equals the number of entries put below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Each key is the exact string that the matching case in the bind methods compares against.
      // Changing one side without the other makes getLayoutId and getDataBinder disagree about
      // that layout.
      sKeys.put("layout/activity_login_0", cn.com.syrorix.edu.R.layout.activity_login);
      sKeys.put("layout/activity_me_info_0", cn.com.syrorix.edu.R.layout.activity_me_info);
      sKeys.put("layout/business_fragment_notice_0", cn.com.syrorix.edu.R.layout.business_fragment_notice);
      sKeys.put("layout/business_layout_input_0", cn.com.syrorix.edu.R.layout.business_layout_input);
      sKeys.put("layout/fragment_about_0", cn.com.syrorix.edu.R.layout.fragment_about);
      sKeys.put("layout/fragment_class_notice_list_0", cn.com.syrorix.edu.R.layout.fragment_class_notice_list);
      sKeys.put("layout/fragment_dashboard_0", cn.com.syrorix.edu.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_gate_assign_person_bind_0", cn.com.syrorix.edu.R.layout.fragment_gate_assign_person_bind);
      sKeys.put("layout/fragment_gate_assign_person_set_0", cn.com.syrorix.edu.R.layout.fragment_gate_assign_person_set);
      sKeys.put("layout/fragment_gate_time_group_list_0", cn.com.syrorix.edu.R.layout.fragment_gate_time_group_list);
      sKeys.put("layout/fragment_gate_time_group_set_0", cn.com.syrorix.edu.R.layout.fragment_gate_time_group_set);
      sKeys.put("layout/fragment_homework_create_0", cn.com.syrorix.edu.R.layout.fragment_homework_create);
      sKeys.put("layout/fragment_homework_detail_0", cn.com.syrorix.edu.R.layout.fragment_homework_detail);
      sKeys.put("layout/fragment_homework_list_0", cn.com.syrorix.edu.R.layout.fragment_homework_list);
      sKeys.put("layout/fragment_homework_reply_0", cn.com.syrorix.edu.R.layout.fragment_homework_reply);
      sKeys.put("layout/fragment_leave_all_list_0", cn.com.syrorix.edu.R.layout.fragment_leave_all_list);
      sKeys.put("layout/fragment_leave_detail_0", cn.com.syrorix.edu.R.layout.fragment_leave_detail);
      sKeys.put("layout/fragment_me_0", cn.com.syrorix.edu.R.layout.fragment_me);
      sKeys.put("layout/fragment_notice_create_0", cn.com.syrorix.edu.R.layout.fragment_notice_create);
      sKeys.put("layout/fragment_notice_detail_0", cn.com.syrorix.edu.R.layout.fragment_notice_detail);
      sKeys.put("layout/fragment_school_notice_list_0", cn.com.syrorix.edu.R.layout.fragment_school_notice_list);
      sKeys.put("layout/fragment_school_search_0", cn.com.syrorix.edu.R.layout.fragment_school_search);
      sKeys.put("layout/fragment_settings_account_0", cn.com.syrorix.edu.R.layout.fragment_settings_account);
      sKeys.put("layout/fragment_teacher_dept_list_0", cn.com.syrorix.edu.R.layout.fragment_teacher_dept_list);
      sKeys.put("layout/fragment_visit_detail_0", cn.com.syrorix.edu.R.layout.fragment_visit_detail);
      sKeys.put("layout/fragment_visit_history_0", cn.com.syrorix.edu.R.layout.fragment_visit_history);
      sKeys.put("layout/fragment_visit_invite_0", cn.com.syrorix.edu.R.layout.fragment_visit_invite);
      sKeys.put("layout/fragment_visit_user_info_0", cn.com.syrorix.edu.R.layout.fragment_visit_user_info);
      sKeys.put("layout/grid_item_picture_0", cn.com.syrorix.edu.R.layout.grid_item_picture);
      sKeys.put("layout/grid_item_simple_0", cn.com.syrorix.edu.R.layout.grid_item_simple);
      sKeys.put("layout/list_item_camera_0", cn.com.syrorix.edu.R.layout.list_item_camera);
      sKeys.put("layout/list_item_clazz_selectable_0", cn.com.syrorix.edu.R.layout.list_item_clazz_selectable);
      sKeys.put("layout/list_item_dept_0", cn.com.syrorix.edu.R.layout.list_item_dept);
      sKeys.put("layout/list_item_dept_selectable_0", cn.com.syrorix.edu.R.layout.list_item_dept_selectable);
      sKeys.put("layout/list_item_gate_assign_person_0", cn.com.syrorix.edu.R.layout.list_item_gate_assign_person);
      sKeys.put("layout/list_item_gate_device_face_statistics_0", cn.com.syrorix.edu.R.layout.list_item_gate_device_face_statistics);
      sKeys.put("layout/list_item_gate_device_sync_status_0", cn.com.syrorix.edu.R.layout.list_item_gate_device_sync_status);
      sKeys.put("layout/list_item_gate_grade_tree_0", cn.com.syrorix.edu.R.layout.list_item_gate_grade_tree);
      sKeys.put("layout/list_item_gate_machine_0", cn.com.syrorix.edu.R.layout.list_item_gate_machine);
      sKeys.put("layout/list_item_gate_photo_person_0", cn.com.syrorix.edu.R.layout.list_item_gate_photo_person);
      sKeys.put("layout/list_item_gate_time_0", cn.com.syrorix.edu.R.layout.list_item_gate_time);
      sKeys.put("layout/list_item_gate_time_group_0", cn.com.syrorix.edu.R.layout.list_item_gate_time_group);
      sKeys.put("layout/list_item_gate_time_group_selection_0", cn.com.syrorix.edu.R.layout.list_item_gate_time_group_selection);
      sKeys.put("layout/list_item_gate_time_range_simple_0", cn.com.syrorix.edu.R.layout.list_item_gate_time_range_simple);
      sKeys.put("layout/list_item_homework_0", cn.com.syrorix.edu.R.layout.list_item_homework);
      sKeys.put("layout/list_item_homework_reply_0", cn.com.syrorix.edu.R.layout.list_item_homework_reply);
      sKeys.put("layout/list_item_homework_unreply_0", cn.com.syrorix.edu.R.layout.list_item_homework_unreply);
      sKeys.put("layout/list_item_leave_0", cn.com.syrorix.edu.R.layout.list_item_leave);
      sKeys.put("layout/list_item_main_dashboard_divider_0", cn.com.syrorix.edu.R.layout.list_item_main_dashboard_divider);
      sKeys.put("layout/list_item_notice_0", cn.com.syrorix.edu.R.layout.list_item_notice);
      // list_item_notice, the entry above, ends the first binding group, and this entry starts the
      // second. The order of puts into the HashMap does not matter; only the pairing of tag and id
      // does.
      sKeys.put("layout/list_item_notice_create_template_0", cn.com.syrorix.edu.R.layout.list_item_notice_create_template);
      sKeys.put("layout/list_item_question_0", cn.com.syrorix.edu.R.layout.list_item_question);
      sKeys.put("layout/list_item_school_0", cn.com.syrorix.edu.R.layout.list_item_school);
      sKeys.put("layout/list_item_teacher_dept_0", cn.com.syrorix.edu.R.layout.list_item_teacher_dept);
      // Last of the 55 regular tags. The seven special tags in getLayoutId are deliberately absent
      // here, so removing their branches there would make them resolve to 0.
      sKeys.put("layout/list_item_visit_record_0", cn.com.syrorix.edu.R.layout.list_item_visit_record);
    }
  }
}
