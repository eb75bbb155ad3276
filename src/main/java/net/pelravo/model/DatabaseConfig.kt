/*
 * JDBC URL and credentials DatabaseEngine uses to open a new connection for each query.
 */
package net.pelravo.model

data class DatabaseConfig(
    val url: String,
    val user: String,
    val password: String
)
