/*
 * Replaces the agent's own jar with the file at the request's url, downloading first to name.new
 * beside the jar and then moving it over, so a failed download leaves the jar unchanged; classes
 * loaded from a directory are refused.
 */
package net.pelravo.agent.feature.responders.update

import java.io.File
import java.net.URL
import java.nio.file.Files
import java.nio.file.StandardCopyOption.REPLACE_EXISTING
import javax.inject.Inject

class UpdateResponder @Inject constructor() {
    fun respond(request: Map<String, Any?>): String {
        val jar = File(javaClass.protectionDomain.codeSource.location.toURI()).toPath()
        require(Files.isRegularFile(jar)) { "not running from a jar: $jar" }
        val download = jar.resolveSibling("${jar.fileName}.new")
        URL(request["url"] as String).openStream().use { Files.copy(it, download, REPLACE_EXISTING) }
        Files.move(download, jar, REPLACE_EXISTING)
        return "updated"
    }
}
