/*
 * Carries login and logout results across processes. A receiver extends Stub and implements both
 * methods, and a sender wraps the receiver's IBinder with asInterface. asInterface returns the
 * Stub itself when the binder is in the same process and a Proxy otherwise. The Proxy writes the
 * arguments into a Parcel, and onTransact reads them back in the same order and dispatches by
 * transaction code.
 */
package com.syrorix.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback interface (the form the AIDL compiler gives it) through which the user module's login
 * service reports the outcome of a login or logout to the patrol module's LoginCallBackService.
 */
public interface LoginCallBackServer extends IInterface {
    void login(boolean success, String msg) throws RemoteException;

    void logout(boolean success, String msg) throws RemoteException;

    abstract class Stub extends Binder implements LoginCallBackServer {
        private static final String DESCRIPTOR = "com.syrorix.aidl.LoginCallBackServer";
        static final int TRANSACTION_login = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * Codes count from FIRST_CALL_TRANSACTION in declaration order; sender and receiver must
         * use the same numbering and DESCRIPTOR.
         */
        static final int TRANSACTION_logout = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static LoginCallBackServer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof LoginCallBackServer) {
                return (LoginCallBackServer) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_login || code == TRANSACTION_logout) {
                // Throws SecurityException when the caller's interface token is not this
                // DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                // The boolean travels as an int: login(true, "ok") is written as 1 then "ok", and
                // any non-zero value reads back as true.
                boolean success = data.readInt() != 0;
                String msg = data.readString();
                if (code == TRANSACTION_login) {
                    login(success, msg);
                } else {
                    logout(success, msg);
                }
                // The Proxy's readException reads this header; if an exception were written
                // instead, it would be rethrown in the caller.
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements LoginCallBackServer {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void login(boolean success, String msg) throws RemoteException {
                call(TRANSACTION_login, success, msg);
            }

            @Override
            public void logout(boolean success, String msg) throws RemoteException {
                call(TRANSACTION_logout, success, msg);
            }

            private void call(int code, boolean success, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(success ? 1 : 0);
                    data.writeString(msg);
                    // Flags 0 make the call synchronous: the caller blocks until the receiver's
                    // method has returned.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
