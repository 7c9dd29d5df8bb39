package unnamed;

import androidx.compose.runtime.State;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.reflect.KCallable;

public final class KindedValue extends PropertyReference0 {
    public final byte kind;

    public KindedValue(Object obj, Class cls, String name, String signature, int flags, byte b) {
        super(obj, cls, name, signature, flags);
        this.kind = b;
    }

    @Override
    public final Object get() {
        return resolveValue();
    }

    @Override
    public final KCallable computeReflected() {
        // Returns itself, so the same object serves as both value and descriptor.
        return this;
    }

    /**
     * Kind 0 reads the value from the receiver as a State. Every other kind yields only the
     * receiver's simple class name.
     */
    public final Object resolveValue() {
        Object receiver = this.receiver;
        switch (this.kind) {
            case 0:
                return ((State) receiver).getValue();
            default:
                return receiver.getClass().getSimpleName();
        }
    }
}
