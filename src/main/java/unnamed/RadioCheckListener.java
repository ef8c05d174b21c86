/*
 * Forwards a RadioGroup's checked-change event to a callback and adds a fixed index, so one
 * callback can tell several groups apart.
 */
package unnamed;

import android.widget.RadioGroup;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
  public interface Callback {
    void onOptionChecked(int i, RadioGroup group, int id);
  }
  
  public final Callback callback;
  public final int index;
  
  public RadioCheckListener(Callback callback, int index) {
    this.callback = callback;
    this.index = index;
  }
  
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    callback.onOptionChecked(index, group, checkedId);
  }
}
