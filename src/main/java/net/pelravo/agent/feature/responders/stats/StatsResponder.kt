/*
 * Answers a stats request with the current figures of the shared StatsProvider.
 */
package net.pelravo.agent.feature.responders.stats

import javax.inject.Inject
import net.pelravo.agent.device.StatsProvider

class StatsResponder @Inject constructor(private val statsProvider: StatsProvider) {
    fun respond() = statsProvider.stats()
}
