/*
 * Holds one process-wide set of app services: configuration from a SharedPreferencesStore,
 * notification from a MediaNotificationBuilder, and storage from a HistoryDatabase.
 * Companion.getInstance creates the container on its first call, under a lock, and stores it in
 * the volatile instance field, so later callers share the same object. Each service sits in a Lazy
 * whose factory gets this container and reads its application context, so a service is only built
 * when its getter first runs. The static block records Kotlin property references for the three
 * delegates.
 */
package app.injection;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.youtube.Dispatcher;
import app.youtube.Listener;
import app.youtube.Notifier;
import app.youtube.OembedHistory;

/**
 * This class is responsible to bootstrap all the application services
 */
public final class ServiceContainer implements Notifier {

    /**
     * The application context outlives any activity, so services built from it can be kept for the
     * life of the process.
     */
    public final Context applicationContext;
    /**
     * Written only inside getInstance's synchronized block; volatile makes the stored container
     * visible to other threads once it is set.
     */
    public static volatile Notifier instance;
    public static final KProperty[] delegatedProperties;
    public static final Companion Companion;
    public final Lazy configurationService;
    public final Lazy notificationService;
    public final Lazy storageService;

    /**
     * Built on first access and reused after that.
     */
    public Listener getConfigurationService() {
        return (Listener) this.configurationService.getValue();
    }

    /**
     * The cast throws ClassCastException if the factory's result does not implement Dispatcher;
     * the same holds for the other two getters.
     */
    public Dispatcher getNotificationService() {
        return (Dispatcher) this.notificationService.getValue();
    }

    public OembedHistory getStorageService() {
        return (OembedHistory) this.storageService.getValue();
    }

    public ServiceContainer(Context context, DefaultConstructorMarker marker) {
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "context.applicationContext");

        this.applicationContext = appContext;
        // Kotlin's lazy() defaults to synchronized mode, so each factory runs at most once even
        // when getters race on several threads.
        this.configurationService = LazyKt.lazy(new PreferencesStoreFactory(this));
        this.notificationService = LazyKt.lazy(new NotificationServiceFactory(this));
        this.storageService = LazyKt.lazy(new StorageServiceFactory(this));
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public final Notifier getInstance(Context context) {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            } else {
                synchronized (this) {
                    // Reading and creating inside one lock means two first callers cannot build
                    // two containers.
                    Notifier container = ServiceContainer.instance;
                    if (container == null) {
                        Context appContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(appContext, "context.applicationContext");
                        container = new ServiceContainer(appContext, null);
                        ServiceContainer.instance = container;
                    }
                    return container;
                }
            }
        }
    }

    static {
        KProperty[] properties = new KProperty[3];
        // Index order 0 configuration, 1 notification, 2 storage.
        PropertyReference1Impl propertyConfiguration = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceContainer.class), "configurationService", "getConfigurationService()Lnet/galvenex/ytplus/injection/interfaces/ConfigurationService;");
        Reflection.property1(propertyConfiguration);
        properties[0] = propertyConfiguration;
        PropertyReference1Impl propertyNotification = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceContainer.class), "notificationService", "getNotificationService()Lnet/galvenex/ytplus/injection/interfaces/NotificationService;");
        Reflection.property1(propertyNotification);
        properties[1] = propertyNotification;
        PropertyReference1Impl propertyStorage = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceContainer.class), "storageService", "getStorageService()Lnet/galvenex/ytplus/injection/interfaces/StorageService;");
        Reflection.property1(propertyStorage);
        properties[2] = propertyStorage;
        delegatedProperties = properties;
        // The companion is created only after the property array is filled.
        Companion = new Companion(null);
    }
}
