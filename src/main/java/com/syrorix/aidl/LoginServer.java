/*
 * Sends a user name and password to a login service across processes. Callers wrap the service's
 * IBinder with Stub.asInterface. They get the Stub itself in the same process, or otherwise a
 * Proxy that marshals the call into a Parcel for onTransact to unpack.
 */
package com.syrorix.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Login interface of the user module's login service (the form the AIDL compiler gives it): the
 * patrol home screen binds the service and asks it to log in with a user name and password; the
 * result comes back through {@link LoginCallBackServer}.
 */
public interface LoginServer extends IInterface {
    void login(String username, String password) throws RemoteException;

    abstract class Stub extends Binder implements LoginServer {
        private static final String DESCRIPTOR = "com.syrorix.aidl.LoginServer";
        static final int TRANSACTION_login = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static LoginServer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof LoginServer) {
                return (LoginServer) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_login) {
                // A parcel whose interface token is not this DESCRIPTOR is rejected with
                // SecurityException.
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the first readString is the username
                // and the second the password, matching the Proxy's write order.
                login(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            // Other codes go to Binder's own handling, which answers its built-in transactions and
            // returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements LoginServer {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void login(String username, String password) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(username);
                    data.writeString(password);
                    // A blocking call: RemoteException propagates if the service's process has
                    // died, and the finally block still recycles both parcels.
                    remote.transact(TRANSACTION_login, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
