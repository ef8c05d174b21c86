/*
 * Stateless singleton listener passing each failed call and its IOException to CallErrors.fail; if
 * fail returned, throw null would raise NullPointerException.
 */
package unnamed;

import retrofit2.Call;

import java.io.IOException;

public final class ErrorRethrower implements ErrorListener {
    private ErrorRethrower() {}
    public static final ErrorRethrower INSTANCE = new ErrorRethrower();

    @Override
    public final void onError(Call requestCall, IOException e) {
        CallErrors.fail(requestCall, e);
        // fail() never returns normally.
        throw null;
    }
}
