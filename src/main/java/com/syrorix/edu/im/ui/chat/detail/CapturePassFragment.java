/*
 * Hosts the pass detail screen. generateArgs packs a pass id under "extra_id". onCreateContentView
 * inflates the layout, binds CapturePassViewModel as capturePassVM, and hands it that id, which
 * starts the detail request.
 */
package com.syrorix.edu.im.ui.chat.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.BR;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.ImBaseFragment;

public class CapturePassFragment extends ImBaseFragment {

    public static Bundle generateArgs(String id){
        Bundle b = new Bundle();
        b.putString("extra_id",id);
        return b;
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateBinding(
                inflater,
                R.layout.fragment_capture_pass,
                container,
                BR.capturePassVM,
                CapturePassViewModel.class,
                (viewModel_) -> {
                    // getArguments() is expected to carry the Bundle built by generateArgs; setId
                    // begins loading as soon as it gets the id.
                    viewModel_.setId(getArguments().getString("extra_id"));
                }).getRoot();
    }
}
