package com.solralio.utilities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the SDK's Parcelables: the parcel starts with the version of its layout, which a
 * subclass's fields follow.
 */
public abstract class BaseParcel implements Parcelable {

    /**
     * The version of the parcel layout this code writes.
     */
    public static final int PARCEL_VERSION = 1;

    private final int mParcelVersion;

    public BaseParcel() {
        mParcelVersion = PARCEL_VERSION;
    }

    /**
     * Reads the version the parcel was written with; without a parcel, the recommended version.
     */
    public BaseParcel(Parcel in, int recommendedParcelVersion) {
        mParcelVersion = in != null ? in.readInt() : recommendedParcelVersion;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mParcelVersion);
    }

    /**
     * Creator of a subclass, which reads its own fields: this base reads nothing and gives null.
     */
    public abstract static class ParcelCreator<T extends BaseParcel> implements Parcelable.Creator<T> {

        @Override
        public T createFromParcel(Parcel source) {
            return null;
        }

        public int getRecommendedParcelVersion() {
            return PARCEL_VERSION;
        }
    }
}
