/*
 * Records an approval of the request's SQL text only when the approver matches an entry of
 * githubApproverList exactly; otherwise require throws and Agent answers 400, as it does when
 * approver or sql is missing or not text.
 */
package net.pelravo.agent.feature.responders.approval

import javax.inject.Inject
import net.pelravo.approval.ApprovalManager
import net.pelravo.model.TurquoiseAgentConfig

class ApprovalResponder @Inject constructor(
    private val approvalManager: ApprovalManager,
    private val config: TurquoiseAgentConfig
) {
    fun respond(request: Map<String, Any?>): String {
        val approver = request["approver"] as String
        require(approver in config.githubApproverList) { "$approver is not one of ${config.githubApproverList}" }
        approvalManager.approve(request["sql"] as String, approver)
        return "approved"
    }
}
