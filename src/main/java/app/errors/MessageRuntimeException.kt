/*
 * Declares a RuntimeException subclass built only from a message string, passed unchanged to its
 * superclass.
 */
package app.errors

class MessageRuntimeException(message: String) : RuntimeException(message)
