/*
 * Gives the drive package its own BR class with the same ids as the shared one. Each constant is
 * read from the same-named constant in com.syrorix.databindingtools.BR, so an id taken from either
 * class names the same variable. A name missing from the shared class makes this class fail to
 * compile, so a new variable goes there first and is then mirrored here.
 */
package com.syrorix.drive;

/**
 * Data-binding variable ids of the drive module: the app has one id per name for all modules
 * (com.syrorix.databindingtools.BR), and the drive's names take those ids.
 */
public class BR {
    /**
     * _all is data binding's id for every property at once, the value passed when all bound fields
     * of an observable should be refreshed.
     */
    public static final int _all = com.syrorix.databindingtools.BR._all;
    /**
     * Names must match the shared class exactly, because each value is looked up by field name at
     * compile time, not by position.
     */
    public static final int action = com.syrorix.databindingtools.BR.action;
    public static final int actionText = com.syrorix.databindingtools.BR.actionText;
    public static final int classifyItemVM = com.syrorix.databindingtools.BR.classifyItemVM;
    public static final int classifyType = com.syrorix.databindingtools.BR.classifyType;
    public static final int classifyVM = com.syrorix.databindingtools.BR.classifyVM;
    public static final int displayTypeGrid = com.syrorix.databindingtools.BR.displayTypeGrid;
    public static final int downloadGroupVM = com.syrorix.databindingtools.BR.downloadGroupVM;
    public static final int downloadItemVM = com.syrorix.databindingtools.BR.downloadItemVM;
    public static final int driveDetailVM = com.syrorix.databindingtools.BR.driveDetailVM;
    public static final int driveItemVM = com.syrorix.databindingtools.BR.driveItemVM;
    public static final int driveListVM = com.syrorix.databindingtools.BR.driveListVM;
    public static final int driveSearchListVM = com.syrorix.databindingtools.BR.driveSearchListVM;
    public static final int driveSelectionItemVM = com.syrorix.databindingtools.BR.driveSelectionItemVM;
    public static final int driveSelectionListVM = com.syrorix.databindingtools.BR.driveSelectionListVM;
    public static final int emptyText = com.syrorix.databindingtools.BR.emptyText;
    public static final int etSearch = com.syrorix.databindingtools.BR.etSearch;
    public static final int fileOptionsVM = com.syrorix.databindingtools.BR.fileOptionsVM;
    public static final int layoutManager = com.syrorix.databindingtools.BR.layoutManager;
    public static final int liveData = com.syrorix.databindingtools.BR.liveData;
    public static final int liveVM = com.syrorix.databindingtools.BR.liveVM;
    public static final int mainItemVM = com.syrorix.databindingtools.BR.mainItemVM;
    public static final int multipleChoiceDownloadEnable = com.syrorix.databindingtools.BR.multipleChoiceDownloadEnable;
    public static final int multipleChoiceMode = com.syrorix.databindingtools.BR.multipleChoiceMode;
    public static final int multipleChoiceSelectedSomeone = com.syrorix.databindingtools.BR.multipleChoiceSelectedSomeone;
    /**
     * Constants are kept in alphabetical order of name, so a new id goes at its sorted place.
     */
    public static final int recycleItemVM = com.syrorix.databindingtools.BR.recycleItemVM;
    public static final int recycleListVM = com.syrorix.databindingtools.BR.recycleListVM;
    public static final int selected = com.syrorix.databindingtools.BR.selected;
    public static final int selectedFileType = com.syrorix.databindingtools.BR.selectedFileType;
    public static final int selectedSortType = com.syrorix.databindingtools.BR.selectedSortType;
    public static final int shareSpaceItemVM = com.syrorix.databindingtools.BR.shareSpaceItemVM;
    public static final int sortByDesc = com.syrorix.databindingtools.BR.sortByDesc;
    public static final int uploadGroupVM = com.syrorix.databindingtools.BR.uploadGroupVM;
    public static final int uploadItemVM = com.syrorix.databindingtools.BR.uploadItemVM;
    /**
     * The value is whatever the shared class assigns; nothing here fixes or checks a number, so
     * the two classes cannot drift apart.
     */
    public static final int viewVisible = com.syrorix.databindingtools.BR.viewVisible;
}
