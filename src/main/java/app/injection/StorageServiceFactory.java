package app.injection;

public final class StorageServiceFactory extends f.n.c.i_2 implements f.n.b.a {
    public final ServiceContainer container;

    public StorageServiceFactory(ServiceContainer container) {
        super(0);
        this.container = container;
    }

    /**
     * Opens the history database on first use of the storage service, not at container creation.
     */
    @Override
    public final Object a() {
        return new HistoryDatabase(this.container.applicationContext);
    }
}
