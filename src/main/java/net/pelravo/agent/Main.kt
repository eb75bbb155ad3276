/*
 * Takes exactly one argument, the config file path, exits with status 2 otherwise, then builds the
 * component from that path and starts the agent.
 */
package net.pelravo.agent

import kotlin.system.exitProcess
import net.pelravo.agent.di.DaggerAgentComponent
import net.pelravo.config.AgentConfigPath

fun main(args: Array<String>) {
    if (args.size != 1) {
        System.err.println("usage: java -jar agent.jar <config.json>")
        exitProcess(2)
    }
    DaggerAgentComponent.factory().create(AgentConfigPath(args[0])).agent().start()
}
