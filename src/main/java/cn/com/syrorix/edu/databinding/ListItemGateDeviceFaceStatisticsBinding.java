/*
 * Binds one row of a gate-device face statistics list to a DeviceFaceStatisticsItemViewModel for
 * the Impl subclass. The subclass passes 32 views in one call: 3 Guidelines and 29 TextViews. The
 * constructor forwards the root and counts to ViewDataBinding and stores each view in a final
 * field. The named fields follow a pattern of a binding view, a total view and an unsuccess view
 * for student, taker and teacher, plus totalBindingView, totalCountView and unsuccessfulView. The
 * numbered TextViews sit between them. Callers set the view model through the subclass's
 * setViewModel, and getViewModel returns the stored value.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.com.syrorix.edu.ui.settings.gate.viewmodel.DeviceFaceStatisticsItemViewModel;

/**
 * Base of the generated ListItemGateDeviceFaceStatisticsBindingImpl: the views it binds and its variables.
 */
public abstract class ListItemGateDeviceFaceStatisticsBinding extends ViewDataBinding {
    /**
     * The three Guidelines are ConstraintLayout helpers with no visible content. They exist as
     * anchors other views are constrained to, so they carry no data.
     */
    @NonNull
    public final Guideline listItemGateDeviceFaceStatisticsGuideline25;
    @NonNull
    public final Guideline listItemGateDeviceFaceStatisticsGuideline24;
    @NonNull
    public final Guideline listItemGateDeviceFaceStatisticsGuideline26;
    @NonNull
    public final TextView addressView;
    /**
     * studentBindingView, studentTotalView and studentUnsuccessView are not declared next to each
     * other. They are interleaved with numbered TextViews, and the same holds for the taker,
     * teacher and total groups.
     */
    @NonNull
    public final TextView studentBindingView;
    /**
     * The numbered TextView fields keep layout-derived names. They are still bound positionally
     * like the named ones, so their place in the argument list matters just as much.
     */
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview21;
    @NonNull
    public final TextView studentTotalView;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview19;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview17;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview18;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview20;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview22;
    @NonNull
    public final TextView studentUnsuccessView;
    @NonNull
    public final TextView takerBindingView;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview35;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview33;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview34;
    @NonNull
    public final TextView takerTotalView;
    @NonNull
    public final TextView takerUnsuccessView;
    @NonNull
    public final TextView teacherBindingView;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview32;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview30;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview31;
    @NonNull
    public final TextView teacherTotalView;
    @NonNull
    public final TextView teacherUnsuccessView;
    @NonNull
    public final TextView totalBindingView;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview29;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview27;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview28;
    @NonNull
    public final TextView totalCountView;
    @NonNull
    public final TextView unsuccessfulView;
    @NonNull
    public final TextView listItemGateDeviceFaceStatisticsTextview23;

    /**
     * Starts as null and changes only when the subclass setter or a direct write assigns it. A
     * list row that is recycled keeps its previous view model until a new one is set.
     */
    @Bindable
    public DeviceFaceStatisticsItemViewModel mViewModel;

    /**
     * All 29 TextView arguments share one type, so the compiler cannot catch a misordered call.
     * For example, passing takerTotalView where studentTotalView belongs compiles, and the student
     * total would then appear in the taker slot. The three Guidelines come first and are the only
     * arguments of another type. _localFieldCount goes to ViewDataBinding to size its
     * observed-field slots.
     */
    public ListItemGateDeviceFaceStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline listItemGateDeviceFaceStatisticsGuideline25, Guideline listItemGateDeviceFaceStatisticsGuideline24, Guideline listItemGateDeviceFaceStatisticsGuideline26, TextView addressView, TextView studentBindingView, TextView listItemGateDeviceFaceStatisticsTextview21, TextView studentTotalView, TextView listItemGateDeviceFaceStatisticsTextview19, TextView listItemGateDeviceFaceStatisticsTextview17, TextView listItemGateDeviceFaceStatisticsTextview18, TextView listItemGateDeviceFaceStatisticsTextview20, TextView listItemGateDeviceFaceStatisticsTextview22, TextView studentUnsuccessView, TextView takerBindingView, TextView listItemGateDeviceFaceStatisticsTextview35, TextView listItemGateDeviceFaceStatisticsTextview33, TextView listItemGateDeviceFaceStatisticsTextview34, TextView takerTotalView, TextView takerUnsuccessView, TextView teacherBindingView, TextView listItemGateDeviceFaceStatisticsTextview32, TextView listItemGateDeviceFaceStatisticsTextview30, TextView listItemGateDeviceFaceStatisticsTextview31, TextView teacherTotalView, TextView teacherUnsuccessView, TextView totalBindingView, TextView listItemGateDeviceFaceStatisticsTextview29, TextView listItemGateDeviceFaceStatisticsTextview27, TextView listItemGateDeviceFaceStatisticsTextview28, TextView totalCountView, TextView unsuccessfulView, TextView listItemGateDeviceFaceStatisticsTextview23) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemGateDeviceFaceStatisticsGuideline25 = listItemGateDeviceFaceStatisticsGuideline25;
        this.listItemGateDeviceFaceStatisticsGuideline24 = listItemGateDeviceFaceStatisticsGuideline24;
        this.listItemGateDeviceFaceStatisticsGuideline26 = listItemGateDeviceFaceStatisticsGuideline26;
        // addressView is the only named TextView outside the student, taker, teacher and total
        // groups.
        this.addressView = addressView;
        this.studentBindingView = studentBindingView;
        this.listItemGateDeviceFaceStatisticsTextview21 = listItemGateDeviceFaceStatisticsTextview21;
        this.studentTotalView = studentTotalView;
        this.listItemGateDeviceFaceStatisticsTextview19 = listItemGateDeviceFaceStatisticsTextview19;
        this.listItemGateDeviceFaceStatisticsTextview17 = listItemGateDeviceFaceStatisticsTextview17;
        this.listItemGateDeviceFaceStatisticsTextview18 = listItemGateDeviceFaceStatisticsTextview18;
        this.listItemGateDeviceFaceStatisticsTextview20 = listItemGateDeviceFaceStatisticsTextview20;
        this.listItemGateDeviceFaceStatisticsTextview22 = listItemGateDeviceFaceStatisticsTextview22;
        this.studentUnsuccessView = studentUnsuccessView;
        this.takerBindingView = takerBindingView;
        this.listItemGateDeviceFaceStatisticsTextview35 = listItemGateDeviceFaceStatisticsTextview35;
        this.listItemGateDeviceFaceStatisticsTextview33 = listItemGateDeviceFaceStatisticsTextview33;
        this.listItemGateDeviceFaceStatisticsTextview34 = listItemGateDeviceFaceStatisticsTextview34;
        this.takerTotalView = takerTotalView;
        this.takerUnsuccessView = takerUnsuccessView;
        this.teacherBindingView = teacherBindingView;
        this.listItemGateDeviceFaceStatisticsTextview32 = listItemGateDeviceFaceStatisticsTextview32;
        this.listItemGateDeviceFaceStatisticsTextview30 = listItemGateDeviceFaceStatisticsTextview30;
        this.listItemGateDeviceFaceStatisticsTextview31 = listItemGateDeviceFaceStatisticsTextview31;
        this.teacherTotalView = teacherTotalView;
        this.teacherUnsuccessView = teacherUnsuccessView;
        this.totalBindingView = totalBindingView;
        this.listItemGateDeviceFaceStatisticsTextview29 = listItemGateDeviceFaceStatisticsTextview29;
        this.listItemGateDeviceFaceStatisticsTextview27 = listItemGateDeviceFaceStatisticsTextview27;
        this.listItemGateDeviceFaceStatisticsTextview28 = listItemGateDeviceFaceStatisticsTextview28;
        this.totalCountView = totalCountView;
        this.unsuccessfulView = unsuccessfulView;
        this.listItemGateDeviceFaceStatisticsTextview23 = listItemGateDeviceFaceStatisticsTextview23;
    }

    /**
     * The subclass defines what setting the view model does. This class declares only the
     * signature, and null is an allowed argument.
     */
    public abstract void setViewModel(@Nullable DeviceFaceStatisticsItemViewModel viewModel);

    /**
     * Reads mViewModel directly, so it returns null before any view model is set and reflects
     * direct field writes too.
     */
    @Nullable
    public DeviceFaceStatisticsItemViewModel getViewModel() {
        return mViewModel;
    }
}
