// Stands in for ObjectBox (objectbox-java 3.1.2) on machines without its native library (pom profile objectbox-stand-in).
package io.objectbox.reactive;

/**
 * Builds a subscription: unless onlyChanges() is set the observer first gets the current data, then the
 * data after each change; it is called on the publisher's thread, or through the scheduler given by on().
 */
public class SubscriptionBuilder<T> {
    private final DataPublisher<T> publisher;
    private final Object publisherParam;
    private boolean single;
    private boolean onlyChanges;
    private Scheduler scheduler;

    public SubscriptionBuilder(DataPublisher<T> publisher, Object param) {
        this.publisher = publisher;
        this.publisherParam = param;
    }

    /** The observer gets the current data once, and no changes. */
    public SubscriptionBuilder<T> single() {
        single = true;
        return this;
    }

    public SubscriptionBuilder<T> onlyChanges() {
        onlyChanges = true;
        return this;
    }

    public SubscriptionBuilder<T> on(Scheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    public DataSubscription observer(DataObserver<T> observer) {
        if (single && onlyChanges) {
            throw new IllegalStateException("Illegal combination of single() and onlyChanges()");
        }
        Delivery<T> delivery = new Delivery<>(observer, scheduler);
        Subscription<T> subscription = new Subscription<>(publisher, publisherParam, delivery);
        if (!single) {
            publisher.subscribe(delivery, publisherParam);
        }
        if (!onlyChanges) {
            publisher.publishSingle(delivery, publisherParam);
        }
        if (single) {
            subscription.canceled = true;
        }
        return subscription;
    }

    private static final class Delivery<T> implements DataObserver<T> {
        final DataObserver<T> observer;
        final Scheduler scheduler;
        volatile boolean canceled;

        Delivery(DataObserver<T> observer, Scheduler scheduler) {
            this.observer = observer;
            this.scheduler = scheduler;
        }

        @Override
        public void onData(T data) {
            if (canceled) {
                return;
            }
            if (scheduler == null) {
                observer.onData(data);
            } else {
                scheduler.run(param -> {
                    if (!canceled) {
                        observer.onData(param);
                    }
                }, data);
            }
        }
    }

    private static final class Subscription<T> implements DataSubscription {
        final DataPublisher<T> publisher;
        final Object param;
        final Delivery<T> delivery;
        volatile boolean canceled;

        Subscription(DataPublisher<T> publisher, Object param, Delivery<T> delivery) {
            this.publisher = publisher;
            this.param = param;
            this.delivery = delivery;
        }

        @Override
        public synchronized void cancel() {
            canceled = true;
            delivery.canceled = true;
            publisher.unsubscribe(delivery, param);
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }
}
