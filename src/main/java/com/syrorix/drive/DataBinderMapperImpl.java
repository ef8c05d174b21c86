/*
 * Maps this module's layout resources to binding classes for the data binding runtime. A layout
 * resource id is first turned into a local code 1–19 through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then checks the root view's tag against the expected "layout/<name>_0" string and
 * constructs the matching binding. getLayoutId goes the other way, from tag string to resource id,
 * and convertBrIdToString names binding variable ids. The lookup, the switch cases and
 * InnerLayoutIdLookup must change together, or a layout becomes unmapped or is rejected.
 */
package com.syrorix.drive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.drive.databinding.DriveDialogClassifyTypesBindingImpl;
import com.syrorix.drive.databinding.DriveDialogFileOptionsBindingImpl;
import com.syrorix.drive.databinding.DriveFragmentDetailBindingImpl;
import com.syrorix.drive.databinding.DriveFragmentListBindingImpl;
import com.syrorix.drive.databinding.DriveFragmentRecycleListBindingImpl;
import com.syrorix.drive.databinding.DriveFragmentSearchBindingImpl;
import com.syrorix.drive.databinding.DriveFragmentSelectionListBindingImpl;
import com.syrorix.drive.databinding.DriveListItemBindingImpl;
import com.syrorix.drive.databinding.DriveListItemClassifyBindingImpl;
import com.syrorix.drive.databinding.DriveListItemDownloadBindingImpl;
import com.syrorix.drive.databinding.DriveListItemDownloadGroupBindingImpl;
import com.syrorix.drive.databinding.DriveListItemGridBindingImpl;
import com.syrorix.drive.databinding.DriveListItemMainBindingImpl;
import com.syrorix.drive.databinding.DriveListItemRecycleBindingImpl;
import com.syrorix.drive.databinding.DriveListItemSearchClassifyBindingImpl;
import com.syrorix.drive.databinding.DriveListItemSelectionBindingImpl;
import com.syrorix.drive.databinding.DriveListItemShareSpaceBindingImpl;
import com.syrorix.drive.databinding.DriveListItemUploadBindingImpl;
import com.syrorix.drive.databinding.DriveListItemUploadGroupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once in static initializers, so all
 * instances answer the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is free
     * to mean that the resource id is not one of this module's layouts.
     */
    public static final int LAYOUT_DRIVEDIALOGCLASSIFYTYPES = 1;

    public static final int LAYOUT_DRIVEDIALOGFILEOPTIONS = 2;

    public static final int LAYOUT_DRIVEFRAGMENTDETAIL = 3;

    public static final int LAYOUT_DRIVEFRAGMENTLIST = 4;

    public static final int LAYOUT_DRIVEFRAGMENTRECYCLELIST = 5;

    public static final int LAYOUT_DRIVEFRAGMENTSEARCH = 6;

    public static final int LAYOUT_DRIVEFRAGMENTSELECTIONLIST = 7;

    public static final int LAYOUT_DRIVELISTITEM = 8;

    public static final int LAYOUT_DRIVELISTITEMCLASSIFY = 9;

    public static final int LAYOUT_DRIVELISTITEMDOWNLOAD = 10;

    public static final int LAYOUT_DRIVELISTITEMDOWNLOADGROUP = 11;

    public static final int LAYOUT_DRIVELISTITEMGRID = 12;

    public static final int LAYOUT_DRIVELISTITEMMAIN = 13;

    public static final int LAYOUT_DRIVELISTITEMRECYCLE = 14;

    public static final int LAYOUT_DRIVELISTITEMSEARCHCLASSIFY = 15;

    public static final int LAYOUT_DRIVELISTITEMSELECTION = 16;

    public static final int LAYOUT_DRIVELISTITEMSHARESPACE = 17;

    public static final int LAYOUT_DRIVELISTITEMUPLOAD = 18;

    public static final int LAYOUT_DRIVELISTITEMUPLOADGROUP = 19;

    /**
     * Keyed by R.layout resource id and valued by local code; the initial capacity of 19 gives one
     * slot per layout constant above.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

    static {
        // Each put pairs one layout with its local code. A layout left out here makes
        // getDataBinder return null for it even if a switch case exists, because the lookup yields
        // 0 before the switch is reached.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_dialog_classify_types, LAYOUT_DRIVEDIALOGCLASSIFYTYPES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_dialog_file_options, LAYOUT_DRIVEDIALOGFILEOPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_fragment_detail, LAYOUT_DRIVEFRAGMENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_fragment_list, LAYOUT_DRIVEFRAGMENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_fragment_recycle_list, LAYOUT_DRIVEFRAGMENTRECYCLELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_fragment_search, LAYOUT_DRIVEFRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_fragment_selection_list, LAYOUT_DRIVEFRAGMENTSELECTIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_list_item, LAYOUT_DRIVELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_list_item_classify, LAYOUT_DRIVELISTITEMCLASSIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_list_item_download, LAYOUT_DRIVELISTITEMDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_list_item_download_group, LAYOUT_DRIVELISTITEMDOWNLOADGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_list_item_grid, LAYOUT_DRIVELISTITEMGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_list_item_main, LAYOUT_DRIVELISTITEMMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_list_item_recycle, LAYOUT_DRIVELISTITEMRECYCLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_list_item_search_classify, LAYOUT_DRIVELISTITEMSEARCHCLASSIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_list_item_selection, LAYOUT_DRIVELISTITEMSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_list_item_share_space, LAYOUT_DRIVELISTITEMSHARESPACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_list_item_upload, LAYOUT_DRIVELISTITEMUPLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drive_list_item_upload_group, LAYOUT_DRIVELISTITEMUPLOADGROUP);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Resource ids that belong to no layout here are absent from the lookup and come back as
        // 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Example: R.layout.drive_list_item_upload yields 18 and goes on to the tag check. An id
        // from another module yields 0, skips the whole block and ends at the null return, which
        // leaves the id for some other mapper.
        if(localizedLayoutId > 0) {
            // The root view's tag names the exact layout variant. A null tag throws instead of
            // returning null because the resource id has already matched a layout of this module,
            // so a missing tag cannot simply mean "not ours".
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every local code from 1 to 19 has its own case, and each case either returns a
            // binding or throws. Example: R.layout.drive_fragment_list maps to 4, and the tag
            // "layout/drive_fragment_list_0" produces DriveFragmentListBindingImpl. Any other tag
            // for that layout throws IllegalArgumentException and reports the tag it received.
            switch(localizedLayoutId) {
                case  LAYOUT_DRIVEDIALOGCLASSIFYTYPES: {
                    // equals is called on the string literal, so a tag that is not a String just
                    // fails the comparison and reaches the exception below. Calling it this way
                    // round also avoids a ClassCastException.
                    if ("layout/drive_dialog_classify_types_0".equals(tag)) {
                        return new DriveDialogClassifyTypesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_dialog_classify_types is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVEDIALOGFILEOPTIONS: {
                    if ("layout/drive_dialog_file_options_0".equals(tag)) {
                        return new DriveDialogFileOptionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_dialog_file_options is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVEFRAGMENTDETAIL: {
                    if ("layout/drive_fragment_detail_0".equals(tag)) {
                        return new DriveFragmentDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_fragment_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVEFRAGMENTLIST: {
                    if ("layout/drive_fragment_list_0".equals(tag)) {
                        return new DriveFragmentListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_fragment_list is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVEFRAGMENTRECYCLELIST: {
                    if ("layout/drive_fragment_recycle_list_0".equals(tag)) {
                        return new DriveFragmentRecycleListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_fragment_recycle_list is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVEFRAGMENTSEARCH: {
                    if ("layout/drive_fragment_search_0".equals(tag)) {
                        return new DriveFragmentSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_fragment_search is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVEFRAGMENTSELECTIONLIST: {
                    if ("layout/drive_fragment_selection_list_0".equals(tag)) {
                        return new DriveFragmentSelectionListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_fragment_selection_list is invalid. Received: " + tag);
                }
                // drive_list_item and its longer-named siblings, such as drive_list_item_grid, are
                // distinct layouts with distinct tags. An exact string match is needed because a
                // prefix test would mix them up.
                case  LAYOUT_DRIVELISTITEM: {
                    if ("layout/drive_list_item_0".equals(tag)) {
                        return new DriveListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVELISTITEMCLASSIFY: {
                    if ("layout/drive_list_item_classify_0".equals(tag)) {
                        return new DriveListItemClassifyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_list_item_classify is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVELISTITEMDOWNLOAD: {
                    if ("layout/drive_list_item_download_0".equals(tag)) {
                        return new DriveListItemDownloadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_list_item_download is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVELISTITEMDOWNLOADGROUP: {
                    if ("layout/drive_list_item_download_group_0".equals(tag)) {
                        return new DriveListItemDownloadGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_list_item_download_group is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVELISTITEMGRID: {
                    if ("layout/drive_list_item_grid_0".equals(tag)) {
                        return new DriveListItemGridBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_list_item_grid is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVELISTITEMMAIN: {
                    if ("layout/drive_list_item_main_0".equals(tag)) {
                        return new DriveListItemMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_list_item_main is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVELISTITEMRECYCLE: {
                    if ("layout/drive_list_item_recycle_0".equals(tag)) {
                        return new DriveListItemRecycleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_list_item_recycle is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVELISTITEMSEARCHCLASSIFY: {
                    if ("layout/drive_list_item_search_classify_0".equals(tag)) {
                        return new DriveListItemSearchClassifyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_list_item_search_classify is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVELISTITEMSELECTION: {
                    if ("layout/drive_list_item_selection_0".equals(tag)) {
                        return new DriveListItemSelectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_list_item_selection is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVELISTITEMSHARESPACE: {
                    if ("layout/drive_list_item_share_space_0".equals(tag)) {
                        return new DriveListItemShareSpaceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_list_item_share_space is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVELISTITEMUPLOAD: {
                    if ("layout/drive_list_item_upload_0".equals(tag)) {
                        return new DriveListItemUploadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_list_item_upload is invalid. Received: " + tag);
                }
                case  LAYOUT_DRIVELISTITEMUPLOADGROUP: {
                    if ("layout/drive_list_item_upload_group_0".equals(tag)) {
                        return new DriveListItemUploadGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drive_list_item_upload_group is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the resource id had no local code, since every mapped code either
        // returns or throws inside the switch.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before any lookup, so views[0] below is always present.
        if(views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked, and only for a known layout. No case here builds a
        // binding from several views, so every path that does not throw ends in null, whether or
        // not the id matched.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag yields 0, the same "unknown" value the lookup uses, instead of failing on the
        // map lookup.
        if (tag == null) {
            return 0;
        }
        // A tag missing from the map gives null, which is turned into 0 here instead of being
        // unboxed into a NullPointerException. Example: "layout/drive_list_item_grid_0" returns
        // R.layout.drive_list_item_grid, while "layout/other_0" returns 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id without an entry, so ids outside 0–40 come back
        // as null. Example: 23 returns "liveData".
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below. Each call builds new instances
        // instead of reusing shared ones, and the result keeps the order listed.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cn.com.syrorix.edu.repository2.DataBinderMapperImpl());
        result.add(new com.syrorix.databindingtools.DataBinderMapperImpl());
        result.add(new com.syrorix.edu.base.DataBinderMapperImpl());
        return result;
    }

    /**
     * Names binding variable ids. The keys run without gaps from 0 to 40, with 0 used for "_all",
     * and the capacity of 41 holds exactly those entries. The names are kept in alphabetical order
     * after "_all", so adding a variable in the middle shifts the ids of the names after it.
     */
    public static class InnerBrLookup {
        /**
         * Keys must match the integer ids that bindings use for their variables, since
         * convertBrIdToString reports whatever name sits at the id it is given.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(41);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "action");
            sKeys.put(2, "actionText");
            sKeys.put(3, "classifyItemVM");
            sKeys.put(4, "classifyType");
            sKeys.put(5, "classifyVM");
            sKeys.put(6, "displayTypeGrid");
            sKeys.put(7, "downloadGroupVM");
            sKeys.put(8, "downloadItemVM");
            sKeys.put(9, "driveDetailVM");
            sKeys.put(10, "driveItemVM");
            sKeys.put(11, "driveListVM");
            sKeys.put(12, "driveSearchListVM");
            sKeys.put(13, "driveSelectionItemVM");
            sKeys.put(14, "driveSelectionListVM");
            sKeys.put(15, "emptyImageResId");
            sKeys.put(16, "emptyText");
            sKeys.put(17, "emptyViewVisible");
            sKeys.put(18, "etSearch");
            sKeys.put(19, "fileOptionsVM");
            sKeys.put(20, "footVM");
            sKeys.put(21, "layoutManager");
            sKeys.put(22, "listCoverView");
            sKeys.put(23, "liveData");
            sKeys.put(24, "liveVM");
            sKeys.put(25, "mainItemVM");
            sKeys.put(26, "multipleChoiceDownloadEnable");
            sKeys.put(27, "multipleChoiceMode");
            sKeys.put(28, "multipleChoiceSelectedSomeone");
            sKeys.put(29, "recycleItemVM");
            sKeys.put(30, "recycleListVM");
            sKeys.put(31, "refreshStatus");
            sKeys.put(32, "scrollPosition");
            sKeys.put(33, "selected");
            sKeys.put(34, "selectedFileType");
            sKeys.put(35, "selectedSortType");
            sKeys.put(36, "shareSpaceItemVM");
            sKeys.put(37, "sortByDesc");
            sKeys.put(38, "uploadGroupVM");
            sKeys.put(39, "uploadItemVM");
            sKeys.put(40, "viewVisible");
        }
    }

    /**
     * Reverse of the tag checks in getDataBinder. Each tag string a case accepts maps back to its
     * resource id, one entry for each of the 19 layouts, so renaming a layout means updating the
     * tag string here, in the switch and in INTERNAL_LAYOUT_ID_LOOKUP together.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

        static {
            // Only the _0 variant of each layout is listed, matching the single tag each switch
            // case accepts. Any other variant tag therefore resolves to 0 in getLayoutId.
            sKeys.put("layout/drive_dialog_classify_types_0", R.layout.drive_dialog_classify_types);
            sKeys.put("layout/drive_dialog_file_options_0", R.layout.drive_dialog_file_options);
            sKeys.put("layout/drive_fragment_detail_0", R.layout.drive_fragment_detail);
            sKeys.put("layout/drive_fragment_list_0", R.layout.drive_fragment_list);
            sKeys.put("layout/drive_fragment_recycle_list_0", R.layout.drive_fragment_recycle_list);
            sKeys.put("layout/drive_fragment_search_0", R.layout.drive_fragment_search);
            sKeys.put("layout/drive_fragment_selection_list_0", R.layout.drive_fragment_selection_list);
            sKeys.put("layout/drive_list_item_0", R.layout.drive_list_item);
            sKeys.put("layout/drive_list_item_classify_0", R.layout.drive_list_item_classify);
            sKeys.put("layout/drive_list_item_download_0", R.layout.drive_list_item_download);
            sKeys.put("layout/drive_list_item_download_group_0", R.layout.drive_list_item_download_group);
            sKeys.put("layout/drive_list_item_grid_0", R.layout.drive_list_item_grid);
            sKeys.put("layout/drive_list_item_main_0", R.layout.drive_list_item_main);
            sKeys.put("layout/drive_list_item_recycle_0", R.layout.drive_list_item_recycle);
            sKeys.put("layout/drive_list_item_search_classify_0", R.layout.drive_list_item_search_classify);
            sKeys.put("layout/drive_list_item_selection_0", R.layout.drive_list_item_selection);
            sKeys.put("layout/drive_list_item_share_space_0", R.layout.drive_list_item_share_space);
            sKeys.put("layout/drive_list_item_upload_0", R.layout.drive_list_item_upload);
            sKeys.put("layout/drive_list_item_upload_group_0", R.layout.drive_list_item_upload_group);
        }
    }
}
