/*
 * Factory for ServiceContainer's notification Lazy: each invoke builds a new
 * MediaNotificationBuilder from the container's application context.
 */
package app.injection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationServiceFactory extends Lambda implements Function0 {
    public final ServiceContainer container;

    public NotificationServiceFactory(ServiceContainer container) {
        super(0);
        this.container = container;
    }

    @Override
    public final Object invoke() {
        return new MediaNotificationBuilder(this.container.applicationContext);
    }
}
