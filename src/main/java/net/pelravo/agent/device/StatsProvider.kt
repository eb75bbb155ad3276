/*
 * Reports host figures: processor count, system load average (negative where unavailable), free
 * bytes on the working directory's partition, and whole seconds since creation, truncated so 1.9
 * seconds reads 1.
 */
package net.pelravo.agent.device

import java.io.File
import java.lang.management.ManagementFactory

class StatsProvider {
    private val started = System.nanoTime()

    fun stats() = mapOf(
        "processors" to Runtime.getRuntime().availableProcessors(),
        "loadAverage" to ManagementFactory.getOperatingSystemMXBean().systemLoadAverage,
        "freeDiskBytes" to File(".").freeSpace,
        "uptimeSeconds" to (System.nanoTime() - started) / 1_000_000_000
    )
}
