/*
 * Holds a hint and a text string in public fields that callers set directly, and the getters
 * return them unchanged for data binding.
 */
package cn.com.syrorix.edu.ui.business;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;

public class InputViewModel extends ViewModelObservable {

    public String hint;
    public String text;

    public InputViewModel(@NonNull Application application) {
        super(application);
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public void onInputClick(View view) {

    }
}
