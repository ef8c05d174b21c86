/*
 * Handles the result of a save call. On success it shows a toast made of the title plus the
 * success string, copies state.recycling into the model's form and notifies five bound properties
 * so the UI refreshes. Failures do nothing here.
 */
package unnamed;

import android.app.Activity;

import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.list.MyFormItemViewModel;

public class SaveFormResultHandler extends ActivityCallback<String> {
    public final String title;
    public final ArticleState state;
    public final MyFormItemViewModel model;

    public SaveFormResultHandler(MyFormItemViewModel model, Activity activity, String title, ArticleState state) {
        super(activity);
        this.model = model;
        this.title = title;
        this.state = state;
    }

    @Override
    public boolean onResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            ToastUtils.show(getActivity(), title + model.getApplication().getString(R.string.success));
            // The form is updated before the notifications, so bindings refreshed by them see the
            // new recycling value.
            model.form.recycling = state.recycling;
            model.notifyPropertyChanged(BindingVariables.recyclingText);
            model.notifyPropertyChanged(BindingVariables.recycling);
            model.notifyPropertyChanged(BindingVariables.stateText);
            model.notifyPropertyChanged(BindingVariables.stateColor);
            model.notifyPropertyChanged(BindingVariables.operable);
        }
        // False is returned for both success and failure.
        return false;
    }
}
