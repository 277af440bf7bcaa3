package com.solralio.platform.connection;

import android.content.Context;

import com.solralio.payment_sdk.ConnectionStatus;
import com.solralio.platform.LogLevel;
import com.solralio.platform.logger.Logger;

import java.util.EnumSet;

/*
Base class for platform connection
 */

public abstract class AndroidConnection<T> {
    public interface Callback<T> {

        /*
        notifies about a connection status change
         */
        void connectionChanged(EnumSet<ConnectionStatus> set, T object);

        /*
        notifies about new platform connection candidate. E.g. new bluetooth or usb device
         */
        void deviceFound(T device);

        /*
        notifies about platform connection candidate lost. E.g. bluetooth or usb device no longer available
         */
        void deviceLost(T device);
    }

    private Callback<T> mCallback;
    private long mCppPointer;
    private T mDevice;
    private int mStatus;

    protected native void nativeSetError(int error, long pointer);

    protected native void nativeSetStatus(int status, long pointer);

    /**
     * No native pointer is set here, so status and error changes are only logged as warnings.
     */
    public AndroidConnection() {
    }

    public AndroidConnection(long pointer) {
        this.mCppPointer = pointer;
    }

    /**
     *
     * @param newStatus new status of the connection. this function changes the state only if
     * newStatus is different from the current state of the connection.
     */
    protected void setStatus(int newStatus) {
        // Repeating the current status does nothing, so on a fresh object setStatus(0) is ignored
        // because mStatus starts at 0.
        if (this.mStatus != newStatus) {
            Logger.log(LogLevel.LOG_TRACE, "status changed to: " + newStatus);
            // The new status is stored even when no native pointer exists, so repeating it later
            // will not reach native code.
            this.mStatus = newStatus;
            // The pointer is read once so the zero check and the native call use the same value.
            long pointer = this.mCppPointer;
            if (pointer != 0) {
                nativeSetStatus(newStatus, pointer);
            } else {
                Logger.log(LogLevel.LOG_WARN, "Android Connection missing native pointer value");
            }

        }
    }

    protected void setError(ConnectionError error) {
        if (this.mCppPointer != 0) {
            // The enum ordinal is the code native code receives, so reordering ConnectionError
            // constants changes what it sees.
            nativeSetError(error.ordinal(), this.mCppPointer);
        } else {

            Logger.log(LogLevel.LOG_WARN, "Android Connection missing native pointer value");
        }
    }

    /**
     * forwards a found device to the registered callback, if any
     */
    protected void notifyDeviceFound(T device) {
        // The callback is copied once so the null check and the call use the same reference.
        Callback<T> callback = this.mCallback;
        if (callback != null) {
            callback.deviceFound(device);
        }
    }

    /**
     * forwards a lost device to the registered callback, if any
     */
    protected void notifyDeviceLost(T device) {
        Callback<T> callback = this.mCallback;
        if (callback != null) {
            callback.deviceLost(device);
        }
    }

    /**
     * forwards a connection status change to the registered callback, if any
     */
    protected void notifyConnectionChanged(EnumSet<ConnectionStatus> status, T connection) {
        Callback<T> callback = this.mCallback;
        if (callback != null) {
            callback.connectionChanged(status, connection);
        }
    }

    public void discover(Context context, Callback<T> callback) {
        // The notify methods forward nothing until a callback has been stored here.
        this.mCallback = callback;
    }

    public abstract boolean isActive(Context context);

    public abstract void cancelDiscovery();

    public abstract void selectDevice(T device);

    protected Callback<T> getCallback() {
        return this.mCallback;
    }

    protected long getCppPointer() {
        return this.mCppPointer;
    }

    protected T getDevice() {
        return this.mDevice;
    }

    protected void setDevice(T device) {
        this.mDevice = device;
    }

    protected int getStatus() {
        return this.mStatus;
    }
}
