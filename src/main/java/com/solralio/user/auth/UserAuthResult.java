/*
 * Carries the outcome of a user authentication, which is a status code, an optional message and
 * employee roles, as a Parcelable. Roles are written as enum names and parsed back, and null,
 * empty and unrecognized names are dropped on the way. CREATOR first lets BaseParcel's creator
 * build the object and falls back to the Parcel constructor with the recommended parcel version.
 * The constructor reads fields in the same order writeToParcel writes them, after the base class's
 * data.
 */
package com.solralio.user.auth;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.solralio.commerce.entities.Employee;
import com.solralio.utilities.BaseParcel;

import java.util.ArrayList;
import java.util.List;

public class UserAuthResult extends BaseParcel implements Parcelable {

    /**
     * Values 0 to 7 stored in mStatusType and returned by getStatusType.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_ERROR = 1;
    public static final int STATUS_NOT_SUPPORTED = 2;
    public static final int STATUS_TIMEOUT = 3;
    public static final int STATUS_USER_NOT_SETUP = 4;
    public static final int STATUS_AUNTENTICATION_FAILED = 5;
    public static final int STATUS_USER_LOCKOUT = 6;
    public static final int STATUS_USER_CANCEL = 7;

    //-------------------------------------------------------------------------------------------
    // Deprecated result types
    //-------------------------------------------------------------------------------------------
    @Deprecated
    public static final int STATUS_PASSCODE_NOT_SETUP = 4;
    /**
     * These deprecated constants reuse values 4 and 5, so STATUS_PASSCODE_NOT_SETUP equals
     * STATUS_USER_NOT_SETUP and STATUS_PASSCODE_INVALID equals STATUS_AUNTENTICATION_FAILED.
     */
    @Deprecated
    public static final int STATUS_PASSCODE_INVALID = 5;

    private static final String TAG = UserAuthResult.class.getSimpleName();

    private final int mStatusType;
    private final String mMessage;
    private final Employee.Roles[] mRoles;

    public UserAuthResult(int statusType, String message, Employee.Roles[] roles) {
        mStatusType = statusType;
        mMessage = message;
        mRoles = roles;
    }

    public UserAuthResult(int statusType){
        this(statusType, null, null);
    }

    public UserAuthResult(Parcel in, int recommendedParcelVersion) {
        super(in, recommendedParcelVersion);
        // A null parcel gives STATUS_ERROR with a null message and null roles.
        if (in != null) {
            mStatusType = in.readInt();
            mMessage = in.readString();
            // The read order has to match writeToParcel exactly: the status int, then the message
            // string, then the role-name array.
            mRoles = getEnumRoles(in.createStringArray());
        } else {
            mStatusType = STATUS_ERROR;
            mMessage = null;
            mRoles = null;
        }
    }

    /***
     * Flatten this object into a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mStatusType);
        dest.writeString(mMessage);
        // Null or empty roles are written as an empty array, so a result read back from a parcel
        // holds an empty roles array rather than null.
        dest.writeStringArray(getStringRoles(mRoles));
    }

    protected static String[] getStringRoles(Employee.Roles[] roles){
        if(roles != null && roles.length != 0){
            List<String> strRoles = new ArrayList<>();
            for (Employee.Roles role : roles) {
                // Null entries are skipped, so [A, null, B] produces two names.
                if(role != null) {
                    strRoles.add(role.name());
                }
            }
            return strRoles.toArray(new String[0]);
        }
        return new String[0];
    }

    protected static Employee.Roles[] getEnumRoles(String[] strRoles){

        if(strRoles != null && strRoles.length != 0){

            List<Employee.Roles> roles = new ArrayList<>();
            for (String strRole : strRoles) {
                // Null or empty strings are skipped; a name that matches no Roles constant is
                // logged and dropped, and the rest of the array is still parsed.
                if(!TextUtils.isEmpty(strRole)) {
                    try {
                        roles.add(Employee.Roles.valueOf(strRole));
                    } catch (IllegalArgumentException e) {
                        Log.d(TAG, "Error: " + strRole + " : " + e.getMessage());
                    }
                }
            }

            return roles.toArray(new Employee.Roles[0]);
        }
        return new Employee.Roles[0];
    }

    public static final Parcelable.Creator<UserAuthResult> CREATOR =
            new BaseParcel.ParcelCreator<UserAuthResult>() {
                @Override
                public UserAuthResult createFromParcel(Parcel source) {
                    // If the base creator already produced a UserAuthResult, that object is
                    // returned as is; otherwise a new one is built from source.
                    BaseParcel baseParcel = super.createFromParcel(source);
                    if(baseParcel != null && UserAuthResult.class.isInstance(baseParcel)){
                        return (UserAuthResult)baseParcel;
                    }
                    return new UserAuthResult(source, getRecommendedParcelVersion());
                }


                @Override
                public UserAuthResult[] newArray(int size) {
                    return new UserAuthResult[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMessage() {
        return mMessage;
    }

    public Employee.Roles[] getRoles() {
        return mRoles;
    }

    public int getStatusType() {
        return mStatusType;
    }
}
