package net.pelravo.model

/**
 * The name of this installation, sent with each report, and the port the agent listens on.
 */
data class EnvironmentConfig(
    val name: String,
    val port: Int
)
