/*
 * Lets reactive streams end on logout: observe binds a stream to the current subject, and logout
 * fires LOGOUT, then swaps in a new subject.
 */
package unnamed;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.subjects.PublishSubject;

public class LogoutEvents {

    public enum Event {
        LOGOUT,
    }

    public static PublishSubject<Event> logoutSubject = PublishSubject.create();

    @CheckResult
    @NonNull
    public static <T> LifecycleTransformer<T> observe() {
        return RxLifecycle.bindUntilEvent(logoutSubject, Event.LOGOUT);
    }

    public static void logout() {
        logoutSubject.onNext(Event.LOGOUT);
        // Streams bound after this wait for the next logout, not the one just sent.
        logoutSubject = PublishSubject.create();
    }
}
