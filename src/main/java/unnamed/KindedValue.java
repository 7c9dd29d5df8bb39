package unnamed;

public final class KindedValue extends ke0 implements aw, pp {
    public final byte kind;

    public KindedValue(Object obj, Class cls, String name, String signature, int flags, byte b) {
        super(obj, cls, name, signature, flags);
        this.kind = b;
    }

    @Override
    public final Object a() {
        return resolveValue();
    }

    @Override
    public final wv d() {
        nf0.a.getClass();
        // Returns itself, so the same object serves as both value and descriptor.
        return this;
    }

    /**
     * Kind 0 reads the value from the receiver as an nn0. Every other kind yields only the
     * receiver's simple class name.
     */
    public final Object resolveValue() {
        Object receiver = this.e;
        switch (this.kind) {
            case 0:
                return ((nn0) receiver).getValue();
            default:
                return receiver.getClass().getSimpleName();
        }
    }
}
