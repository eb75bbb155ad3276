/*
 * Opens the SQLite file at the given path and makes sure the approval table exists, with the SQL
 * text as its primary key.
 */
package net.pelravo.approval.db

import java.sql.Connection
import java.sql.DriverManager

class ApprovalDatabase(file: String) {
    val connection: Connection = DriverManager.getConnection("jdbc:sqlite:$file").apply {
        createStatement().use {
            it.execute("CREATE TABLE IF NOT EXISTS approval (sql TEXT PRIMARY KEY, approver TEXT NOT NULL)")
        }
    }
}
