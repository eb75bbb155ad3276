/*
 * Supplies the device objects: a DatabaseEngine built from the database config, two CryptoEngines
 * told apart by the delphi name, and one StatsProvider per component.
 */
package net.pelravo.agent.di.modules

import dagger.Module
import dagger.Provides
import java.security.MessageDigest
import javax.inject.Named
import javax.inject.Singleton
import net.pelravo.agent.device.CryptoEngine
import net.pelravo.agent.device.DatabaseEngine
import net.pelravo.agent.device.StatsProvider
import net.pelravo.model.TurquoiseAgentConfig

@Module
class DeviceModule {
    @Provides
    fun provideDbEngine(config: TurquoiseAgentConfig) = DatabaseEngine(config.database)

    @Provides
    @Named("delphi")
    fun provideDelphiCryptoEngine(config: TurquoiseAgentConfig) = CryptoEngine { text ->
        val process = ProcessBuilder(config.rsaEncryptorExecutable, text)
            .redirectError(ProcessBuilder.Redirect.INHERIT).start()
        // Standard output is read to its end before waitFor, so a process that writes more than
        // the pipe holds cannot block waiting for a reader; a non-zero exit throws
        // IllegalStateException.
        val output = process.inputStream.reader().readText()
        check(process.waitFor() == 0) { "${config.rsaEncryptorExecutable} exited with ${process.exitValue()}" }
        output.trim()
    }

    @Provides
    fun provideDefaultCryptoEngine() = CryptoEngine { text ->
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    @Provides
    @Singleton
    fun provideStatsProvider() = StatsProvider()
}
