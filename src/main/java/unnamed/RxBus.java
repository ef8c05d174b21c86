/*
 * Routes events through one serialized PublishSubject per event class and tag, created on first
 * use and kept in a static map keyed by class name and tag. A subscriber sets type, tag, thread
 * mode and owner on a builder, and subscribe casts that subject's stream to the type. post picks
 * the subject by the event's runtime class, so a subscription gets only events of exactly its type
 * class, not of subclasses. Disposables bound to an owner are grouped per owner and disposed
 * together by unregister.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A tagged event bus on RxJava: post(tag, event) reaches every subscription made with the same
 * event type and tag. Subscriptions bound to an owner end with unregister(owner).
 */
public class RxBus<T> {
    /**
     * Entries are only added, never removed; a PublishSubject does not replay, so an event posted
     * before anyone subscribes is lost.
     */
    public static final Map<String, Subject<Object>> SUBJECTS = new HashMap<>();
    /**
     * Identity map: owners match by reference, so two equal but distinct owners keep separate
     * groups.
     */
    public static final Map<Object, CompositeDisposable> OWNERS = new IdentityHashMap<>();

    public final Class<T> type;
    public String tag = "";
    public ThreadMode threadMode = ThreadMode.Posting;
    public Object owner;

    public RxBus(Class<T> type) {
        this.type = type;
    }

    public static <T> RxBus<T> create(Class<T> type) {
        return new RxBus<>(type);
    }

    public RxBus<T> tag(String tag) {
        this.tag = tag == null ? "" : tag;
        return this;
    }

    public RxBus<T> threadMode(ThreadMode threadMode) {
        this.threadMode = threadMode;
        return this;
    }

    public RxBus<T> bindTo(Object owner) {
        this.owner = owner;
        return this;
    }

    /**
     * Synchronized so two first requests for the same key get one subject; e.g. String.class with
     * tag "a" gives key "java.lang.String#a".
     */
    public static synchronized Subject<Object> subject(Class<?> type, String tag) {
        String key = type.getName() + "#" + tag;
        Subject<Object> subject = SUBJECTS.get(key);
        if (subject == null) {
            // toSerialized lets several threads call onNext without overlapping emissions.
            subject = PublishSubject.create().toSerialized();
            SUBJECTS.put(key, subject);
        }
        return subject;
    }

    public Disposable subscribe(Consumer<T> consumer) {
        io.reactivex.Observable<T> events = subject(type, tag).cast(type);
        if (threadMode == ThreadMode.Main) {
            events = events.observeOn(AndroidSchedulers.mainThread());
        }
        Disposable disposable = events.subscribe(consumer);
        if (owner != null) {
            // IdentityHashMap is not synchronized, so every access goes through this lock.
            synchronized (OWNERS) {
                CompositeDisposable all = OWNERS.get(owner);
                if (all == null) {
                    all = new CompositeDisposable();
                    OWNERS.put(owner, all);
                }
                all.add(disposable);
            }
        }
        return disposable;
    }

    public static void post(String tag, Object event) {
        // A null tag becomes "", as tag(null) does, so both reach the same subject.
        subject(event.getClass(), tag == null ? "" : tag).onNext(event);
    }

    public static void unregister(Object owner) {
        CompositeDisposable all;
        synchronized (OWNERS) {
            // Removed under the lock but disposed outside it, so disposal code never runs while
            // the map is locked.
            all = OWNERS.remove(owner);
        }
        if (all != null) {
            all.dispose();
        }
    }

    /**
     * Posts one event at a time under a tag set beforehand.
     */
    public static Poster poster() {
        return new Poster();
    }

    public static class Poster {
        public String tag = "";

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void post(Object event) {
            RxBus.post(tag, event);
        }
    }
}
