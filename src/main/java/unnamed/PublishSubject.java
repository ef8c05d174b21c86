/*
 * A hot relay that passes each accepted value to whichever observers are subscribed at that
 * moment, with no replay. Subscribers live in a copy-on-write array that is swapped with
 * compareAndSet, so add and remove retry until no concurrent change has intervened, and accept
 * reads a snapshot without locking. Each observer is wrapped in a PublishDisposable, whose flag
 * stops delivery and whose dispose removes it from the array.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject<T> extends BaseRelay<T> {

    public static <T> PublishSubject<T> create() {
        return new PublishSubject<>();
    }


    /**
     * Shared zero-length array. remove installs it when the last subscriber leaves and compares
     * against it by identity to return early.
     */
    public static final PublishDisposable[] EMPTY = new PublishDisposable[0];

    public final AtomicReference<PublishDisposable<T>[]> subscribers;

    public PublishSubject() {
        subscribers = new AtomicReference<>(EMPTY);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // onSubscribe runs before add. An observer that disposes inside onSubscribe therefore
        // finds nothing to remove, so the isDisposed check below removes it right after add.
        PublishDisposable<T> disposable = new PublishDisposable<>(observer, this);
        observer.onSubscribe(disposable);
        add(disposable);
        if (disposable.isDisposed()) {
            remove(disposable);
        }
    }

    @Override
    public boolean hasObservers() {
        return subscribers.get().length != 0;
    }

    public void add(PublishDisposable<T> disposable) {
        PublishDisposable<T>[] current;
        PublishDisposable<T>[] next;
        do {
            current = subscribers.get();
            int oldLength = current.length;
            // Each add builds an array one slot longer, so a disposable added twice appears twice.
            next = new PublishDisposable[oldLength + 1];
            System.arraycopy(current, 0, next, 0, oldLength);
            next[oldLength] = disposable;
        } while (!subscribers.compareAndSet(current, next));


    }

    public void remove(PublishDisposable<T> disposable) {
        PublishDisposable<T>[] current;
        PublishDisposable<T>[] next;
        do {
            current = subscribers.get();
            if (current == EMPTY) {
                return;
            }
            int oldLength = current.length;
            int position = -1;
            for (int i = 0; i < oldLength; ++i) {
                if (current[i] == disposable) {
                    position = i;
                    break;
                }
            }
            // Only the first matching entry is removed per call.
            if (position < 0) { // not found
                return;
            }

            if (oldLength == 1) {
                next = EMPTY;
            } else {
                next = new PublishDisposable[oldLength - 1];
                System.arraycopy(current, 0, next, 0, position);
                System.arraycopy(current, position + 1, next, position, oldLength - position - 1);
            }
        } while (!subscribers.compareAndSet(current, next));

    }


    @Override
    public void accept(T value) {
        if (value == null) {
            throw new NullPointerException("value == null");
        }
        // Reads a single snapshot. Observers added during emission miss this value, and those
        // disposed meanwhile are skipped by the flag check in emit.
        PublishDisposable<T>[] array = subscribers.get();
        for (PublishDisposable<T> disposable : array) {
            disposable.emit(value);
        }
    }

    public static final class PublishDisposable<T> extends AtomicBoolean implements Disposable {
        public static final long serialVersionUID = 3562861878281475070L;
        public final Observer<? super T> downstream;
        public final PublishSubject<T> parent;

        public PublishDisposable(Observer<? super T> actual, PublishSubject<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        public void emit(T value) {
            if (!get()) {
                downstream.onNext(value);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }

        @Override
        public void dispose() {
            // compareAndSet makes remove run only once, even when dispose is called repeatedly or
            // concurrently.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }
    }
}
