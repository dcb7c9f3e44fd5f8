package app.injection;

public final class PreferencesStoreFactory extends f.n.c.i_2 implements f.n.b.a {
    public final ServiceContainer container;

    public PreferencesStoreFactory(ServiceContainer container) {
        super(0);
        this.container = container;
    }

    /**
     * Creates a fresh store, which the container's lazy wrapper is expected to call only once.
     */
    @Override
    public final Object a() {
        return new SharedPreferencesStore(this.container.applicationContext);
    }
}
