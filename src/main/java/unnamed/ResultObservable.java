/*
 * Turns a stream of Retrofit Response objects into a stream of bodies. A successful response emits
 * its body. An unsuccessful one is sent downstream as a LegacyRequestAdapter error and marks the
 * observer as terminated. After that, upstream completion is dropped, and an upstream error goes
 * to RxJavaPlugins wrapped in an AssertionError instead of reaching the downstream observer.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Response;

public final class ResultObservable<T> extends Observable<T> {
    public final Observable<Response<T>> source;

    public ResultObservable(Observable<Response<T>> source){
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ResultObserver<>(observer));
    }

    public static class ResultObserver<R> implements Observer<Response<R>> {

        public final Observer<? super R> downstream;
        public boolean terminated;

        public ResultObserver(Observer<? super R> downstream){
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The upstream disposable is passed on unchanged, so disposing downstream cancels the
            // source.
            downstream.onSubscribe(d);
        }

        @Override
        public void onNext(Response<R> result) {
            if(result.isSuccessful()){
                downstream.onNext(result.body());
            } else {
                // An unsuccessful result ends the stream with an error
                terminated = true;
                // The error is built from the failed response itself.
                LegacyRequestAdapter exception = new LegacyRequestAdapter(result);
                try {
                    downstream.onError(exception);
                } catch (Throwable e2){
                    // Fatal errors are rethrown. Any other failure from the downstream handler is
                    // combined with the original error and sent to the global handler, since
                    // nothing downstream can receive it.
                    Exceptions.throwIfFatal(e2);
                    CompositeException composite = new CompositeException(exception, e2);
                    RxJavaPlugins.onError(composite);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Once a failed response has ended the stream, a further upstream error is not
            // forwarded.
            if(!terminated){
                downstream.onError(e);
            } else {
                Throwable t = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
                t.initCause(e);
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if(!terminated){
                downstream.onComplete();
            }
        }
    }
}
