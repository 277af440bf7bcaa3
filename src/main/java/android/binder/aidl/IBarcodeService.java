/*
 * Defines the Binder contract a client uses to drive a barcode service in another process: set it
 * up with a format and a callback, start and stop decoding, set a timeout, a preview surface and
 * integer parameters, ask whether a scanner is present, and shut it down. A caller turns an
 * IBinder into this interface through Stub.asInterface, getting the service object directly when
 * it lives in the same process and a Proxy otherwise. Each Proxy method writes the interface token
 * and its arguments into a Parcel and sends them under one transaction code. Stub.onTransact
 * checks the token, reads the arguments back in the same order, calls the abstract method a
 * service subclass supplies, and writes the reply. The callback given to init travels as a binder,
 * so the service can report decode results back through IBarcodeCallback.
 */
package android.binder.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

/**
 * AIDL for the Barcode Service
 */
public interface IBarcodeService extends IInterface {
    /**
     * Initialize the barcode scanner
     * 
     * @param format
     *            Barcode format
     * @param callback
     *            Used Binder callback
     * @throws RemoteException
     *             Exception during the remote call
     */
    public void init(int format, IBarcodeCallback callback) throws RemoteException;

    /**
     * Stop service
     * 
     * @throws RemoteException
     *             Exception during the remote call
     */
    public void terminate() throws RemoteException;

    /**
     * Start decoding
     * 
     * @throws RemoteException
     *             Exception during the remote call
     */
    public void startDecode() throws RemoteException;

    /**
     * Stops decoding
     * 
     * @throws RemoteException
     *             Exception during the remote call
     */
    public void stopDecode() throws RemoteException;

    /**
     * Set decoder timeout
     * 
     * @param timeout
     *            Decoder timeout
     * @throws RemoteException
     *             Exception during the remote call
     */
    public void setDecodeTimeout(int timeout) throws RemoteException;

    /**
     * Preview for decoder
     * 
     * @param surface
     *            Surface for preview
     * @throws RemoteException
     *             Exception during the remote call
     */
    public void setPreviewSurface(Surface surface) throws RemoteException;

    /**
     * Set parameter
     * 
     * @param type
     *            Parameter type
     * @param parameter
     *            Parameter
     * @throws RemoteException
     *             Exception during the remote call
     */
    public void setParameter(int type, int parameter) throws RemoteException;

    /**
     * Checks for plugged device
     * 
     * @return Result code
     * @throws RemoteException
     *             Exception during the remote call
     */
    public int isBarcodeExist() throws RemoteException;

    /**
     * Server side implementation of the Binder stub
     */
    public static abstract class Stub extends Binder implements IBarcodeService {

        /**
         * Interface token written first into every request and checked by the stub; both ends must
         * use the same string, or enforceInterface rejects the call with a SecurityException.
         */
        private static final String DESCRIPTOR = "android.binder.aidl.IBarcodeService";
        /**
         * Transaction codes count upward from FIRST_CALL_TRANSACTION, one per method. The proxy
         * and the stub in the peer process must agree on each value, so renumbering breaks calls
         * to any side built with the old numbers.
         */
        static final int TRANSACTION_init = Stub.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_terminate = Stub.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_startDecode = Stub.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stopDecode = Stub.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setDecodeTimeout = Stub.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setPreviewSurface = Stub.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setParameter = Stub.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_isBarcodeExist = Stub.FIRST_CALL_TRANSACTION + 7;

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface on this binder returns it
         * and asInterface in the same process skips the proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Proxy getter
         * 
         * @param ibinder
         *            IBinder object
         * @return IBarcodeService implementation. Null if ibinder is null,
         *         the local object if it lives in this process, otherwise a
         *         client proxy
         */
        public static IBarcodeService asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            // If we are local, we return the local object
            IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test covers a local object registered under this descriptor that does
            // not implement the interface; such a binder falls through to a proxy.
            if (iinterface != null && iinterface instanceof IBarcodeService) {
                return (IBarcodeService) iinterface;
            }
            // We are calling from a remote process, we get a client proxy
            return new Proxy(ibinder);
        }

        /**
         * Runs in the service process for each incoming call. The case for the code reads the
         * arguments in exactly the order the proxy wrote them, invokes the subclass method, and
         * writes a no-exception header followed by any return value; returning true marks the code
         * as handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                // Through INTERFACE_TRANSACTION DESCRIPTOR can be got from a remote proxy
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_init: {
                // enforceInterface reads the token the proxy wrote and throws if it is not
                // DESCRIPTOR, which is why every case calls it before reading any argument.
                data.enforceInterface(DESCRIPTOR);
                int type = data.readInt();
                // The callback arrives as a raw binder; asInterface turns it into the local
                // object, a proxy back to the client, or null when the client passed no callback.
                android.binder.aidl.IBarcodeCallback callback = IBarcodeCallback.Stub.asInterface(data.readStrongBinder());
                this.init(type, callback);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_terminate: {
                data.enforceInterface(DESCRIPTOR);
                this.terminate();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_startDecode: {
                data.enforceInterface(DESCRIPTOR);
                this.startDecode();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_stopDecode: {
                data.enforceInterface(DESCRIPTOR);
                this.stopDecode();
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setDecodeTimeout: {
                data.enforceInterface(DESCRIPTOR);
                int timeout = data.readInt();
                this.setDecodeTimeout(timeout);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setPreviewSurface: {
                data.enforceInterface(DESCRIPTOR);
                Surface surface;
                // A leading int says whether a Surface follows: 0 means the caller passed null,
                // and any other value means a parcelled Surface comes next, matching the 1 or 0
                // the proxy writes.
                if (0 != data.readInt()) {
                    surface = Surface.CREATOR.createFromParcel(data);
                } else {
                    surface = null;
                }
                this.setPreviewSurface(surface);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_setParameter: {
                data.enforceInterface(DESCRIPTOR);
                int type = data.readInt();
                int parameter = data.readInt();
                this.setParameter(type, parameter);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_isBarcodeExist: {
                data.enforceInterface(DESCRIPTOR);
                int result = this.isBarcodeExist();
                // The no-exception header must come before the result, because the proxy calls
                // readException before readInt.
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }

            }
            // Codes not handled above, including system codes, go to Binder's default handling,
            // which returns false for codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation used when the service lives in another process; every method
         * marshals its arguments into a Parcel and blocks in transact until the service replies.
         */
        private static class Proxy implements IBarcodeService {
            /**
             * Binder of the remote service; every call goes through it, and asBinder hands it back
             * unchanged.
             */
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
            public void init(int format, IBarcodeCallback callback)
                    throws RemoteException {
                // Parcels come from a pool and are returned in the finally block, so they are
                // recycled even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBarcodeService.Stub.DESCRIPTOR);
                    data.writeInt(format);
                    // Sends the callback's binder, or a null binder when no callback is given,
                    // which the stub turns back into null.
                    data.writeStrongBinder((null != callback) ? callback.asBinder() : null);
                    // Flags 0 make this a two-way call: the thread waits for the stub's reply
                    // before readException runs.
                    remote.transact(Stub.TRANSACTION_init, data, reply, 0);
                    // readException rethrows an exception the service wrote into the reply in
                    // place of the no-exception header; otherwise it returns and the call is
                    // complete.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * terminate, startDecode and stopDecode send only the interface token, so their
             * requests carry no arguments.
             */
            @Override
            public void terminate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBarcodeService.Stub.DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_terminate, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startDecode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBarcodeService.Stub.DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_startDecode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopDecode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBarcodeService.Stub.DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_stopDecode, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The timeout is passed through as a raw int; its unit and range are left to the
             * service.
             */
            @Override
            public void setDecodeTimeout(int timeout) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBarcodeService.Stub.DESCRIPTOR);
                    data.writeInt(timeout);
                    remote.transact(Stub.TRANSACTION_setDecodeTimeout, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPreviewSurface(Surface surface)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBarcodeService.Stub.DESCRIPTOR);
                    // Writes 1 followed by the parcelled Surface, or only 0 for null, the layout
                    // the stub's setPreviewSurface case reads back.
                    if (null != surface) {
                        data.writeInt(1);
                        surface.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(Stub.TRANSACTION_setPreviewSurface, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends type, then parameter; the stub reads them in that same order, so swapping the
             * writes would swap the arguments at the service.
             */
            @Override
            public void setParameter(int type, int parameter) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBarcodeService.Stub.DESCRIPTOR);
                    data.writeInt(type);
                    data.writeInt(parameter);
                    remote.transact(Stub.TRANSACTION_setParameter, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            };

            @Override
            public int isBarcodeExist() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Declared outside the try so it can be returned after the Parcels are recycled;
                // it is assigned only once readException has confirmed a normal reply.
                int resultCode;
                try {
                    data.writeInterfaceToken(IBarcodeService.Stub.DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_isBarcodeExist, data, reply, 0);
                    reply.readException();
                    resultCode = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return resultCode;
            }
        }
    }
}
