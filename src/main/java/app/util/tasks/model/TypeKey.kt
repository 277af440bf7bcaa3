/*
 * Makes the keys TypeKey interface usable under the tasks model package.
 */
package app.util.tasks.model

typealias TypeKey<T> = app.util.tasks.keys.TypeKey<T>
