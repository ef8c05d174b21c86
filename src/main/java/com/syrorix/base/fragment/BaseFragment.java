package com.syrorix.base.fragment;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Root of the module's fragments: keeps their requests and disposes of them with the fragment. */
public class BaseFragment extends Fragment {
    public String TAG = getClass().getSimpleName();
    public CompositeDisposable compositeDisposable = null;

    public void markDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
