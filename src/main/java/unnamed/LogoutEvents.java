package unnamed;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public class LogoutEvents {

    public enum Event {
        LOGOUT,
    }

    public static bn2<Event> logoutSubject = bn2.W();

    @CheckResult
    @NonNull
    public static <T> of2<T> observe() {
        return pf2.b(logoutSubject, Event.LOGOUT);
    }

    /**
     * Emits LOGOUT and then swaps in a fresh subject. observe reads logoutSubject when called, so
     * only streams created afterwards use the new one.
     */
    public static void logout() {
        logoutSubject.onNext(Event.LOGOUT);
        logoutSubject = bn2.W();
    }
}
