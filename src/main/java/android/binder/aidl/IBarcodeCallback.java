package android.binder.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback. Used for remote calls
 */
public interface IBarcodeCallback extends IInterface {
    /**
     * Called when decoding is complete
     * 
     * @param format
     *            The format of the barcode
     * @param code
     *            The result code
     * @param result
     *            Decoded string
     * @throws RemoteException
     *             Exception during remote call
     */
    public void onDecodeComplete(int format, int code, String result) throws RemoteException;

    /**
     * Server side implementation of the Binder stub
     */
    public static abstract class Stub extends Binder implements IBarcodeCallback {
        private static final String DESCRIPTOR = "android.binder.aidl.IBarcodeCallback";
        static final int TRANSACTION_onDecodeComplete = Stub.FIRST_CALL_TRANSACTION;

        /**
         * Constructor
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Proxy getter
         * 
         * @param ibinder
         *            IBinder object
         * @return IBarcodeCallback implementation. Null if ibinder is null,
         *         the local object if it lives in this process, otherwise a
         *         client proxy
         */
        public static IBarcodeCallback asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            // If we are local, we return the local object
            IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (iinterface != null && iinterface instanceof IBarcodeCallback) {
                return (IBarcodeCallback) iinterface;
            }
            // We are calling from a remote process, we get a client proxy
            return new IBarcodeCallback.Stub.Proxy(ibinder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                // Through INTERFACE_TRANSACTION DESCRIPTOR can be got from a remote proxy
                reply.writeString(DESCRIPTOR);
                return true;

            case TRANSACTION_onDecodeComplete: {
                data.enforceInterface(DESCRIPTOR);
                int format = data.readInt();
                int resultCode = data.readInt();
                String result = data.readString();
                onDecodeComplete(format, resultCode, result);
                reply.writeNoException();
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IBarcodeCallback {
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
            public void onDecodeComplete(int format, int code, String result)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBarcodeCallback.Stub.DESCRIPTOR);
                    data.writeInt(format);
                    data.writeInt(code);
                    data.writeString(result);
                    remote.transact(Stub.TRANSACTION_onDecodeComplete, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
