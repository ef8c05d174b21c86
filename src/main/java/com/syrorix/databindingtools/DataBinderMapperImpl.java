/*
 * Maps this module's six data-binding layouts to their binding classes. getDataBinder turns a
 * global layout id into a local number 1 to 6 through LAYOUT_ID_MAP, checks that the root view's
 * tag is the expected string, and builds the matching binding. Layouts it does not know give null.
 * getLayoutId goes the other way, from tag string to layout id, and convertBrIdToString names
 * binding variable ids. collectDependencies adds the base adapters mapper.
 */
package com.syrorix.databindingtools;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBindingImpl;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMaxHeightBindingImpl;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingMergeBindingImpl;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingSwipeBindingImpl;
import com.syrorix.databindingtools.databinding.LayoutListLiveBindingSwipeSmartBindingImpl;
import com.syrorix.databindingtools.databinding.LayoutRecyclerFooterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not one of these six.
   */
  public static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(6);

  static {
    LAYOUT_ID_MAP.put(R.layout.layout_list_live_binding, 1);
    LAYOUT_ID_MAP.put(R.layout.layout_list_live_binding_max_height, 2);
    LAYOUT_ID_MAP.put(R.layout.layout_list_live_binding_merge, 3);
    LAYOUT_ID_MAP.put(R.layout.layout_list_live_binding_swipe, 4);
    LAYOUT_ID_MAP.put(R.layout.layout_list_live_binding_swipe_smart, 5);
    LAYOUT_ID_MAP.put(R.layout.layout_recycler_footer, 6);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match this exact string; a tag from any other layout throws
          // IllegalArgumentException.
          if ("layout/layout_list_live_binding_0".equals(tag)) {
            return new LayoutListLiveBindingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_live_binding is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/layout_list_live_binding_max_height_0".equals(tag)) {
            return new LayoutListLiveBindingMaxHeightBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_live_binding_max_height is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/layout_list_live_binding_merge_0".equals(tag)) {
            // The merge layout has no single root, so its binding takes an array; the single view
            // is wrapped in one.
            return new LayoutListLiveBindingMergeBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_list_live_binding_merge is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/layout_list_live_binding_swipe_0".equals(tag)) {
            return new LayoutListLiveBindingSwipeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_live_binding_swipe is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/layout_list_live_binding_swipe_smart_0".equals(tag)) {
            return new LayoutListLiveBindingSwipeSmartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_live_binding_swipe_smart is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/layout_recycler_footer_0".equals(tag)) {
            return new LayoutRecyclerFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_recycler_footer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in LAYOUT_ID_MAP.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Both a null tag and an unknown tag give 0.
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the merge layout accepts several root views; the other five known layouts fall
      // through to null here.
      switch(localizedLayoutId) {
        case  3: {
          if ("layout/layout_list_live_binding_merge_0".equals(tag)) {
            return new LayoutListLiveBindingMergeBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for layout_list_live_binding_merge is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed as the single dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class LayoutIdMap {
    /**
     * Inverse of the tag checks in getDataBinder; these keys must match those strings exactly.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(6);

    static {
      layoutIds.put("layout/layout_list_live_binding_0", R.layout.layout_list_live_binding);
      layoutIds.put("layout/layout_list_live_binding_max_height_0", R.layout.layout_list_live_binding_max_height);
      layoutIds.put("layout/layout_list_live_binding_merge_0", R.layout.layout_list_live_binding_merge);
      layoutIds.put("layout/layout_list_live_binding_swipe_0", R.layout.layout_list_live_binding_swipe);
      layoutIds.put("layout/layout_list_live_binding_swipe_smart_0", R.layout.layout_list_live_binding_swipe_smart);
      layoutIds.put("layout/layout_recycler_footer_0", R.layout.layout_recycler_footer);
    }
  }
  public static class BrIdMap {
    /**
     * The index is the BR id. Id 0, "_all", stands for every property.
     */
    public static final SparseArray<String> idNames = new SparseArray<>(12);

    static {
      idNames.put(0, "_all");
      idNames.put(1, "emptyImageResId");
      idNames.put(2, "emptyText");
      idNames.put(3, "emptyViewVisible");
      idNames.put(4, "footVM");
      idNames.put(5, "layoutManager");
      idNames.put(6, "listCoverView");
      idNames.put(7, "liveData");
      idNames.put(8, "liveVM");
      idNames.put(9, "refreshStatus");
      idNames.put(10, "scrollPosition");
      idNames.put(11, "viewVisible");
    }
  }
  @Override
  public String convertBrIdToString(int id){
    // SparseArray.get returns null for an id with no entry.
    return BrIdMap.idNames.get(id);
  }
}
