package net.pelravo.model

/**
 * The webhook that receives the SQL reports, each report's SQL by its name, and how often they go.
 */
data class NotificationConfig(
    val url: String,
    val reports: Map<String, String>,
    val intervalMinutes: Long
)
