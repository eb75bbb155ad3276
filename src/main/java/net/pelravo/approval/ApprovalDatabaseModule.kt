/*
 * Provides one ApprovalDatabase per component, so all approval reads and writes share its single
 * SQLite connection to approverFile.
 */
package net.pelravo.approval

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import net.pelravo.approval.db.ApprovalDatabase
import net.pelravo.model.TurquoiseAgentConfig

@Module
class ApprovalDatabaseModule {
    @Provides
    @Singleton
    fun provideApprovalDatabase(config: TurquoiseAgentConfig) = ApprovalDatabase(config.approverFile)
}
