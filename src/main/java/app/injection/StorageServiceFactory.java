/*
 * Factory for ServiceContainer's storage Lazy: each invoke builds a new HistoryDatabase from the
 * container's application context.
 */
package app.injection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StorageServiceFactory extends Lambda implements Function0 {
    public final ServiceContainer container;

    public StorageServiceFactory(ServiceContainer container) {
        super(0);
        this.container = container;
    }

    @Override
    public final Object invoke() {
        return new HistoryDatabase(this.container.applicationContext);
    }
}
