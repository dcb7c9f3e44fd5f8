package app.injection;

import android.content.Context;

import b.c.b.a.e.a.mh1;

import f.n.c.h_2;
import f.n.c.k;
import f.n.c.m;

import app.youtube.Dispatcher;
import app.youtube.Listener;
import app.youtube.Notifier;
import app.youtube.OembedHistory;

/**
 * This class is responsible to bootstrap all the application services
 */
public final class ServiceContainer implements Notifier {

    /**
     * Only the application context is kept, so the singleton never holds an Activity.
     */
    public final Context applicationContext;
    public static volatile Notifier instance;
    public static final f.p.f_2[] delegatedProperties;
    public static final Companion Companion;
    public final f.c configurationService;
    public final f.c notificationService;
    public final f.c storageService;

    /**
     * Built on first access and reused after that. The property lookup does not change the result.
     */
    public Listener getConfigurationService() {
        f.c lazy = this.configurationService;
        f.p.f_2 property = delegatedProperties[0];
        return (Listener) ((f.e_2) lazy).a();
    }

    public Dispatcher getNotificationService() {
        f.c lazy = this.notificationService;
        f.p.f_2 property = delegatedProperties[1];
        return (Dispatcher) ((f.e_2) lazy).a();
    }

    public OembedHistory getStorageService() {
        f.c lazy = this.storageService;
        f.p.f_2 property = delegatedProperties[2];
        return (OembedHistory) ((f.e_2) lazy).a();
    }

    public ServiceContainer(Context context, f.n.c.f_2 marker) {
        Context appContext = context.getApplicationContext();
        h_2.a(appContext, "context.applicationContext");

        this.applicationContext = appContext;
        // Each service is created lazily through its factory, so building the container does not
        // open the database or read preferences.
        this.configurationService = mh1.a(new PreferencesStoreFactory(this));
        this.notificationService = mh1.a(new NotificationServiceFactory(this));
        this.storageService = mh1.a(new StorageServiceFactory(this));
    }

    public static final class Companion {

        public Companion(f.n.c.f_2 marker) {
        }

        /**
         * Synchronized so that concurrent callers get a single container. The volatile field makes
         * the published instance visible to other threads.
         */
        public final Notifier getInstance(Context context) {
            if (context == null) {
                h_2.a("context");
                throw null;
            } else {
                synchronized (this) {
                    Notifier container = ServiceContainer.instance;
                    if (container == null) {
                        Context appContext = context.getApplicationContext();
                        h_2.a(appContext, "context.applicationContext");
                        container = new ServiceContainer(appContext, null);
                        ServiceContainer.instance = container;
                    }
                    return container;
                }
            }
        }
    }

    static {
        f.p.f_2[] properties = new f.p.f_2[3];
        // Index order 0 configuration, 1 notification, 2 storage must match the indexes used by
        // the getters.
        k propertyConfiguration = new k(m.a(ServiceContainer.class), "configurationService", "getConfigurationService()Lnet/galvenex/ytplus/injection/interfaces/ConfigurationService;");
        m.a.a(propertyConfiguration);
        properties[0] = propertyConfiguration;
        k propertyNotification = new k(m.a(ServiceContainer.class), "notificationService", "getNotificationService()Lnet/galvenex/ytplus/injection/interfaces/NotificationService;");
        m.a.a(propertyNotification);
        properties[1] = propertyNotification;
        k propertyStorage = new k(m.a(ServiceContainer.class), "storageService", "getStorageService()Lnet/galvenex/ytplus/injection/interfaces/StorageService;");
        m.a.a(propertyStorage);
        properties[2] = propertyStorage;
        delegatedProperties = properties;
        Companion = new Companion(null);
    }
}
