/*
 * View contract for registering Rx Disposable subscriptions and displaying error text.
 */
package com.syrorix.patrol.view.api;

import io.reactivex.disposables.Disposable;


public interface IBaseView {

    void markDisposable(Disposable disposable);

    void showError(String error);
}
