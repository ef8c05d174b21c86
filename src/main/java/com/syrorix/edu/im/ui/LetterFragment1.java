/*
 * Drives list selection from an index-letter strip. The binding's letter view is given the toast
 * text view, and every change to that text runs the watcher below. The watcher turns the text into
 * a list position and writes it into the binding's view model as the selected position. Text that
 * matches no entry leaves the selection as it was.
 */
package com.syrorix.edu.im.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.databinding.FragmentLetter1Binding;
import com.syrorix.edu.im.ui.viewmodel.FragmentLetterViewModel;

import java.util.List;

import com.syrorix.databindingtools.BR;
import unnamed.SearchItem;

public class LetterFragment1 extends ImBaseFragment {

    private FragmentLetter1Binding binding;

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because the watcher and resetView both read it later, so
        // resetView works only after this method has run.
        binding = inflateBinding(inflater, R.layout.fragment_letter1, container, BR.activity, FragmentLetterViewModel.class, null);
        binding.letterView.setLetter(binding.toastText);
        binding.toastText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // -1 means no match and suppresses the update below.
                int index = -1;
                String letter = charSequence.toString();
                if ("\u2191".equals(letter)) {
                    // the arrow entry jumps to the top of the list
                    index = 0;
                } else {
                    FragmentLetterViewModel viewModel = binding.getViewModel();
                    List<SearchItem> letters = viewModel.getLetters();
                    if (letters != null) {
                        int size = letters.size();
                        for (int j = 0; j < size; j++) {
                            SearchItem item = letters.get(j);
                            // Linear scan in which the first match wins because of the break; for
                            // letters [A, B, B] and text "B", index ends at 1.
                            if (letter.equals(item.getLetter())) {
                                index = j;
                                break;
                            }
                        }
                    }
                }
                if (index != -1) {
                    FragmentLetterViewModel viewModel = binding.getViewModel();
                    viewModel.asListViewModel();
                    viewModel.setSelectedPosition(index);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return binding.getRoot();
    }

    public FragmentLetterViewModel getViewModel() {
        return ViewModelProviders.of(this).get(FragmentLetterViewModel.class);
    }

    /**
     * Delegates to the letter view held by the binding, so it needs onCreateContentView to have
     * run first.
     */
    public void resetView() {
        binding.letterView.reset();
    }

}
