/*
 * Wires a hand-built dependency graph in three levels: AppComponent turns an AppModule and a
 * Context into app-wide providers, ScopedComponentImpl builds a larger per-scope set from a
 * ScopedModule, a themed context and four app-wide values, and ChildComponentImpl adds view-scope
 * providers over a finished ScopedComponentImpl. Each provider is a factory, mostly wrapped by
 * CachedProvider.of, that takes other providers as dependencies, so assignment order decides what
 * each factory gets. Two DelegateProvider registries stand in for providers not built yet and are
 * filled at the end of the ScopedComponentImpl constructor.
 */
package app.di.graph;

import android.content.Context;
import android.view.ContextThemeWrapper;

import binder.ActionHandlerFactory;
import binder.AuthBinderFactory;
import binder.ContentBinder;
import binder.FlagStateFactory;
import binder.GridBinderFactory;
import binder.JobBinderFactory;
import binder.ListBinderFactory;
import binder.Mapper;
import binder.MapperFactory;
import binder.ProducerBinderFactory;
import binder.RequestBinderFactory;
import binder.ServiceFactory;
import binder.SyncBinderFactory;
import binder.TokenBinderFactory;
import binder.VariablesFactory;
import binder.WorkerBuilder;

import cache.CacheFactory;

import com.google.android.gms.internal.ads.ad1;
import com.google.android.gms.internal.ads.qp;

import core.DeviceInfoFactory;
import core.ErrorCollectors;
import core.ErrorCollectorsFactory;
import core.ErrorHandlerFactory;
import core.ViewBinder;
import core.ViewBinderFactory;
import core.ViewCacheFactory;
import core.ViewCreatorFactory;
import core.ViewIdProviderFactory;
import core.ViewPoolFactory;
import core.ViewRegistryFactory;
import core.ViewScope;

import data.RepositoryFactory;

import dispatch.DispatcherFactory;

import inject.CachedProvider;
import inject.DelegateProvider;
import inject.InstanceProvider;

import intercept.InterceptorChainFactory;
import intercept.InterceptorFactory;

import layout.LayoutFactory;
import layout.LayoutManagerFactory;
import layout.MeasurerFactory;

import module.AppContextFactory;
import module.AppModule;
import module.AppRepositoryFactory;
import module.BindingFactory;
import module.ConfigFactory;
import module.ConnectionFactory;
import module.DeviceFactory;
import module.ErrorFactory;
import module.ExtensionFactory;
import module.HttpConfigFactory;
import module.HttpModule;
import module.NetworkModule;
import module.PreferencesFactory;
import module.RenderFactory;
import module.ResponseFactory;
import module.SchedulerModule;
import module.ScopedConfig;
import module.ScopedModule;
import module.ScopedNetworkFactory;
import module.StateFactory;
import module.StorageFactory;
import module.ThemeFactory;
import module.TrackerFactory;
import module.VisibilityFactory;
import module.WorkerFactory;

import producer.PipelineFactory;
import producer.ProducerConfig;
import producer.ProducerFactory;

import provide.ValueProvider;

import resource.ResourceBinderFactory;

import runtime.RuntimeFactory;

import scheduler.JobQueue;
import scheduler.JobQueueFactory;
import scheduler.SchedulerFactory;

import sink.SinkFactory;

import state.StateStoreFactory;

import timer.TimerFactory;

/**
 * Holds the app-wide providers; its fields are public because a ScopedComponentImpl constructor
 * reads executorProvider, settingsProvider, timeSource and sessionStore straight from the instance
 * it is given.
 */
public final class AppComponent {

    public ValueProvider executorProvider;
    public ValueProvider repositoryProvider;
    public ValueProvider settingsProvider;
    public ad1 timeSource;
    public SessionStore sessionStore;
    public NetworkModule networkModule;
    public final AppModule module;
    public final AppComponent self = this;

    public AppComponent(AppModule appModule, Context context) {
        this.module = appModule;
        // The Context is wrapped by InstanceProvider.of so SettingsFactory takes it as a provider
        // like its other dependency; each scoped component's VariablesFactory later takes this
        // settings provider.
        this.settingsProvider = CachedProvider.of(new SettingsFactory(InstanceProvider.of(context), new AppContextFactory(appModule)));
        this.repositoryProvider = CachedProvider.of(new AppRepositoryFactory(appModule));
        this.networkModule = new NetworkModule(appModule, 1);
        // networkModule and repositoryProvider are assigned above because SessionStore receives
        // their current values; reordering would hand it null. Scoped components later pass this
        // sessionStore to a PreferencesFactory.
        this.sessionStore = new SessionStore(this.networkModule, this.repositoryProvider, CachedProvider.of(RepositoryFactory.Holder.INSTANCE), 0);
        this.timeSource = new ad1(appModule, 1);
        CachedProvider.of(new SessionObserverFactory(this.networkModule, this.sessionStore, this.timeSource));
        // Every scoped component feeds this same executorProvider object into its
        // NetworkConfigFactory, so all scopes built from one AppComponent share it; RuntimeFactory
        // takes appModule and 1 here but scopedModule and 0 in scoped components.
        this.executorProvider = CachedProvider.of(new NetworkClientFactory(CachedProvider.of(new RuntimeFactory(appModule, 1)), 0));
    }

    /**
     * Per-scope graph; it keeps no reference to the AppComponent passed in and copies only four of
     * its values while constructing, so later reassignment of those AppComponent fields does not
     * reach an existing scope.
     */
    public static final class ScopedComponentImpl implements ScopedComponent {

        public final ScopedComponentImpl self;
        public final ScopedModule scopedModule;
        public final ScopedConfig scopedConfig;
        /**
         * themedContextInstance, sessionConfigFactory, storeProvider, scopeRegistry,
         * renderFactory, timerProvider and responseFactory are also read by the ChildComponentImpl
         * constructor, so removing or renaming any of them breaks child graphs.
         */
        public InstanceProvider themedContextInstance;
        public ValueProvider contextProvider;
        public ScopedNetworkFactory networkFactory;
        public ValueProvider networkConfigProvider;
        public ValueProvider viewIdProvider;
        public ValueProvider viewCreatorProvider;
        public qp baseFactory;
        public ValueProvider registryProvider;
        /**
         * Handed to dispatcherProvider and interceptorChainProvider while still empty; its
         * delegate becomes a ViewRegistryFactory over viewCreatorProvider and scopeRegistry only
         * at the end of the constructor.
         */
        public DelegateProvider viewRegistry;
        public StateFactory stateFactory;
        public RuntimeFactory runtimeFactory;
        public BindingFactory bindingFactory;
        public ErrorFactory errorFactory;
        public ValueProvider variablesProvider;
        public ValueProvider errorCollectorsProvider;
        public ValueProvider eventTrackerProvider;
        public ad1 sessionConfigFactory;
        public ValueProvider storeProvider;
        public ValueProvider sessionRepositoryProvider;
        public ValueProvider dispatcherProvider;
        public VisibilityFactory visibilityFactory;
        public ValueProvider actionHandlerProvider;
        public ValueProvider actionBinderProvider;
        public ValueProvider serviceProvider;
        public HttpModule httpModule;
        public ValueProvider httpConfigProvider;
        public ValueProvider workerProvider;
        public ValueProvider interceptorProvider;
        public ValueProvider interceptorChainProvider;
        /**
         * Given to the request, tracker, log, sync and job binder factories and to each child's
         * LayoutFactory and MeasurerFactory; its delegate becomes the ViewBinderFactory provider,
         * which getViewBinder reads back.
         */
        public DelegateProvider scopeRegistry;
        public ValueProvider timerProvider;
        public ValueProvider requestProvider;
        public ValueProvider responseProvider;
        public ValueProvider deviceProvider;
        public ValueProvider authProvider;
        public ValueProvider tokenProvider;
        public ValueProvider trackerProvider;
        public ValueProvider logProvider;
        public ValueProvider flagProvider;
        public ValueProvider syncProvider;
        public ValueProvider resourceModule;
        public SchedulerModule schedulerModule;
        public ValueProvider schedulerProvider;
        public ValueProvider jobProvider;
        public Mapper mapper;
        public MapperFactory mapperFactory;
        public ValueProvider sinkProvider;
        public ValueProvider producerProvider;
        public ResponseFactory responseFactory;
        public ContentBinder contentBinder;
        public ValueProvider pipelineProvider;
        public ValueProvider gridBinderProvider;
        public ValueProvider listBinderProvider;
        public ValueProvider stateStoreProvider;
        public ValueProvider cacheProvider;
        public ValueProvider jobQueueProvider;
        public ValueProvider imageLoaderProvider;
        public ValueProvider renderScriptProvider;
        public RenderFactory renderFactory;

        /**
         * Assignment order is a rule here: Java hands each factory the value a field holds at that
         * moment, so a provider must be assigned before the first line that passes it on, or the
         * factory gets null. Many classes are built in two shapes differing in arguments and a
         * trailing 0 or 1, such as BindingFactory, Mapper and DispatcherFactory; keep each number
         * with its own argument list.
         */
        public ScopedComponentImpl(AppComponent appComponent, ScopedModule scopedModule, ContextThemeWrapper contextThemeWrapper, Integer themeId, ScopedConfig scopedConfig, ProducerConfig producerConfig) {
            this.self = this;
            this.scopedModule = scopedModule;
            this.scopedConfig = scopedConfig;
            this.themedContextInstance = InstanceProvider.of(contextThemeWrapper);
            InstanceProvider themeInstance = InstanceProvider.of(themeId);
            this.contextProvider = CachedProvider.of(new ContextFactory(this.themedContextInstance, themeInstance, new ThemeFactory(this.scopedModule, 0), 0));
            this.networkFactory = new ScopedNetworkFactory(this.scopedModule, 0);
            // The app-wide executorProvider joins this scope's network factory and a cached
            // connection config; the resulting networkConfigProvider feeds viewCreatorProvider and
            // resourceModule.
            this.networkConfigProvider = CachedProvider.of(new NetworkConfigFactory(this.networkFactory, CachedProvider.of(new ConnectionConfigFactory(new ConnectionFactory(this.scopedModule), new ConfigFactory(this.scopedModule))), appComponent.executorProvider));
            this.viewIdProvider = CachedProvider.of(ViewIdProviderFactory.Holder.INSTANCE);
            this.viewCreatorProvider = CachedProvider.of(new ViewCreatorFactory(this.contextProvider, this.networkConfigProvider, this.viewIdProvider));
            // The same qp instance is kept as baseFactory and wrapped into registryProvider;
            // baseFactory is passed directly to the b_2 tracker, workerProvider, authProvider and
            // tokenProvider, while serviceProvider builds a second qp from visibilityFactory and
            // 1.
            qp factory = new qp(this.scopedModule, 0);
            this.baseFactory = factory;
            this.registryProvider = CachedProvider.of(new NetworkClientFactory(factory, 1));
            this.viewRegistry = new DelegateProvider();
            this.stateFactory = new StateFactory(this.scopedModule);
            this.runtimeFactory = new RuntimeFactory(this.scopedModule, 0);
            this.bindingFactory = new BindingFactory(this.scopedModule, 0);
            this.errorFactory = new ErrorFactory(this.scopedModule);
            this.variablesProvider = CachedProvider.of(new VariablesFactory(appComponent.settingsProvider, new StorageFactory(this.scopedModule), new PreferencesFactory(this.scopedModule, 0)));
            // getErrorCollectors returns this provider's value, and dispatcherProvider,
            // resourceModule and jobProvider receive the same provider object.
            this.errorCollectorsProvider = CachedProvider.of(new ErrorCollectorsFactory(CachedProvider.of(new ErrorHandlerFactory(this.runtimeFactory, this.bindingFactory, this.errorFactory, this.variablesProvider))));
            this.eventTrackerProvider = CachedProvider.of(new ch.qos.logback.core.rolling.helper.b_2(this.baseFactory, 1));
            this.sessionConfigFactory = new ad1(this.scopedModule, 0);
            // storeProvider is passed to sessionRepositoryProvider, serviceProvider, mapper, the
            // ViewBinderFactory and each child's widget provider, so it has to be assigned this
            // early.
            this.storeProvider = CachedProvider.of(new ScopedNetworkFactory(new TrackerFactory(this.scopedModule), 1));
            this.sessionRepositoryProvider = CachedProvider.of(new SessionRepositoryFactory(this.eventTrackerProvider, this.sessionConfigFactory, this.storeProvider));
            this.dispatcherProvider = CachedProvider.of(new DispatcherFactory(this.viewRegistry, this.stateFactory, this.errorCollectorsProvider, this.sessionRepositoryProvider, 0));
            this.visibilityFactory = new VisibilityFactory(this.scopedModule);
            this.actionHandlerProvider = CachedProvider.of(new ActionHandlerFactory(this.errorFactory, this.runtimeFactory, this.variablesProvider, new ExtensionFactory(this.scopedModule), new ch.qos.logback.core.rolling.helper.b_2(this.scopedModule, 0), this.visibilityFactory));
            this.actionBinderProvider = CachedProvider.of(new BindingFactory(this.actionHandlerProvider, 1));
            // Every binder factory below takes serviceProvider as its first argument, so this line
            // must stay ahead of all of them.
            this.serviceProvider = CachedProvider.of(new ServiceFactory(this.registryProvider, this.dispatcherProvider, this.storeProvider, this.actionBinderProvider, CachedProvider.of(new qp(this.visibilityFactory, 1))));
            this.httpModule = new HttpModule(this.scopedModule);
            this.httpConfigProvider = CachedProvider.of(new PipelineFactory(this.httpModule, new HttpConfigFactory(this.scopedModule), 1));
            this.workerProvider = CachedProvider.of(new WorkerBuilder(this.serviceProvider, this.httpConfigProvider, this.baseFactory, new WorkerFactory(this.scopedModule)));
            this.interceptorProvider = CachedProvider.of(InterceptorFactory.Holder.INSTANCE);
            this.interceptorChainProvider = CachedProvider.of(new InterceptorChainFactory(this.interceptorProvider, this.viewRegistry));
            this.scopeRegistry = new DelegateProvider();
            this.timerProvider = CachedProvider.of(TimerFactory.Holder.INSTANCE);
            this.requestProvider = CachedProvider.of(new RequestBinderFactory(this.serviceProvider, this.viewCreatorProvider, this.interceptorChainProvider, this.interceptorProvider, this.scopeRegistry, this.timerProvider));
            this.responseProvider = CachedProvider.of(new ResponseFactory(this.serviceProvider, 1));
            // The local deviceInfo and the deviceProvider field hold the same provider, so
            // authProvider and tokenProvider receive one shared object under different names.
            ValueProvider deviceInfo = CachedProvider.of(new DeviceInfoFactory(new DeviceFactory(this.scopedModule), appComponent.timeSource));
            this.deviceProvider = deviceInfo;
            this.authProvider = CachedProvider.of(new AuthBinderFactory(this.serviceProvider, this.baseFactory, deviceInfo, this.timerProvider));
            this.tokenProvider = CachedProvider.of(new TokenBinderFactory(this.serviceProvider, this.baseFactory, this.deviceProvider, this.timerProvider));
            this.trackerProvider = CachedProvider.of(new DispatcherFactory(this.serviceProvider, this.interceptorChainProvider, this.interceptorProvider, this.scopeRegistry, 1));
            this.logProvider = CachedProvider.of(new Mapper(this.serviceProvider, this.viewCreatorProvider, this.scopeRegistry, this.interceptorProvider, 1));
            this.flagProvider = CachedProvider.of(FlagStateFactory.Holder.INSTANCE);
            this.syncProvider = CachedProvider.of(new SyncBinderFactory(this.serviceProvider, this.viewCreatorProvider, this.scopeRegistry, this.interceptorProvider, this.actionHandlerProvider, this.flagProvider));
            this.resourceModule = CachedProvider.of(new ResourceBinderFactory(this.serviceProvider, this.viewCreatorProvider, this.networkConfigProvider, CachedProvider.of(new ThemeFactory(this.httpModule, 1)), this.actionHandlerProvider, this.runtimeFactory, this.errorCollectorsProvider, this.interceptorProvider, this.contextProvider));
            this.schedulerModule = new SchedulerModule(this.scopedModule);
            this.schedulerProvider = CachedProvider.of(SchedulerFactory.Holder.INSTANCE);
            this.jobProvider = CachedProvider.of(new JobBinderFactory(this.serviceProvider, this.viewCreatorProvider, this.scopeRegistry, this.schedulerModule, this.schedulerProvider, this.actionHandlerProvider, this.interceptorChainProvider, this.interceptorProvider, this.runtimeFactory, this.errorCollectorsProvider, this.timerProvider));
            // mapper, mapperFactory and contentBinder skip CachedProvider.of and go to
            // ViewBinderFactory as they are; mapper also gets its own NetworkModule from
            // scopedModule and 0, separate from the app-wide one.
            this.mapper = new Mapper(this.serviceProvider, new NetworkModule(this.scopedModule, 0), this.sessionConfigFactory, this.storeProvider, 0);
            this.mapperFactory = new MapperFactory(this.serviceProvider, this.flagProvider);
            this.sinkProvider = CachedProvider.of(new SinkFactory(InstanceProvider.of(producerConfig), this.errorFactory, this.timerProvider, this.runtimeFactory));
            this.producerProvider = CachedProvider.of(new ProducerFactory(this.timerProvider, this.sinkProvider, 0));
            this.responseFactory = new ResponseFactory(this.scopedModule, 0);
            this.contentBinder = new ContentBinder(this.serviceProvider, this.runtimeFactory, this.httpModule, this.producerProvider, this.timerProvider, this.responseFactory);
            this.pipelineProvider = CachedProvider.of(new PipelineFactory(this.timerProvider, this.sinkProvider, 0));
            this.gridBinderProvider = CachedProvider.of(new GridBinderFactory(this.serviceProvider, this.httpConfigProvider, this.pipelineProvider, this.timerProvider));
            this.listBinderProvider = CachedProvider.of(new ListBinderFactory(this.serviceProvider, this.httpConfigProvider, this.pipelineProvider, this.timerProvider));
            ValueProvider producerBinder = CachedProvider.of(new ProducerBinderFactory(this.serviceProvider, this.producerProvider, this.errorFactory));
            this.cacheProvider = CachedProvider.of(CacheFactory.Holder.INSTANCE);
            this.jobQueueProvider = CachedProvider.of(new JobQueueFactory(this.schedulerModule, this.schedulerProvider));
            this.imageLoaderProvider = CachedProvider.of(new PreferencesFactory(appComponent.sessionStore, 1));
            this.renderScriptProvider = CachedProvider.of(new RenderFactory(this.themedContextInstance, 1));
            this.renderFactory = new RenderFactory(this.scopedModule, 0);
            // ViewBinderFactory takes nineteen dependencies, so it comes after every binder it
            // needs. The request, tracker, log, sync and job binders were given scopeRegistry,
            // which is about to delegate back to this provider; that closes the cycle without any
            // of them needing viewBinder when they were built.
            ValueProvider viewBinder = CachedProvider.of(new ViewBinderFactory(this.viewIdProvider, this.workerProvider, this.requestProvider, this.responseProvider, this.authProvider, this.tokenProvider, this.trackerProvider, this.logProvider, this.syncProvider, this.resourceModule, this.jobProvider, this.mapper, this.mapperFactory, this.contentBinder, this.gridBinderProvider, this.listBinderProvider, producerBinder, this.storeProvider, this.flagProvider));
            // Both registries are created empty first so that cyclic dependencies can be wired afterwards.
            DelegateProvider binderRegistry = this.scopeRegistry;
            // Each registry may be filled once: the check passes only while delegate is still
            // null, so running this wiring twice, or setting the delegate elsewhere first, throws
            // IllegalStateException.
            if (binderRegistry.delegate != null) {
                throw new IllegalStateException();
            }
            binderRegistry.delegate = viewBinder;
            // viewRegistry is filled after scopeRegistry; its ViewRegistryFactory takes the
            // scopeRegistry object itself, whose delegate is already set to viewBinder, and the
            // same single-fill check applies.
            DelegateProvider creatorRegistry = this.viewRegistry;
            ValueProvider viewCreator = this.viewCreatorProvider;
            DelegateProvider registry = this.scopeRegistry;
            if (creatorRegistry.delegate != null) {
                throw new IllegalStateException();
            }
            creatorRegistry.delegate = CachedProvider.of(new ViewRegistryFactory(viewCreator, registry));
            this.stateStoreProvider = CachedProvider.of(new StateStoreFactory(this.errorFactory, this.timerProvider));
        }

        /**
         * Returns scopeRegistry.get(): the ViewBinderFactory provider was kept only in a local
         * during construction, so the registry is the way back to it; a value of another type
         * would fail the cast with ClassCastException.
         */
        public final ViewBinder getViewBinder() {
            return (ViewBinder) this.scopeRegistry.get();
        }

        public final JobQueue getJobQueue() {
            return (JobQueue) this.jobQueueProvider.get();
        }

        public final ErrorCollectors getErrorCollectors() {
            return (ErrorCollectors) this.errorCollectorsProvider.get();
        }
    }

    /**
     * Per-view-scope graph over a finished ScopedComponentImpl: its constructor copies the
     * parent's field values once, so later reassignment of a parent field does not reach an
     * existing child.
     */
    public static final class ChildComponentImpl implements ChildComponent {

        public final ScopedComponentImpl parent;
        public ValueProvider viewPoolProvider;
        public ValueProvider preloaderProvider;
        public InstanceProvider scopeInstance;
        public ValueProvider widgetProvider;
        public ValueProvider layoutProvider;
        public ValueProvider layoutCalculatorProvider;
        public ValueProvider layoutManagerProvider;
        public ValueProvider viewCacheProvider;
        public ValueProvider timerTaskProvider;

        public ChildComponentImpl(ScopedComponentImpl scopedComponent, ViewScope viewScope) {
            this.parent = scopedComponent;
            this.viewPoolProvider = CachedProvider.of(ViewPoolFactory.Holder.INSTANCE);
            // viewPoolProvider must already be assigned because this ProducerFactory receives it,
            // together with the parent's themedContextInstance and 1.
            this.preloaderProvider = CachedProvider.of(new ProducerFactory(scopedComponent.themedContextInstance, this.viewPoolProvider, 1));
            // scopeInstance wraps the ViewScope and is reused by the widget, layout, measurer and
            // layout manager providers, so it precedes all of them.
            this.scopeInstance = InstanceProvider.of(viewScope);
            this.widgetProvider = CachedProvider.of(new ContextFactory(this.scopeInstance, scopedComponent.sessionConfigFactory, scopedComponent.storeProvider, 1));
            this.layoutProvider = CachedProvider.of(new LayoutFactory(this.scopeInstance, scopedComponent.scopeRegistry));
            // LayoutFactory and MeasurerFactory both receive the parent's scopeRegistry, whose
            // delegate is the parent's ViewBinderFactory provider; LayoutCalculatorFactory
            // combines them with the parent's renderFactory.
            this.layoutCalculatorProvider = CachedProvider.of(new LayoutCalculatorFactory(scopedComponent.renderFactory, this.layoutProvider, CachedProvider.of(new MeasurerFactory(this.scopeInstance, scopedComponent.scopeRegistry))));
            this.layoutManagerProvider = CachedProvider.of(new LayoutManagerFactory(this.scopeInstance));
            this.viewCacheProvider = CachedProvider.of(ViewCacheFactory.Holder.INSTANCE);
            // This SessionStore takes the parent's timer and response factories, this child's view
            // cache and 1, unlike the app-wide one built from networkModule and repository
            // providers with 0.
            this.timerTaskProvider = CachedProvider.of(new SessionStore(scopedComponent.timerProvider, scopedComponent.responseFactory, this.viewCacheProvider, 1));
        }
    }

}
