/*
 * Base binding for a school row. It exposes name and address text views and holds the bound
 * SchoolItem in mSchool. The constructor stores the views that the subclass hands in.
 */
package cn.com.syrorix.edu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.SchoolItem;

public abstract class ListItemSchoolBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView addressText;
    @Bindable
    public SchoolItem mSchool;

    public ListItemSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView addressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.addressText = addressText;
    }
}
