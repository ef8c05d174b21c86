/*
 * Shows the information page for one discussion group. DiscussProfileViewModel is bound to the
 * layout as BR.VIEW_MODEL, loaded with the id from the "extra_id" intent extra, and the title is
 * set to the chat info string.
 */
package com.syrorix.edu.im.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.DiscussProfileViewModel;

import com.syrorix.databindingtools.BR;

public class DiscussInfoActivity extends ImBaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewModel(R.layout.activity_discuss_info,
                BR.VIEW_MODEL,
                true,
                DiscussProfileViewModel.class,
                model -> {
                    String discussId = getIntent().getStringExtra("extra_id");
                    // discussId is null when the extra is missing, and that null is passed to load
                    // as is.
                    model.load(discussId);
                });
        setTitle(getString(R.string.chat_info));
    }
}
