/*
 * Tests the agent end to end: the companion object starts one agent for the whole class on
 * temporary files, a free port and a local webhook that queues each report it receives. Tests
 * reach it over HTTP through post or by calling respond directly, and they share its approval and
 * application databases.
 */
package net.pelravo.agent

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.*
import java.net.http.*
import java.nio.file.Files
import java.util.concurrent.*
import kotlin.test.*
import net.pelravo.agent.di.DaggerAgentComponent
import net.pelravo.agent.di.modules.DeviceModule
import net.pelravo.config.AgentConfigPath
import net.pelravo.model.*

class AgentTest {
    companion object {
        val mapper = jacksonObjectMapper()
        val dir = Files.createTempDirectory("agent").toFile()
        val reports = LinkedBlockingQueue<Map<String, Any?>>()
        val webhook = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Answers each report 200 with no body; -1 tells sendResponseHeaders there is none.
            createContext("/") { reports.add(mapper.readValue(it.requestBody)); it.sendResponseHeaders(200, -1) }
            start()
        }
        /**
         * The linkedMapOf puts broken, whose table does not exist, before tables; with a 60-minute
         * interval, only the run at start happens during the tests.
         */
        val config = TurquoiseAgentConfig(
            DatabaseConfig("jdbc:sqlite:$dir/app.db", "", ""),
            NotificationConfig("http://127.0.0.1:${webhook.address.port}/", linkedMapOf("broken" to "SELECT * FROM missing", "tables" to "SELECT name FROM sqlite_master"), 60),
            "stubs/rsa-encryptor", EnvironmentConfig("test", ServerSocket(0).use { it.localPort }), LicenseConfig(""),
            LogConfig("$dir/agent.log", false), "$dir/approvals.db", listOf("alice")
        )
        val agent = File(dir, "agent.json").let {
            mapper.writeValue(it, config)
            // Writes the config as JSON and builds the agent the way Main does, so reading the
            // config file is exercised too.
            DaggerAgentComponent.factory().create(AgentConfigPath(it.path)).agent().apply { start() }
        }
    }

    // Sends {} because the agent parses every body as a JSON object; returns the status with the
    // parsed answer.
    fun post(type: String) = HttpClient.newHttpClient().send(
        HttpRequest.newBuilder(URI("http://127.0.0.1:${config.environment.port}/$type")).POST(HttpRequest.BodyPublishers.ofString("{}")).build(),
        HttpResponse.BodyHandlers.ofString()
    ).let { it.statusCode() to mapper.readValue<Map<String, Any?>>(it.body()) }

    @Test
    fun `answers stats over HTTP and an unknown type with an error, logging to the file`() {
        assertEquals(setOf("processors", "loadAverage", "freeDiskBytes", "uptimeSeconds"), post("stats").second.keys)
        assertEquals(400 to mapOf("error" to "unknown request type: nope"), post("nope"))
        // The start message reaches the file because the file handler is added before start logs
        // it.
        assertTrue(File(config.logging.filename).readText().contains("listening on port"))
    }

    @Test
    fun `runs only approved SQL, each param through the engine that crypto names`() {
        val create = mapOf("sql" to "CREATE TABLE secret (value TEXT)")
        // Unapproved SQL fails with a message naming the approver list, and an approver outside
        // that list is refused.
        assertTrue(assertFailsWith<IllegalArgumentException> { agent.respond("query", create) }.message!!.contains("[alice]"))
        assertFailsWith<IllegalArgumentException> { agent.respond("approval", create + ("approver" to "mallory")) }
        val insert = "INSERT INTO secret VALUES (?)"
        val select = "SELECT value FROM secret WHERE value <> ?"
        for (sql in listOf(create["sql"], insert, select)) agent.respond("approval", mapOf("sql" to sql, "approver" to "alice"))
        // DDL makes execute return false, so the update count 0 comes back; the delphi insert then
        // reports 1 row.
        assertEquals(0, agent.respond("query", create))
        assertEquals(1, agent.respond("query", mapOf("sql" to insert, "params" to listOf("bob"), "crypto" to "delphi")))
        agent.respond("query", mapOf("sql" to insert, "params" to listOf("abc"), "crypto" to "default"))
        val sha256 = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"
        // Expects the select, filtering on sha256 without crypto, to leave only the row stored
        // through delphi; this holds only when the executable gives the same output for the same
        // input.
        val rsa = DeviceModule().provideDelphiCryptoEngine(config).encrypt("bob")
        assertEquals(listOf(mapOf("value" to rsa)), agent.respond("query", mapOf("sql" to select, "params" to listOf(sha256))))
        // The command false exits non-zero, so the engine's check throws IllegalStateException.
        assertFailsWith<IllegalStateException> { DeviceModule().provideDelphiCryptoEngine(config.copy(rsaEncryptorExecutable = "false")).encrypt("x") }
    }

    @Test
    fun `refuses an update when the classes do not come from a jar`() {
        // UpdateResponder's classes are expected to come from a directory here, so require fails
        // before the url on port 1 is opened.
        assertFailsWith<IllegalArgumentException> { agent.respond("update", mapOf("url" to "http://127.0.0.1:1/agent.jar")) }
    }

    @Test
    fun `sends the reports at start, past one that fails`() {
        // Waits up to 20 seconds; broken fails before posting, so tables is the first report
        // queued, and !! fails the test when none arrives.
        val report = reports.poll(20, TimeUnit.SECONDS)!!
        assertEquals(listOf("test", "tables"), listOf(report["environment"], report["report"]))
    }
}
