/*
 * Defines a Binder contract for controlling apps by package name (start, stop and uninstall, each
 * returning an int result) and a generic command call that sends a byte buffer and gets back a
 * byte buffer and an int status array. Stub.asInterface hands callers the in-process object or a
 * Proxy. The Proxy writes the interface token and arguments into a Parcel, and Stub.onTransact
 * checks the token, reads them back in the same order, calls the abstract method a service
 * subclass supplies and writes the results. For the command call only the sizes of the output
 * arrays are sent; the stub allocates arrays of those sizes, lets the service fill them, and sends
 * their contents back into the caller's arrays.
 */
package android.binder.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL For the Extra App Service
 */
public interface IExtraApp extends IInterface{
    /**
     * Start App
     * 
     * @param packageName
     *            Package name of apk
     * @return Result of call
     * @throws RemoteException
     *             Exception during the remote call
     */
    public int start(String packageName) throws RemoteException;

    /**
     * Stops App
     * 
     * @param packageName
     *            Package name of apk
     * @return Result of call
     * @throws RemoteException
     *             Exception during the remote call
     */
    public int stop(String packageName) throws RemoteException;

    /**
     * Uninstalls App
     * 
     * @param packageName
     *            Package name of apk
     * @return Result of call
     * @throws RemoteException
     *             Exception during the remote call
     */
    public int uninstall(String packageName) throws RemoteException;

    /**
     * Executes RPC
     * 
     * @param cmd
     *            Call command
     * @param tag
     *            Call
     * @param cmdData
     *            Command data
     * @param cmdDataLength
     *            Command data length
     * @param resultData
     *            Result data
     * @param resultDataLength
     *            Result data length
     * @param status
     *            Result status
     * @return Result of the call
     * @throws RemoteException
     *             Exception during the remote call
     */
    public int transaction(int cmd, String tag, byte[] cmdData,
            int cmdDataLength, byte[] resultData, int resultDataLength,
            int[] status) throws RemoteException;
    
    /**
     * Receiving side of the contract: a service extends it and implements the four abstract
     * methods, while onTransact does all the Parcel decoding.
     */
    public abstract static class Stub extends Binder implements IExtraApp {
        private static final String DESCRIPTOR = "android.binder.aidl.IExtraApp";
        /**
         * Codes run in the order start, transaction, stop, uninstall, not the order the methods
         * are declared. What matters is that proxy and stub use the same values, so these numbers
         * must not change on one side only.
         */
        static final int TRANSACTION_start = Stub.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_transaction = Stub.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stop = Stub.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_uninstall = Stub.FIRST_CALL_TRANSACTION + 3;

        /**
         * attachInterface registers this object under DESCRIPTOR, so asInterface in the same
         * process returns it without a proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Proxy getter
         * 
         * @param ibinder
         *            IBinder object
         * @return IExtraApp implementation. Null if ibinder is null, the
         *         local object if it lives in this process, otherwise a
         *         client proxy
         */
        public static IExtraApp asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            // If we are local, we return the local object
            IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (iinterface != null && iinterface instanceof  IExtraApp) {
                return ( IExtraApp) iinterface;
            }
            // We are calling from a remote process, we get a client proxy
            return new IExtraApp.Stub.Proxy(ibinder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                // Through INTERFACE_TRANSACTION DESCRIPTOR can be got from a remote proxy
                reply.writeString(DESCRIPTOR);
                return true;

            case TRANSACTION_start: {
                data.enforceInterface(DESCRIPTOR);
                String appName = data.readString();
                int resultCode = this.start(appName);
                reply.writeNoException();
                reply.writeInt(resultCode);
                return true;
            }

            // Reads fields in the exact order the proxy writes them: command, tag, input bytes,
            // the caller's stated input length, output buffer size, an extra int, and status array
            // size.
            case TRANSACTION_transaction: {
                data.enforceInterface(DESCRIPTOR);
                int cmd = data.readInt();
                String tag = data.readString();
                // createByteArray yields a new array, or null when the proxy wrote a null cmdData.
                byte[] cmdData = data.createByteArray();
                int cmdDataLength = data.readInt();
                byte[] resultData;
                // Only the size of the output buffer is sent, not its contents. A negative size
                // (the proxy sends -1 for null) means no buffer; otherwise a zeroed array of that
                // size is made for the service to fill. For example, a caller's 64-byte buffer
                // arrives here as 64 and becomes new byte[64].
                int resultDataLength = data.readInt();
                if (resultDataLength < 0) {
                    resultData = null;
                } else {
                    resultData = new byte[resultDataLength];
                }
                // The int written after the output size is passed to the service as its sixth
                // argument.
                int flag = data.readInt();
                int[] result;
                // Same scheme for the status array: -1 gives null, and n gives a zeroed int[n].
                int statusLength = data.readInt();
                if (statusLength < 0) {
                    result = null;
                } else {
                    result = new int[statusLength];
                }
                int resultCode = this.transaction(cmd, tag, cmdData,
                        cmdDataLength, resultData, flag, result);
                // Reply layout is the no-exception header, the result code, the output bytes and
                // the status ints; the proxy reads them in this order.
                reply.writeNoException();
                reply.writeInt(resultCode);
                // writeByteArray and writeIntArray write a length of -1 for a null array, and
                // otherwise the length followed by the elements.
                reply.writeByteArray(resultData);
                reply.writeIntArray(result);
                return true;
            }

            case TRANSACTION_stop: {
                data.enforceInterface(DESCRIPTOR);
                String appName = data.readString();
                int resultCode = this.stop(appName);
                reply.writeNoException();
                reply.writeInt(resultCode);
                return true;
            }

            case TRANSACTION_uninstall: {
                data.enforceInterface(DESCRIPTOR);
                String appName = data.readString();
                int resultCode = this.uninstall(appName);
                reply.writeNoException();
                reply.writeInt(resultCode);
                return true;
            }

            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation used across processes. Each method blocks in transact with
         * flags 0 until the service replies, and recycles both Parcels in finally whatever the
         * outcome.
         */
        private static class Proxy implements IExtraApp {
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
            public int start(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int resultCode;
                try {
                    data.writeInterfaceToken(IExtraApp.Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    remote.transact(Stub.TRANSACTION_start, data, reply, 0);
                    reply.readException();
                    resultCode = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return resultCode;
            }

            @Override
            public int stop(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int resultCode;
                try {
                    data.writeInterfaceToken(IExtraApp.Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    remote.transact(Stub.TRANSACTION_stop, data, reply, 0);
                    reply.readException();
                    resultCode = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return resultCode;
            }

            @Override
            public int uninstall(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int resultCode;
                try {
                    data.writeInterfaceToken(IExtraApp.Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    remote.transact(Stub.TRANSACTION_uninstall, data, reply, 0);
                    reply.readException();
                    resultCode = reply.readInt();
                } finally {
                    reply.recycle();

                    data.recycle();

                }
                return resultCode;
            }

            /**
             * Results are copied into the caller's own arrays rather than returned as new ones, so
             * the caller reads the output from resultData and result after the call.
             */
            @Override
            public int transaction(int cmd, String tag, byte[] cmdData,
                    int cmdDataLength, byte[] resultData, int flag, int[] result)
                    throws RemoteException {
                int resultCode;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IExtraApp.Stub.DESCRIPTOR);
                    data.writeInt(cmd);
                    data.writeString(tag);
                    // cmdDataLength is sent on its own after the array and is not compared with
                    // cmdData.length here.
                    data.writeByteArray(cmdData);
                    data.writeInt(cmdDataLength);
                    // Sends -1 for a null output buffer and otherwise its length, so the stub can
                    // allocate a matching array; the buffer's current contents are not sent.
                    if (null == resultData) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(resultData.length);
                    }
                    data.writeInt(flag);
                    if (null == result) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(result.length);
                    }
                    remote.transact(Stub.TRANSACTION_transaction, data, reply, 0);
                    reply.readException();
                    resultCode = reply.readInt();
                    // readByteArray and readIntArray fill the given arrays in place. Parcel throws
                    // if the length in the reply differs from the array's length, which the sizes
                    // sent above keep equal.
                    reply.readByteArray(resultData);
                    reply.readIntArray(result);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return resultCode;
            };
        }
    }
}
