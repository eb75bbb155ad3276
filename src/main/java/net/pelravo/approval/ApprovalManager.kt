/*
 * Keeps approvals keyed by exact SQL text on the shared connection: approving the same text again
 * replaces its approver, and isApproved is true when that text has a row; text differing in
 * spacing or case counts as another statement.
 */
package net.pelravo.approval

import javax.inject.Inject
import javax.inject.Singleton
import net.pelravo.approval.db.ApprovalDatabase

@Singleton
class ApprovalManager @Inject constructor(private val approvalDatabase: ApprovalDatabase) {
    fun approve(sql: String, approver: String) {
        approvalDatabase.connection.prepareStatement("INSERT OR REPLACE INTO approval VALUES (?, ?)").use {
            it.setString(1, sql)
            it.setString(2, approver)
            it.executeUpdate()
        }
    }

    fun isApproved(sql: String) =
        approvalDatabase.connection.prepareStatement("SELECT 1 FROM approval WHERE sql = ?").use {
            it.setString(1, sql)
            it.executeQuery().next()
        }
}
