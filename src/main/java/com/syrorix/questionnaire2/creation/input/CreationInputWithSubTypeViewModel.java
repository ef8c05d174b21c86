/*
 * Extends the question input model with a choice among subtypes, which a subclass supplies as an
 * ordered key-to-label map. The constructor wraps each entry in an EnumHolder, in map order, and
 * hands that list to a SpinnerPopupListHelper. Picking an entry in the popup refreshes the bound
 * selectedSubTypeValue and passes the key to the subTypeSelected hook. The label shown falls back
 * to the first map entry and then to the not_limit string.
 */
package com.syrorix.questionnaire2.creation.input;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.syrorix.commontools.util.ActivityUtils;
import com.syrorix.edu.base.helper.SpinnerPopupListHelper;
import com.syrorix.questionnaire2.BR;
import com.syrorix.questionnaire2.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class CreationInputWithSubTypeViewModel<T> extends CreationInputViewModel {

    @NonNull
    abstract public LinkedHashMap<T, String> getSubTypes();

    public CreationInputWithSubTypeViewModel(@NonNull Application application) {
        super(application);
        // getSubTypes runs inside this constructor, before any subclass constructor body or field
        // initializer runs, so an implementation must not rely on subclass instance fields. This
        // class's own field subTypePopupListHelper is already initialized at this point.
        subTypes = getSubTypes();
        enumHolderList = new ArrayList<>(subTypes.size());
        for (T subType : subTypes.keySet()) {
            enumHolderList.add(new EnumHolder<>(subType, subTypes.get(subType)));
        }
        subTypePopupListHelper.setList(enumHolderList);
    }

    /**
     * Pairs a subtype key with its label. toString returns the label, which
     * getSelectedSubTypeValue shows.
     */
    public static class EnumHolder<E> {
        public final E value;
        public final String name;

        public EnumHolder(E value, String name) {
            this.value = value;
            this.name = name;
        }

        @NonNull
        @Override
        public String toString() {
            return name;
        }
    }

    public final Map<T, String> subTypes;
    public List<EnumHolder<T>> enumHolderList;

    public EnumHolder<T> getSelectedSubTypeHolder() {
        return subTypePopupListHelper.getSelectedValue();
    }

    @Bindable
    public String getSelectedSubTypeValue() {
        EnumHolder<T> holder = getSelectedSubTypeHolder();
        if (holder != null)
            return holder.toString();
        // With nothing selected, the first label is shown without being selected. For example,
        // with {A→"Any", B→"Text"} the view reads "Any" while getSelectedSubTypeHolder still
        // returns null.
        if (subTypes.size() > 0)
            return subTypes.values().iterator().next();
        return getApplication().getString(R.string.not_limit);
    }

    /**
     * Matches by reference (==), so subType must be the same instance as a map key. With no match
     * the selection is left unchanged.
     */
    public void setSelectedSubTypeHolder(T subType) {
        for (EnumHolder<T> enumHolder : enumHolderList) {
            if (enumHolder.value == subType) {
                subTypePopupListHelper.setSelectedValue(enumHolder);
            }
        }
    }

    /**
     * Empty hook that receives the chosen key after each popup selection.
     */
    public void subTypeSelected(T subType) {
    }

    public final SpinnerPopupListHelper<EnumHolder<T>, List<EnumHolder<T>>> subTypePopupListHelper = new SpinnerPopupListHelper<>(holder -> {
        // Runs on each popup pick: it refreshes the bound label first and then notifies the
        // subclass.
        notifyPropertyChanged(BR.selectedSubTypeValue);
        subTypeSelected(holder.value);
    });

    public void subTypeClicked(View view) {
        // Closes the soft keyboard before the popup list opens from the tapped view.
        ActivityUtils.hideSoftInput(view);
        subTypePopupListHelper.selectList(view);
    }

}
