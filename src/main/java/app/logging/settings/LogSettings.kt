/*
 * Makes the client's LogSettings class usable under app.logging.settings.
 */
package app.logging.settings

typealias LogSettings = app.client.log.LogSettings
