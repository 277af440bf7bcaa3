package eu.quamera.lab.smartpos.sdk.client

/**
 * A builder was asked to build while a required value was unset.
 */
class IncompleteDataException : Exception("A required value was not set")

/**
 * A manager was asked to process before a callback was registered.
 */
class ManagerNotRegisteredException : Exception("The manager has no registered callback")

/**
 * [NetsClient.getInstance] was called while no client exists.
 */
class ClientNotCreatedException : Exception("No NetsClient has been created")

/**
 * A client was created while the previous one was not disposed.
 */
class ClientNotDisposedException : Exception("The previous NetsClient has not been disposed")
