/*
 * Reads the JSON config file once per component into TurquoiseAgentConfig; a file that does not
 * parse or lacks a required field throws when the config is first needed.
 */
package net.pelravo.config

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Singleton
import net.pelravo.model.TurquoiseAgentConfig

@Module
class ConfigModule {
    @Provides
    @Singleton
    fun provideConfig(agentConfigPath: AgentConfigPath): TurquoiseAgentConfig =
        jacksonObjectMapper().readValue(File(agentConfigPath.path))
}
