/*
 * Contract from which a chip reads its icon, icon size, close-icon visibility, tint, drawable and
 * click listener.
 */
package com.syrorix.edu.im.model;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface SimpleChipData {

  Drawable getIcon();

  int getIconSizeResId();

  boolean isCloseIconVisible();

  int getCloseIconTintResId();

  Drawable getCloseIcon();

  View.OnClickListener getCloseIconClickListener();
}
