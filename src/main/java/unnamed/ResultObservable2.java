package unnamed;

/**
 * Every upstream item or error becomes a CallResult. An error reaches downstream as a value
 * followed by completion.
 */
public final class ResultObservable2<T> extends Observable2<CallResult<T>> {
    public final Observable2<AdapterContext<T>> source;

    public ResultObservable2(Observable2<AdapterContext<T>> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer2<? super CallResult<T>> observer) {
        source.subscribe(new ResultObserver<>(observer));
    }

    public static class ResultObserver<R> implements Observer2<AdapterContext<R>> {
        public final Observer2<? super CallResult<R>> downstream;

        public ResultObserver(Observer2<? super CallResult<R>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            downstream.onSubscribe(disposable);
        }

        @Override
        public void onNext(AdapterContext<R> response) {
            downstream.onNext(CallResult.fromResponse(response));
        }

        @Override
        public void onError(Throwable throwable) {
            try {
                // If delivering the error result throws, that goes to onError and completion is
                // skipped. If onError throws too, fatal errors are rethrown and others are
                // combined and passed to ErrorPlugins.
                downstream.onNext(CallResult.fromError(throwable));
            } catch (Throwable t) {
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    ErrorUtils.throwIfFatal(inner);
                    ErrorPlugins.onError(new CombinedException(t, inner));
                }
                return;
            }
            // Completion is sent only after the error result was delivered.
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
