/*
 * Makes app.core.Logger2 usable under the app.logging package name.
 */
package app.logging

typealias Logger2 = app.core.Logger2
