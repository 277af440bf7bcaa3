package com.solralio.commerce.entities;

/**
 * An employee of the merchant.
 */
public class Employee {

    /**
     * The roles an employee may have.
     */
    public enum Roles {
        CASHIER, SUPERVISOR, MANAGER, ADMINISTRATOR
    }
}
