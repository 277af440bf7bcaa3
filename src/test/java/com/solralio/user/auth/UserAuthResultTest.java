/*
 * Checks that UserAuthResult survives being written to and read from an Android Parcel, including
 * how null roles and a missing message come back.
 */
package com.solralio.user.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.solralio.commerce.entities.Employee;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAuthResultTest {

    private static UserAuthResult throughParcel(UserAuthResult result) {
        Parcel parcel = Parcel.obtain();
        try {
            result.writeToParcel(parcel, 0);
            // Writing leaves the position at the end, so it is rewound to 0 before the CREATOR
            // reads from the start.
            parcel.setDataPosition(0);
            return UserAuthResult.CREATOR.createFromParcel(parcel);
        } finally {
            // recycle runs in finally, so the parcel goes back to the pool even when reading
            // throws.
            parcel.recycle();
        }
    }

    @Test
    public void aLoginResultCrossesAParcel() {
        UserAuthResult read = throughParcel(new UserAuthResult(UserAuthResult.STATUS_SUCCESS, "Welcome",
                new Employee.Roles[] {Employee.Roles.MANAGER, null, Employee.Roles.CASHIER}));

        assertEquals(UserAuthResult.STATUS_SUCCESS, read.getStatusType());
        assertEquals("Welcome", read.getMessage());
        // The null role is dropped on the way, and the others keep their order.
        assertArrayEquals(new Employee.Roles[] {Employee.Roles.MANAGER, Employee.Roles.CASHIER}, read.getRoles());
    }

    @Test
    public void aResultWithoutMessageOrRolesComesBackWithNoRoles() {
        UserAuthResult read = throughParcel(new UserAuthResult(UserAuthResult.STATUS_USER_LOCKOUT));

        assertEquals(UserAuthResult.STATUS_USER_LOCKOUT, read.getStatusType());
        assertNull(read.getMessage());
        // Missing roles come back as an empty array, not null.
        assertEquals(0, read.getRoles().length);
    }
}
