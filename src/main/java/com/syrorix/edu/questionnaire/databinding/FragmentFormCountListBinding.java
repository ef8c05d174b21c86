/*
 * Declares the binding type for a count-list layout. It holds the week calendar found by its id
 * and the view model that a subclass binds to the layout.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.count.CountListViewModel;
import com.necer.calendar.WeekCalendar;

public abstract class FragmentFormCountListBinding extends ViewDataBinding {
  @NonNull
  public final WeekCalendar calendar;

  /**
   * Assigned by the subclass setter, which also marks the binding dirty.
   */
  @Bindable
  public CountListViewModel mViewModel;

  public FragmentFormCountListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WeekCalendar calendar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
  }
}
