/*
 * Subclass of PlaceholderActivity that adds no behaviour, giving it a distinct activity class.
 */
package com.syrorix.edu.im.ui;

import com.syrorix.commontools.ui.PlaceholderActivity;

public class PlaceholderBlackActivity extends PlaceholderActivity {
}
