package unnamed;

import androidx.core.util.Consumer;

/**
 * What a screen does with its view model once ViewModelBinder has bound it (onCreated).
 */
public abstract class ViewModelCallback<T> implements Consumer<T> {
    @Override
    public void accept(T viewModel) {
        onCreated(viewModel);
    }

    public void onCreated(T viewModel) {
    }
}
