package unnamed;

/**
 * An observable that executes a clone of the call synchronously and emits its response.
 * 简单调用封装
 *
 * @param <T> the response payload type
 */
public final class SingleCallObservable<T>
	extends sh2<m23<T>> {

	private final w13<T> call;

	public SingleCallObservable(w13<T> call) {
		this.call = call;
	}

	@Override
	public void J(xh2<? super m23<T>> s) {
		// Each subscription runs its own clone, so the stored call itself is never executed here.
		w13<T> cloned = call.clone();

		CancellableDisposable d = new CancellableDisposable(cloned);
		s.onSubscribe(d);
		if (d.d()) {
			return;
		}

		// Set before onComplete, so an exception thrown by onComplete goes to wm2.p instead of
		// producing a second terminal onError.
		boolean terminated = false;
		try {
			m23<T> response = cloned.D();
			// If the subscriber disposed during the blocking call, nothing more is emitted.
			if (!d.d()) {
				s.onNext(response);
			}
			
            if (!d.d()) {
				terminated = true;
				s.onComplete();
			}
		
		} catch (Throwable e) {
			li2.b(e);
			if (terminated) {
				wm2.p(e);
			} else if (!d.d()) {
				try {
					s.onError(e);
				} catch (Throwable inner) {
					li2.b(inner);
					wm2.p(new ki2(e, inner));
				}
			}
		}
	}

	static final class CancellableDisposable implements gi2 {
		/**
		 * 取消订阅时需要取消的调用
		 */
		private final w13<?>    call;
		
		volatile boolean disposed;

		CancellableDisposable(w13<?> call) {
			this.call = call;
		}

		@Override
		public void e() {
			disposed = true;
			call.cancel();
		}

		@Override
		public boolean d() {
			return disposed;
		}
	}
}
