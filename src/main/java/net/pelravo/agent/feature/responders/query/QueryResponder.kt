/*
 * Runs SQL only when its exact text was approved, with its params optionally passed through the
 * crypto engine the request names.
 */
package net.pelravo.agent.feature.responders.query

import javax.inject.Inject
import javax.inject.Named
import net.pelravo.agent.device.CryptoEngine
import net.pelravo.agent.device.DatabaseEngine
import net.pelravo.approval.ApprovalManager
import net.pelravo.model.TurquoiseAgentConfig

class QueryResponder @Inject constructor(
    private val databaseEngine: DatabaseEngine,
    @Named("delphi") private val delphiCryptoEngine: CryptoEngine,
    private val defaultCryptoEngine: CryptoEngine,
    private val approvalManager: ApprovalManager,
    private val config: TurquoiseAgentConfig
) {
    fun respond(request: Map<String, Any?>): Any {
        val sql = request["sql"] as String
        require(approvalManager.isApproved(sql)) { "not approved: ask one of ${config.githubApproverList} to approve it" }
        // A missing crypto leaves params untouched; any name other than delphi or default fails.
        val cryptoEngine = when (val crypto = request["crypto"]) {
            null -> null
            "delphi" -> delphiCryptoEngine
            "default" -> defaultCryptoEngine
            else -> throw IllegalArgumentException("unknown crypto: $crypto")
        }
        // Without crypto the params reach setObject as Jackson parsed them; with one, each becomes
        // text first, so 42 is encrypted as the text 42 and null as the text null.
        val params = (request["params"] as List<*>?).orEmpty().map { cryptoEngine?.encrypt("$it") ?: it }
        return databaseEngine.query(sql, params)
    }
}
