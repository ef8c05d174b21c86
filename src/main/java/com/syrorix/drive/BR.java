package com.syrorix.drive;

/**
 * Data-binding variable ids of the drive module (the names of its layouts' variables). Ids are one
 * number space for the whole app: a name the main app's table also has keeps that number, the two
 * names that other modules set on drive layouts follow com.syrorix.databindingtools.BR, and the
 * drive's own names come after the main app's highest id.
 */
public class BR {
    public static final int _all = 0;
    public static final int action = 301;
    public static final int actionText = 302;
    public static final int classifyItemVM = 303;
    public static final int classifyType = 304;
    public static final int classifyVM = 305;
    public static final int displayTypeGrid = 306;
    public static final int downloadGroupVM = 307;
    public static final int downloadItemVM = 308;
    public static final int driveDetailVM = 309;
    public static final int driveItemVM = 310;
    public static final int driveListVM = 311;
    public static final int driveSearchListVM = 312;
    public static final int driveSelectionItemVM = 313;
    public static final int driveSelectionListVM = 314;
    public static final int emptyImageResId = 95;
    public static final int emptyText = 96;
    public static final int emptyViewVisible = 97;
    public static final int etSearch = 315;
    public static final int fileOptionsVM = 316;
    public static final int footVM = 109;
    public static final int layoutManager = com.syrorix.databindingtools.BR.layoutManager;
    public static final int listCoverView = 156;
    public static final int liveData = 163;
    public static final int liveVM = com.syrorix.databindingtools.BR.liveVM;
    public static final int mainItemVM = 317;
    public static final int multipleChoiceDownloadEnable = 318;
    public static final int multipleChoiceMode = 319;
    public static final int multipleChoiceSelectedSomeone = 320;
    public static final int recycleItemVM = 321;
    public static final int recycleListVM = 322;
    public static final int refreshStatus = 228;
    public static final int scrollPosition = 234;
    public static final int selected = 239;
    public static final int selectedFileType = 323;
    public static final int selectedSortType = 324;
    public static final int shareSpaceItemVM = 325;
    public static final int sortByDesc = 326;
    public static final int uploadGroupVM = 327;
    public static final int uploadItemVM = 328;
    public static final int viewVisible = 293;
}
