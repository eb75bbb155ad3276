/*
 * Serves the agent's requests and schedules its reports. start sets up file logging, schedules the
 * SQL reports when a notification is configured, and opens an HTTP server. Each request path names
 * a type, and respond hands the JSON request body to the matching responder. The result, or the
 * exception's message, goes back as JSON, and a successful update ends the process once its answer
 * is sent.
 */
package net.pelravo.agent

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.logging.FileHandler
import java.util.logging.Level
import java.util.logging.Logger
import java.util.logging.SimpleFormatter
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.system.exitProcess
import net.pelravo.agent.feature.notifiers.turquoiseSqlReports.TurquoiseSqlReportsNotifier
import net.pelravo.agent.feature.responders.approval.ApprovalResponder
import net.pelravo.agent.feature.responders.query.QueryResponder
import net.pelravo.agent.feature.responders.stats.StatsResponder
import net.pelravo.agent.feature.responders.update.UpdateResponder
import net.pelravo.model.TurquoiseAgentConfig

@Singleton
class Agent @Inject constructor(
    private val config: TurquoiseAgentConfig,
    private val statsResponder: StatsResponder,
    private val queryResponder: QueryResponder,
    private val approvalResponder: ApprovalResponder,
    private val turquoiseSqlReportsNotifier: TurquoiseSqlReportsNotifier,
    private val updateResponder: UpdateResponder
) {
    private val log = Logger.getLogger(Agent::class.java.name)
    private val mapper = jacksonObjectMapper()

    fun start() {
        val root = Logger.getLogger("")
        // With console logging off, every handler already on the root logger is removed, so
        // records go only to the file added next; true makes that file handler append rather than
        // overwrite.
        if (!config.logging.console) root.handlers.forEach(root::removeHandler)
        root.addHandler(FileHandler(config.logging.filename, true).apply { formatter = SimpleFormatter() })
        config.notification?.let {
            // Initial delay 0 sends the reports at once and then every intervalMinutes; a period
            // that is not positive makes scheduleAtFixedRate throw, which stops start before the
            // server opens.
            Executors.newSingleThreadScheduledExecutor()
                .scheduleAtFixedRate(turquoiseSqlReportsNotifier::sendReports, 0, it.intervalMinutes, TimeUnit.MINUTES)
        }
        // No executor is set, so the server handles requests one at a time on its own thread.
        val server = HttpServer.create(InetSocketAddress(config.environment.port), 0)
        server.createContext("/") { exchange ->
            val type = exchange.requestURI.path.trim('/')
            val (status, answer) = try {
                // The body must hold a JSON object, even {} when the responder needs nothing; an
                // empty body fails to parse and gets a 400.
                200 to respond(type, mapper.readValue(exchange.requestBody))
            } catch (e: Exception) {
                log.log(Level.WARNING, "$type failed", e)
                400 to mapOf("error" to e.message)
            }
            val body = mapper.writeValueAsBytes(answer)
            exchange.responseHeaders.set("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            // Runs only after the response stream is closed, so the caller gets updated before the
            // process stops.
            if (status == 200 && type == "update") exitProcess(0)
        }
        server.start()
        log.info("${config.environment.name}: listening on port ${config.environment.port}")
    }

    fun respond(type: String, request: Map<String, Any?>): Any = when (type) {
        "stats" -> statsResponder.respond()
        "query" -> queryResponder.respond(request)
        "approval" -> approvalResponder.respond(request)
        "update" -> updateResponder.respond(request)
        else -> throw IllegalArgumentException("unknown request type: $type")
    }
}
