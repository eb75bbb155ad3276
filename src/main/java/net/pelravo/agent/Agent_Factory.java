/*
 * Builds an Agent from six providers: create stores them, and each get call asks every provider
 * for one value and hands the six values to newInstance, which passes them straight to the Agent
 * constructor. The class keeps no instance of its own, so every get returns a new Agent, and
 * sharing one Agent is left to whoever holds the factory (DaggerAgentComponent wraps it in
 * DoubleCheck). newInstance can also be called directly with ready-made dependencies, bypassing
 * the providers.
 */
package net.pelravo.agent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.pelravo.agent.feature.notifiers.turquoiseSqlReports.TurquoiseSqlReportsNotifier;
import net.pelravo.agent.feature.responders.approval.ApprovalResponder;
import net.pelravo.agent.feature.responders.query.QueryResponder;
import net.pelravo.agent.feature.responders.stats.StatsResponder;
import net.pelravo.agent.feature.responders.update.UpdateResponder;
import net.pelravo.model.TurquoiseAgentConfig;

/**
 * The singleton scope is only recorded here; nothing in this class enforces it, because get
 * constructs a fresh Agent on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Agent_Factory implements Factory<Agent> {
  private final Provider<TurquoiseAgentConfig> configProvider;

  private final Provider<StatsResponder> statsResponderProvider;

  private final Provider<QueryResponder> queryResponderProvider;

  private final Provider<ApprovalResponder> approvalResponderProvider;

  private final Provider<TurquoiseSqlReportsNotifier> turquoiseSqlReportsNotifierProvider;

  private final Provider<UpdateResponder> updateResponderProvider;

  // Private so that instances come only from create; the providers are stored as given and not
  // called until get.
  private Agent_Factory(Provider<TurquoiseAgentConfig> configProvider,
      Provider<StatsResponder> statsResponderProvider,
      Provider<QueryResponder> queryResponderProvider,
      Provider<ApprovalResponder> approvalResponderProvider,
      Provider<TurquoiseSqlReportsNotifier> turquoiseSqlReportsNotifierProvider,
      Provider<UpdateResponder> updateResponderProvider) {
    this.configProvider = configProvider;
    this.statsResponderProvider = statsResponderProvider;
    this.queryResponderProvider = queryResponderProvider;
    this.approvalResponderProvider = approvalResponderProvider;
    this.turquoiseSqlReportsNotifierProvider = turquoiseSqlReportsNotifierProvider;
    this.updateResponderProvider = updateResponderProvider;
  }

  @Override
  public Agent get() {
    // Providers are queried left to right in constructor-argument order, so the dependencies are
    // built in that order; if any provider throws, the later ones are never called and no Agent is
    // constructed.
    return newInstance(configProvider.get(), statsResponderProvider.get(), queryResponderProvider.get(), approvalResponderProvider.get(), turquoiseSqlReportsNotifierProvider.get(), updateResponderProvider.get());
  }

  public static Agent_Factory create(Provider<TurquoiseAgentConfig> configProvider,
      Provider<StatsResponder> statsResponderProvider,
      Provider<QueryResponder> queryResponderProvider,
      Provider<ApprovalResponder> approvalResponderProvider,
      Provider<TurquoiseSqlReportsNotifier> turquoiseSqlReportsNotifierProvider,
      Provider<UpdateResponder> updateResponderProvider) {
    return new Agent_Factory(configProvider, statsResponderProvider, queryResponderProvider, approvalResponderProvider, turquoiseSqlReportsNotifierProvider, updateResponderProvider);
  }

  // Does no lookup or caching, so a test or caller can build an Agent from its own objects without
  // any providers.
  public static Agent newInstance(TurquoiseAgentConfig config, StatsResponder statsResponder,
      QueryResponder queryResponder, ApprovalResponder approvalResponder,
      TurquoiseSqlReportsNotifier turquoiseSqlReportsNotifier, UpdateResponder updateResponder) {
    return new Agent(config, statsResponder, queryResponder, approvalResponder, turquoiseSqlReportsNotifier, updateResponder);
  }
}
