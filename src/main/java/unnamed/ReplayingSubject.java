/*
 * Serializes accept calls onto a downstream relay. The first caller delivers directly, while
 * values arriving during that delivery are queued in pending and flushed by the same thread in
 * drain. Subscriptions and hasObservers go straight to the downstream.
 */
package unnamed;

public final class ReplayingSubject<T> extends BaseRelay<T> {
    public final BaseRelay<T> downstream;
    public boolean draining;
    public AppendOnlyList<T> pending;

    public ReplayingSubject(BaseRelay<T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        downstream.subscribe(observer);
    }

    @Override
    public boolean hasObservers() {
        return downstream.hasObservers();
    }

    /**
     * Loops until pending is empty; each batch is taken and cleared under the lock but delivered
     * outside it, so new values can queue meanwhile.
     */
    public final void drain() {
        while (true) {
            final AppendOnlyList<T> p;
            synchronized (this) {
                p = this.pending;
                if (p == null) {
                    this.draining = false;
                    return;
                }
                this.pending = null;
            }
            p.deliverTo(downstream);
        }
    }

    @Override
    public void accept(T t) {
        synchronized (this) {
            if (draining) {
                AppendOnlyList<T> p = this.pending;
                if (p == null) {
                    p = new AppendOnlyList<T>(4);
                    this.pending = p;
                }
                p.add(t);
                return;
            }
            draining = true;
        }
        downstream.accept(t);
        drain();
    }
}
