/*
 * Loads a school's grade tree for one id, either down to students or down to the takers listed
 * under each student, and shows it as an expandable flat list. onBindingReady reads the id and the
 * view type from the fragment arguments and calls onRefresh, which picks the matching API call and
 * hands its reply to gradeCallback. The callback turns the reply into nested item view models with
 * count titles and publishes only the top-level grade rows in gradeList. Row clicks go to
 * toggleItem, which splices a node's children into or out of that same list and republishes it.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppManager;
import unnamed.ApiResult;
import com.syrorix.databindingtools.LiveDataHolder;
import unnamed.ClassRoster;
import com.syrorix.databindingtools.OnItemClickListener;

public class GradeTreeViewModel extends LiveListViewModel implements SimpleFragment.ViewModelHolder, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Id sent with the tree request; set from the "extra_id" argument and null until then.
     */
    public String extraId;
    /**
     * Chooses both which request onRefresh sends and what gradeCallback counts; only STUDENT and
     * TAKER lead to a load.
     */
    public GradeTreeItemViewModel.NodeRole viewType;
    /**
     * Backs the list adapter; after a load its data holds only the visible rows, starting with one
     * row per grade, and toggleItem edits that list in place.
     */
    public MutableLiveData<ApiResult<List<GradeTreeItemViewModel>>> gradeList = new MutableLiveData<>();
    public ICallback<List<ClassRoster>> gradeCallback = new ICallback<List<ClassRoster>>() {
        @Override
        public void onCallback(ApiResult<List<ClassRoster>> apiResult) {
            // Results that are not done are ignored; the header height is set on every finished
            // result, whether success or error.
            if (apiResult.isDone()) {
                setHeaderHeight(RecyclerView.LayoutParams.MATCH_PARENT);
                if (apiResult.isSuccess()) {
                    List<GradeTreeItemViewModel> viewModelList = null;
                    // The list already held by gradeList is cleared and refilled rather than
                    // replaced, so the same list object keeps backing the LiveData.
                    if (gradeList.getValue() != null) {
                        viewModelList = gradeList.getValue().getData();
                    }
                    if (viewModelList == null) {
                        viewModelList = new ArrayList<>();
                    } else {
                        viewModelList.clear();
                    }
                    if (apiResult.getData() != null) {
                        // One span instance is shared by every count title built below; it colors
                        // the first number of a title.
                        ForegroundColorSpan incompleteSpan = new ForegroundColorSpan(ContextCompat.getColor(getApplication(), R.color.red));
                        for (ClassRoster item : apiResult.getData()) {
                            //grade
                            GradeTreeItemViewModel gradeItemViewModel = new GradeTreeItemViewModel(0, GradeTreeItemViewModel.NodeRole.GRADE, item.name, item, viewType);
                            viewModelList.add(gradeItemViewModel);
                            // Totals across all classes of this grade; what is counted depends on
                            // viewType.
                            int gradeTotalCount = 0, gradeQualifiedCount = 0, gradeIncompleteCount = 0;
                            if (item.classes != null) {
                                List<GradeTreeItemViewModel> childList = new ArrayList<>();
                                //classes
                                for (ClassRoster.ClassInfo2 classInfo : item.classes) {
                                    GradeTreeItemViewModel classItemViewModel = new GradeTreeItemViewModel(1, GradeTreeItemViewModel.NodeRole.CLASS, classInfo.name, classInfo, viewType);
                                    childList.add(classItemViewModel);
                                    int classTotalCount = 0, classQualifiedCount = 0, classIncompleteCount = 0;
                                    // A class with no student list gets no children but still gets
                                    // a count title, 0/0/0.
                                    if (classInfo.students != null) {
                                        List<GradeTreeItemViewModel> studentChildList = new ArrayList<>();
                                        //student
                                        int studentNumber = 0;
                                        for (ClassRoster.StudentInfo2 studentInfo : classInfo.students) {
                                            studentNumber = studentNumber + 1;
                                            GradeTreeItemViewModel studentItemViewModel = new GradeTreeItemViewModel(2, GradeTreeItemViewModel.NodeRole.STUDENT, studentNumber + ". " + studentInfo.name, studentInfo, viewType);
                                            studentChildList.add(studentItemViewModel);
                                            // In STUDENT view each student counts once: qualified
                                            // when timeGroupId is set, incomplete when syncStatus
                                            // is 1. Students stay unhighlighted in this view, so
                                            // toggleItem ignores clicks on them.
                                            if (viewType == GradeTreeItemViewModel.NodeRole.STUDENT) {
                                                //student
                                                classTotalCount++;
                                                gradeTotalCount++;
                                                if (studentInfo.timeGroupId != null) {
                                                    classQualifiedCount++;
                                                    gradeQualifiedCount++;
                                                }
                                                if (studentInfo.syncStatus != null && studentInfo.syncStatus == 1) {
                                                    classIncompleteCount++;
                                                    gradeIncompleteCount++;
                                                }
                                            } else if (viewType == GradeTreeItemViewModel.NodeRole.TAKER) {
                                                //taker
                                                int takerTotalCount = 0, takerQualifiedCount = 0, takerIncompleteCount = 0;
                                                // In TAKER view takers are counted instead of
                                                // students, at the student, class and grade level at
                                                // once; a student with no taker list gets 0/0/0.
                                                if (studentInfo.takers != null) {
                                                    List<GradeTreeItemViewModel> takerChildList = new ArrayList<>();
                                                    for (ClassRoster.TakerInfo2 takerInfo : studentInfo.takers) {
                                                        takerTotalCount++;
                                                        classTotalCount++;
                                                        gradeTotalCount++;
                                                        if (takerInfo.timeGroupId != null) {
                                                            takerQualifiedCount++;
                                                            classQualifiedCount++;
                                                            gradeQualifiedCount++;
                                                        }
                                                        if (takerInfo.syncStatus != null && takerInfo.syncStatus == 1) {
                                                            takerIncompleteCount++;
                                                            classIncompleteCount++;
                                                            gradeIncompleteCount++;
                                                        }
                                                        takerChildList.add(new GradeTreeItemViewModel(3, GradeTreeItemViewModel.NodeRole.TAKER, takerInfo.name, takerInfo, viewType));
                                                    }
                                                    studentItemViewModel.setChildren(takerChildList);
                                                }
                                                // Students are marked highlighted, and so
                                                // toggleable, only in TAKER view.
                                                studentItemViewModel.setHighlighted(true);
                                                // Title format is ready/qualified/total with ready =
                                                // qualified minus incomplete; e.g. 7 qualified, 2
                                                // incomplete and 10 total give "5/7/10".
                                                final String countText = String.format(Locale.getDefault(), "%d/%d/%d", takerQualifiedCount - takerIncompleteCount, takerQualifiedCount, takerTotalCount);
                                                // Only a positive first number is colored: the span
                                                // runs up to the first slash, covering "5" in
                                                // "5/7/10"; with 2 qualified and 2 incomplete the
                                                // plain "0/2/2" is used.
                                                if (takerQualifiedCount > takerIncompleteCount) {
                                                    SpannableStringBuilder ssb = new SpannableStringBuilder(countText);
                                                    ssb.setSpan(incompleteSpan, 0, countText.indexOf('/'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    studentItemViewModel.setTitle(ssb);
                                                } else {
                                                    studentItemViewModel.setTitle(countText);
                                                }
                                            }
                                        }
                                        classItemViewModel.setChildren(studentChildList);
                                    }
                                    // Class and grade rows are highlighted even without children;
                                    // toggleItem then only flips their expanded flag.
                                    classItemViewModel.setHighlighted(true);
                                    final String countText = String.format(Locale.getDefault(), "%d/%d/%d", classQualifiedCount - classIncompleteCount, classQualifiedCount, classTotalCount);
                                    if (classQualifiedCount > classIncompleteCount) {
                                        SpannableStringBuilder ssb = new SpannableStringBuilder(countText);
                                        ssb.setSpan(incompleteSpan, 0, countText.indexOf('/'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        classItemViewModel.setTitle(ssb);
                                    } else {
                                        classItemViewModel.setTitle(countText);
                                    }
                                }
                                gradeItemViewModel.setChildren(childList);
                            }
                            gradeItemViewModel.setHighlighted(true);
                            // Grade title applies the same ready/qualified/total rule to every
                            // student or taker counted in the grade.
                            final String countText = String.format(Locale.getDefault(), "%d/%d/%d", gradeQualifiedCount - gradeIncompleteCount, gradeQualifiedCount, gradeTotalCount);
                            if (gradeQualifiedCount > gradeIncompleteCount) {
                                SpannableStringBuilder ssb = new SpannableStringBuilder(countText);
                                ssb.setSpan(incompleteSpan, 0, countText.indexOf('/'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                gradeItemViewModel.setTitle(ssb);
                            } else {
                                gradeItemViewModel.setTitle(countText);
                            }
                        }
                    }
                    // Publishes the refilled list; a null reply body yields an empty list.
                    gradeList.setValue(ApiResult.success(viewModelList));
                } else {
                    // On failure the error result keeps the rows that were already shown.
                    gradeList.setValue(ApiResult.error(apiResult, gradeList.getValue() != null ? gradeList.getValue().getData() : null));
                }

            }
        }
    };

    public GradeTreeViewModel(@NonNull final Application application) {
        super(application);
        // Each row is bound through the gradeTreeItemVM variable of the list item layout, with
        // gradeList as the data source.
        bindPagedData(BR.gradeTreeItemVM, R.layout.list_item_gate_grade_tree, gradeList);

        // The view model itself handles row clicks and pull-to-refresh.
        setItemClickListener(this);
        setOnRefreshListener(this);
    }

    /**
     * Expands or collapses the row at position, which must be the index of itemViewModel in
     * gradeList's data; rows that are not highlighted are left untouched.
     */
    public final void toggleItem(GradeTreeItemViewModel itemViewModel, int position) {
        if (itemViewModel.isHighlighted()) {
            boolean expanded = itemViewModel.isExpanded();
            @SuppressWarnings("ConstantConditions")
            List<GradeTreeItemViewModel> currentList = gradeList.getValue() == null ? null : gradeList.getValue().getData();
            if (currentList != null) {
                List<GradeTreeItemViewModel> childList = itemViewModel.getChildren();
                if (childList != null && childList.size() > 0) {
                    // Collapsing treats every row expandAll collects into expandedList as one
                    // block starting just below the item, then removeAll drops those rows from the
                    // list.
                    if (expanded) {
                        List<GradeTreeItemViewModel> expandedList = new ArrayList<>();
                        itemViewModel.expandAll(expandedList);
                        // The pending change is recorded before the list is edited and
                        // republished, so the changed range is known when the new value is
                        // published.
                        setPendingAdapterState(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.REMOVE, position + 1, expandedList.size()));
                        currentList.removeAll(expandedList);
                    } else {
                        // Expanding inserts only the direct children right after the item; e.g. a
                        // grade at 0 with 3 classes fills positions 1 to 3.
                        setPendingAdapterState(new LiveDataHolder.ListChangedAction(LiveDataHolder.ListChangedType.INSERT, position + 1, childList.size()));
                        currentList.addAll(position + 1, childList);
                    }
                    // Re-posts the same ApiResult object so observers see the edited list.
                    gradeList.setValue(gradeList.getValue());
                }
            }
            // The flag flips even when there is no data or nothing to insert or remove.
            itemViewModel.setExpanded(!expanded);
        }
    }

    @Override
    public int getMenuRes() {
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {

    }


    @Override
    public void onBindingReady(Bundle arguments, ViewDataBinding viewDataBinding) {
        if (arguments != null) {
            extraId = arguments.getString("extra_id");
            // The type arrives as a serialized NodeRole.
            viewType = (GradeTreeItemViewModel.NodeRole) arguments.getSerializable("extra_type");

            onRefresh();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        @Nullable ApiResult<List<GradeTreeItemViewModel>> value = gradeList.getValue();
        List<GradeTreeItemViewModel> itemViewModelList = value == null ? null : value.getData();
        if (itemViewModelList != null) {
            final GradeTreeItemViewModel itemViewModel = itemViewModelList.get(position);
            if (itemViewModel != null) {
                toggleItem(itemViewModel, position);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (viewType == GradeTreeItemViewModel.NodeRole.STUDENT) {
            gradeList.setValue(ApiResult.loading(gradeList.getValue() == null ? null : gradeList.getValue().getData()));
            AppManager.INSTANCE.getApiService().getStudentGradeTree(AppManager.INSTANCE.getCurrentSchoolId(), extraId).enqueue(gradeCallback);
        } else if (viewType == GradeTreeItemViewModel.NodeRole.TAKER) {
            gradeList.setValue(ApiResult.loading(gradeList.getValue() == null ? null : gradeList.getValue().getData()));
            AppManager.INSTANCE.getApiService().getTakerGradeTree(AppManager.INSTANCE.getCurrentSchoolId(), extraId).enqueue(gradeCallback);
        }
    }
}
