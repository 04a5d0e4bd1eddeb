/*
 * Creates a new SessionRepository on every get, reading the EventTracker, SessionConfig and Store
 * providers at that moment rather than when the factory is built; ScopedComponentImpl supplies
 * eventTrackerProvider, sessionConfigFactory and storeProvider and wraps the factory in
 * CachedProvider.of.
 */
package app.di.graph;

import core.EventTracker;

import inject.ProviderFactory;

import module.SessionConfig;
import module.SessionRepository;

import provide.ValueProvider;

import store.Store;

public final class SessionRepositoryFactory implements ProviderFactory {

    public final ValueProvider<EventTracker> analyticsProvider;
    public final ValueProvider<SessionConfig> configProvider;
    public final ValueProvider<Store> storeProvider;

    @Override
    public final Object get() {
        return new SessionRepository(this.analyticsProvider.get(), this.configProvider.get(), this.storeProvider.get());
    }

    public SessionRepositoryFactory(ValueProvider<EventTracker> analyticsProvider, ValueProvider<SessionConfig> configProvider, ValueProvider<Store> storeProvider) {
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
    }

}
