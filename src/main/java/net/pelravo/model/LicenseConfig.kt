/*
 * One key string, carried in TurquoiseAgentConfig among the other config parts.
 */
package net.pelravo.model

data class LicenseConfig(
    val key: String
)
