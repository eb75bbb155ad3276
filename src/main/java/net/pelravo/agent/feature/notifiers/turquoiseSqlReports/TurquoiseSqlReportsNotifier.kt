/*
 * Sends each configured SQL report to the webhook: for each entry of reports, in map order, it
 * runs the SQL without parameters and POSTs the environment name, report name and rows or update
 * count as JSON. A report failing at the database, the connection or with a non-2xx answer is
 * logged, and the loop moves on to the next.
 */
package net.pelravo.agent.feature.notifiers.turquoiseSqlReports

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.net.HttpURLConnection
import java.net.URL
import java.util.logging.Level
import java.util.logging.Logger
import javax.inject.Inject
import net.pelravo.agent.device.DatabaseEngine
import net.pelravo.model.TurquoiseAgentConfig

class TurquoiseSqlReportsNotifier @Inject constructor(
    private val databaseEngine: DatabaseEngine,
    private val config: TurquoiseAgentConfig
) {
    private val log = Logger.getLogger(TurquoiseSqlReportsNotifier::class.java.name)
    private val mapper = jacksonObjectMapper()

    fun sendReports() {
        val notification = config.notification ?: return
        for ((report, sql) in notification.reports) try {
            val rows = databaseEngine.query(sql, listOf())
            val connection = URL(notification.url).openConnection() as HttpURLConnection
            // Enabling output makes HttpURLConnection send a POST.
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use {
                mapper.writeValue(it, mapOf("environment" to config.environment.name, "report" to report, "rows" to rows))
            }
            // Reading responseCode completes the exchange; a status outside 200 to 299 throws into
            // the catch below.
            check(connection.responseCode in 200..299) { "the webhook answered ${connection.responseCode}" }
        } catch (e: Exception) {
            log.log(Level.WARNING, "report $report failed", e)
        }
    }
}
