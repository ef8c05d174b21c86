/*
 * Observer that ignores subscription, items and completion and only logs errors under the tag
 * LTSimpleObserver, so fire-and-forget streams such as FileSocketClient.startAsync still record
 * failures.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        Logger3.error("LTSimpleObserver", e.getMessage(), e);
    }

    @Override
    public void onComplete() {

    }
}
