/*
 * Wires together the objects that produce an Agent from an AgentConfigPath. factory().create
 * rejects a null path, creates fresh module instances and builds AgentComponentImpl, whose
 * initialize assigns each provider only after the providers it depends on. Providers wrapped in
 * DoubleCheck (config, stats provider, approval database, approval manager and Agent) build their
 * object at most once per component and share it. The other providers build a new object on every
 * get. Nothing is constructed until agent() is first called.
 */
package net.pelravo.agent.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.pelravo.agent.Agent;
import net.pelravo.agent.Agent_Factory;
import net.pelravo.agent.device.CryptoEngine;
import net.pelravo.agent.device.DatabaseEngine;
import net.pelravo.agent.device.StatsProvider;
import net.pelravo.agent.di.modules.DeviceModule;
import net.pelravo.agent.di.modules.DeviceModule_ProvideDbEngineFactory;
import net.pelravo.agent.di.modules.DeviceModule_ProvideDefaultCryptoEngineFactory;
import net.pelravo.agent.di.modules.DeviceModule_ProvideDelphiCryptoEngineFactory;
import net.pelravo.agent.di.modules.DeviceModule_ProvideStatsProviderFactory;
import net.pelravo.agent.feature.notifiers.turquoiseSqlReports.TurquoiseSqlReportsNotifier;
import net.pelravo.agent.feature.notifiers.turquoiseSqlReports.TurquoiseSqlReportsNotifier_Factory;
import net.pelravo.agent.feature.responders.approval.ApprovalResponder;
import net.pelravo.agent.feature.responders.approval.ApprovalResponder_Factory;
import net.pelravo.agent.feature.responders.query.QueryResponder;
import net.pelravo.agent.feature.responders.query.QueryResponder_Factory;
import net.pelravo.agent.feature.responders.stats.StatsResponder;
import net.pelravo.agent.feature.responders.stats.StatsResponder_Factory;
import net.pelravo.agent.feature.responders.update.UpdateResponder_Factory;
import net.pelravo.approval.ApprovalDatabaseModule;
import net.pelravo.approval.ApprovalDatabaseModule_ProvideApprovalDatabaseFactory;
import net.pelravo.approval.ApprovalManager;
import net.pelravo.approval.ApprovalManager_Factory;
import net.pelravo.approval.db.ApprovalDatabase;
import net.pelravo.config.AgentConfigPath;
import net.pelravo.config.ConfigModule;
import net.pelravo.config.ConfigModule_ProvideConfigFactory;
import net.pelravo.model.TurquoiseAgentConfig;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAgentComponent {
  private DaggerAgentComponent() {
  }

  // Entry point: the only way to obtain a component, since the outer class cannot be instantiated.
  public static AgentComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AgentComponent.Factory {
    @Override
    public AgentComponent create(AgentConfigPath agentConfigPath) {
      // A null path fails here at component creation instead of later, when the config is first
      // loaded.
      Preconditions.checkNotNull(agentConfigPath);
      // New module objects per component, so two components built from different paths share no
      // module state.
      return new AgentComponentImpl(new DeviceModule(), new ConfigModule(), new ApprovalDatabaseModule(), agentConfigPath);
    }
  }

  private static final class AgentComponentImpl implements AgentComponent {
    private final AgentComponentImpl agentComponentImpl = this;

    Provider<AgentConfigPath> agentConfigPathProvider;

    Provider<TurquoiseAgentConfig> provideConfigProvider;

    Provider<StatsProvider> provideStatsProvider;

    Provider<StatsResponder> statsResponderProvider;

    Provider<DatabaseEngine> provideDbEngineProvider;

    Provider<CryptoEngine> provideDelphiCryptoEngineProvider;

    Provider<CryptoEngine> provideDefaultCryptoEngineProvider;

    Provider<ApprovalDatabase> provideApprovalDatabaseProvider;

    Provider<ApprovalManager> approvalManagerProvider;

    Provider<QueryResponder> queryResponderProvider;

    Provider<ApprovalResponder> approvalResponderProvider;

    Provider<TurquoiseSqlReportsNotifier> turquoiseSqlReportsNotifierProvider;

    Provider<Agent> agentProvider;

    AgentComponentImpl(DeviceModule deviceModuleParam, ConfigModule configModuleParam,
        ApprovalDatabaseModule approvalDatabaseModuleParam,
        AgentConfigPath agentConfigPathParam) {
      initialize(deviceModuleParam, configModuleParam, approvalDatabaseModuleParam, agentConfigPathParam);
    }

    private void initialize(final DeviceModule deviceModuleParam,
        final ConfigModule configModuleParam,
        final ApprovalDatabaseModule approvalDatabaseModuleParam,
        final AgentConfigPath agentConfigPathParam) {
      // Wraps the caller's path so it can be passed where a provider is expected; every get
      // returns that same object.
      this.agentConfigPathProvider = InstanceFactory.create(agentConfigPathParam);
      // The config is loaded from the path on the first get and then cached; every later consumer
      // in this component sees the same TurquoiseAgentConfig.
      this.provideConfigProvider = DoubleCheck.provider(ConfigModule_ProvideConfigFactory.create(configModuleParam, agentConfigPathProvider));
      this.provideStatsProvider = DoubleCheck.provider(DeviceModule_ProvideStatsProviderFactory.create(deviceModuleParam));
      // Not cached, so each get creates a new StatsResponder, but all of them receive the single
      // cached StatsProvider.
      this.statsResponderProvider = StatsResponder_Factory.create(provideStatsProvider);
      // Not cached: each get calls the module method again, so database engines are not shared
      // through this provider.
      this.provideDbEngineProvider = DeviceModule_ProvideDbEngineFactory.create(deviceModuleParam, provideConfigProvider);
      // Two CryptoEngine providers exist side by side; this one depends on the config, the next
      // does not, and QueryResponder receives both in this order.
      this.provideDelphiCryptoEngineProvider = DeviceModule_ProvideDelphiCryptoEngineFactory.create(deviceModuleParam, provideConfigProvider);
      this.provideDefaultCryptoEngineProvider = DeviceModule_ProvideDefaultCryptoEngineFactory.create(deviceModuleParam);
      // One approval database per component, built from the config on first use.
      this.provideApprovalDatabaseProvider = DoubleCheck.provider(ApprovalDatabaseModule_ProvideApprovalDatabaseFactory.create(approvalDatabaseModuleParam, provideConfigProvider));
      // Cached so that QueryResponder and ApprovalResponder, which both take this provider, work
      // against the same ApprovalManager.
      this.approvalManagerProvider = DoubleCheck.provider(ApprovalManager_Factory.create(provideApprovalDatabaseProvider));
      this.queryResponderProvider = QueryResponder_Factory.create(provideDbEngineProvider, provideDelphiCryptoEngineProvider, provideDefaultCryptoEngineProvider, approvalManagerProvider, provideConfigProvider);
      this.approvalResponderProvider = ApprovalResponder_Factory.create(approvalManagerProvider, provideConfigProvider);
      this.turquoiseSqlReportsNotifierProvider = TurquoiseSqlReportsNotifier_Factory.create(provideDbEngineProvider, provideConfigProvider);
      // The UpdateResponder factory is created inline because nothing else depends on it; caching
      // the Agent means its responders and notifier are built only once, on the first agent()
      // call.
      this.agentProvider = DoubleCheck.provider(Agent_Factory.create(provideConfigProvider, statsResponderProvider, queryResponderProvider, approvalResponderProvider, turquoiseSqlReportsNotifierProvider, UpdateResponder_Factory.create()));
    }

    @Override
    public Agent agent() {
      // The first call triggers construction of the whole graph; later calls return the same
      // cached Agent.
      return agentProvider.get();
    }
  }
}
