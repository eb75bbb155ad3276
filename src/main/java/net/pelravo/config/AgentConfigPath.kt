/*
 * Path of the JSON config file, from which ConfigModule reads the agent's config.
 */
package net.pelravo.config

data class AgentConfigPath(
    val path: String
)
