/*
 * Lets a type give its name through getName.
 */
package app.util;

public interface Named {
    String getName();
}
