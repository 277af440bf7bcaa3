/*
 * Defines a two-method Binder contract: one call sends a file path and gets back an int result
 * code, and the other asks the service to acquire or release a wake lock. Stub.asInterface gives
 * callers either the in-process object or a Proxy. The Proxy writes the interface token and
 * arguments into a Parcel, and Stub.onTransact checks the token, reads them back in the same order
 * and calls the abstract method a service subclass implements.
 */
package android.binder.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * ICaLoaderRemote
 */
public interface ICaLoaderRemote extends IInterface {

    /**
     * check if the apk is an ( CA )signal apk
     * 
     * @param filePath
     *            the execute apk file path
     * @return Result code
     * @throws RemoteException
     *             Exception during the remote call
     */
    int apkIsCapSignal(String filePath) throws RemoteException;

    /**
     * acquire one wake_lock
     * 
     * @param acquire
     *            true: hold it, false: release it
     * @throws RemoteException
     */
    public void pmWakeLock(boolean acquire) throws RemoteException;

    /**
     * Server side implementation of the Binder stub
     */
    public static abstract class Stub extends Binder implements ICaLoaderRemote {
        /**
         * Token written before every request and verified by enforceInterface on the receiving
         * side; the two transaction codes below must also match on both sides.
         */
        private static final String DESCRIPTOR = "android.binder.aidl.ICaLoaderRemote";
        static final int TRANSACTION_apkIsCapSignal = Stub.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_pmWakeLock = Stub.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when this binder was registered in this
         * process, and a new Proxy otherwise.
         */
        public static ICaLoaderRemote asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            // If we are local, we return the local object
            IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (iinterface != null && iinterface instanceof ICaLoaderRemote) {
                return (ICaLoaderRemote) iinterface;
            }
            // We are calling from a remote process, we get a client proxy
            return new ICaLoaderRemote.Stub.Proxy(ibinder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;

            // Reads the path and calls the service, then writes the no-exception header before the
            // result code, so the proxy's readException and readInt find them in that order.
            case TRANSACTION_apkIsCapSignal: {
                data.enforceInterface(DESCRIPTOR);
                String filePath = data.readString();
                int resultCode = this.apkIsCapSignal(filePath);
                reply.writeNoException();
                reply.writeInt(resultCode);
                return true;
            }

            case TRANSACTION_pmWakeLock: {
                data.enforceInterface(DESCRIPTOR);
                // The boolean travels as an int; any nonzero value counts as acquire, matching the
                // 1 or 0 the proxy writes.
                boolean acquire = (data.readInt() != 0);
                this.pmWakeLock(acquire);
                reply.writeNoException();
                return true;
            }
            }
            // Unhandled codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ICaLoaderRemote {
            private IBinder remote;

            Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int apkIsCapSignal(String filePath) throws RemoteException {
                // Assigned only after readException succeeds, and returned after the Parcels are
                // recycled in finally.
                int resultCode;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICaLoaderRemote.Stub.DESCRIPTOR);
                    data.writeString(filePath);
                    remote.transact(Stub.TRANSACTION_apkIsCapSignal, data, reply, 0);
                    reply.readException();
                    resultCode = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return resultCode;
            }

            @Override
            public void pmWakeLock(boolean acquire) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ICaLoaderRemote.Stub.DESCRIPTOR);
                    data.writeInt((acquire ? 1 : 0));
                    remote.transact(Stub.TRANSACTION_pmWakeLock, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
