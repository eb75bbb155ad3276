/*
 * Holds a log file name and a flag for console logging.
 */
package net.pelravo.model

data class LogConfig(
    val filename: String,
    val console: Boolean
)
