package net.pelravo.agent.device

import java.sql.DriverManager
import net.pelravo.model.DatabaseConfig

/**
 * Rows as maps of column label to value, or the update count for a statement that returns none.
 */
class DatabaseEngine(private val config: DatabaseConfig) {
    fun query(sql: String, params: List<Any?>): Any =
        DriverManager.getConnection(config.url, config.user, config.password).use { connection ->
            connection.prepareStatement(sql).use { statement ->
                params.forEachIndexed { i, param -> statement.setObject(i + 1, param) }
                if (!statement.execute()) return@use statement.updateCount
                val rows = statement.resultSet
                val columns = rows.metaData
                generateSequence {
                    if (rows.next()) (1..columns.columnCount).associate { columns.getColumnLabel(it) to rows.getObject(it) } else null
                }.toList()
            }
        }
}
