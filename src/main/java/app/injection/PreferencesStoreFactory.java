/*
 * Factory for ServiceContainer's configuration Lazy: each invoke builds a new
 * SharedPreferencesStore from the container's application context.
 */
package app.injection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreferencesStoreFactory extends Lambda implements Function0 {
    public final ServiceContainer container;

    public PreferencesStoreFactory(ServiceContainer container) {
        super(0);
        this.container = container;
    }

    @Override
    public final Object invoke() {
        return new SharedPreferencesStore(this.container.applicationContext);
    }
}
