/*
 * Main creates this through Factory with the config file path and asks it for the Agent to start.
 */
package net.pelravo.agent.di

import net.pelravo.agent.Agent
import net.pelravo.config.AgentConfigPath

interface AgentComponent {
    fun agent(): Agent

    interface Factory {
        fun create(agentConfigPath: AgentConfigPath): AgentComponent
    }
}
