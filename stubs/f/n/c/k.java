package f.n.c;

/** Stand-in for kotlin's property reference under its minified name: the owner, name and signature of a property. */
public final class k implements f.p.f_2 {
    public final Object owner;
    public final String name;
    public final String signature;

    public k(Object owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }
}
