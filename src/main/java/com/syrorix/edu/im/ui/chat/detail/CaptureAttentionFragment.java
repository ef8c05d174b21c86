/*
 * Shows one attention-capture record: the fragment inflates its layout bound to a
 * CaptureAttentionViewModel and, once the model is created, starts loading the record whose id was
 * passed in the arguments.
 */
package com.syrorix.edu.im.ui.chat.detail;

import com.syrorix.edu.im.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.edu.im.ui.ImBaseFragment;

import com.syrorix.databindingtools.BR;

public class CaptureAttentionFragment extends ImBaseFragment {

    /**
     * Builds the argument bundle this fragment expects; the id is stored under the same "extra_id"
     * key that onCreateContentView reads back.
     */
    public static Bundle createArguments(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", id);
        return bundle;
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The callback runs with the bound model, so the load starts as soon as the view is
        // created; arguments must have been set, since getArguments() is dereferenced directly.
        return inflateBinding(inflater, R.layout.fragment_capture_attention, container, BR.viewModel, CaptureAttentionViewModel.class, model-> {
            model.loadRecord(getArguments().getString("extra_id"));
        }).getRoot();
    }
}
