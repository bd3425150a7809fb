/*
 * Wraps a VaultContext's connection behind the session interfaces: execute hands off to
 * runWithLock, which starts a transaction chosen by the ExecutionMode, runs the block, marks
 * success only if the block returns, and always ends the transaction; withSessionLock prepares a
 * statement for one block and closes it afterwards.
 */
package unnamed

internal class DatabaseSessionHelper(internal val database: VaultContext) : FlowSink, ScopeHolder {
    override fun getSessionScope(): SessionScope = database

    override suspend fun getSessionState(): Any? {
        return database.connection.inTransaction()
    }

    override suspend fun <R> execute(
        type: ExecutionMode,
        block: suspend (SessionTransactionScope) -> R,
    ): R {
        return runWithLock(type, block)
    }

    override suspend fun <T> withSessionLock(sql: String, block: (SessionStatement) -> T): T {
        // use closes the prepared statement even when block throws.
        return database.prepare(sql).use { block(it) }
    }

    suspend fun <R> runWithLock(
        type: ExecutionMode,
        block: suspend (SessionTransactionScope) -> R,
    ): R {
        val connection = database.connection
        connection.inTransaction()
        when (type) {
            ExecutionMode.DEFERRED -> {
                // Read-only transaction through the hidden thread session API when it is reachable.
                if (TransactionalDatabase.beginTransactionMethod != null &&
                    TransactionalDatabase.threadSessionMethod != null
                ) {
                    val beginTransaction = TransactionalDatabase.beginTransactionMethod!!
                    val getThreadSession = TransactionalDatabase.threadSessionMethod!!
                    // checkNotNull throws IllegalStateException before any transaction begins if
                    // no thread session comes back.
                    val session = checkNotNull(getThreadSession.invoke(connection.sqliteDatabase))
                    beginTransaction.invoke(session, 0, null, 0, null)
                } else {
                    connection.beginTransaction()
                }
            }

            ExecutionMode.IMMEDIATE -> {
                // IMMEDIATE takes the non-exclusive begin, while EXCLUSIVE and the fallback
                // DEFERRED path share beginTransaction.
                connection.beginTransactionNonExclusive()
            }

            ExecutionMode.EXCLUSIVE -> {
                connection.beginTransaction()
            }
        }
        try {
            val result = block(SessionTransactionScope(this, 1))
            // Skipped when block throws, so endTransaction in finally then ends the transaction
            // without the success mark.
            connection.setTransactionSuccessful()
            return result
        } finally {
            connection.endTransaction()
            connection.inTransaction()
        }
    }
}
