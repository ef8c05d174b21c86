/*
 * Wraps a Retrofit Call as an Observable. For each subscriber it clones the call, runs it
 * synchronously on the subscribing thread, and emits the Response followed by completion.
 * Disposing cancels that subscriber's clone. A failure goes to onError if the subscriber is still
 * active, to RxJavaPlugins if it had already completed, and is dropped if it was disposed.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Call;
import retrofit2.Response;

/**
 * An observable that executes a clone of the call synchronously and emits its response.
 * 简单调用封装
 *
 * @param <T> the response payload type
 */
public final class SingleCallObservable<T>
	extends Observable<Response<T>> {

	private final Call<T> call;

	public SingleCallObservable(Call<T> call) {
		this.call = call;
	}

	@Override
	public void subscribeActual(Observer<? super Response<T>> s) {
		// A Retrofit Call can be executed only once, so cloning lets this observable be subscribed
		// repeatedly.
		Call<T> cloned = call.clone();

		CancellableDisposable d = new CancellableDisposable(cloned);
		s.onSubscribe(d);
		// The subscriber may dispose inside onSubscribe; returning here skips the request
		// entirely.
		if (d.isDisposed()) {
			return;
		}

		boolean terminated = false;
		try {
			Response<T> response = cloned.execute();
			if (!d.isDisposed()) {
				s.onNext(response);
			}
			
            if (!d.isDisposed()) {
				// Set before onComplete, so an exception thrown by onComplete itself goes to
				// RxJavaPlugins instead of becoming a second terminal onError.
				terminated = true;
				s.onComplete();
			}
		
		} catch (Throwable e) {
			Exceptions.throwIfFatal(e);
			if (terminated) {
				RxJavaPlugins.onError(e);
			} else if (!d.isDisposed()) {
				try {
					s.onError(e);
				} catch (Throwable inner) {
					Exceptions.throwIfFatal(inner);
					// When onError itself throws, both exceptions are reported together, since the
					// subscriber can't take another signal.
					RxJavaPlugins.onError(new CompositeException(e, inner));
				}
			}
		}
	}

	static final class CancellableDisposable implements Disposable {
		/**
		 * 取消订阅时需要取消的调用
		 */
		private final Call<?>    call;
		
		/**
		 * volatile so a dispose made on another thread, for example while execute is blocking, is
		 * seen by the checks in subscribeActual.
		 */
		volatile boolean disposed;

		CancellableDisposable(Call<?> call) {
			this.call = call;
		}

		@Override
		public void dispose() {
			disposed = true;
			call.cancel();
		}

		@Override
		public boolean isDisposed() {
			return disposed;
		}
	}
}
