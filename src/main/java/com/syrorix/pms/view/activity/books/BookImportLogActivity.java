/*
 * A screen that only forwards onCreate to SchoolBaseActivity and sets no content view or data of
 * its own.
 */
package com.syrorix.pms.view.activity.books;

import android.os.Bundle;

import com.syrorix.pms.core.SchoolBaseActivity;

public class BookImportLogActivity extends SchoolBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
