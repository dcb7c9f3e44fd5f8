package app.injection;

public final class NotificationServiceFactory extends f.n.c.i_2 implements f.n.b.a {
    public final ServiceContainer container;

    public NotificationServiceFactory(ServiceContainer container) {
        super(0);
        this.container = container;
    }

    /**
     * Builds the notification service from the application context when first requested.
     */
    @Override
    public final Object a() {
        return new MediaNotificationBuilder(this.container.applicationContext);
    }
}
