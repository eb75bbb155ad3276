/*
 * Immutable settings bundle for database, license, logging and approvers; notification is the only
 * field allowed to be null.
 */
package net.pelravo.model

data class TurquoiseAgentConfig(
    val database: DatabaseConfig,
    val notification: NotificationConfig?,
    val rsaEncryptorExecutable: String,
    val environment: EnvironmentConfig,
    val license: LicenseConfig,
    val logging: LogConfig,
    val approverFile: String,
    val githubApproverList: List<String>,
)
