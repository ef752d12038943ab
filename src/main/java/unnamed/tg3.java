/*
 * Immutable list view over the first n slots of array m, with o as a shared empty instance.
 */
package unnamed;

import java.util.Objects;

public final class tg3 extends bf3 {
    public static final tg3 o = new tg3(0, new Object[0]);
    public final transient Object[] m;
    public final transient int n;

    public tg3(int n, Object[] m) {
        this.m = m;
        this.n = n;
    }

    @Override
    public final Object[] b() {
        return m;
    }

    @Override
    public final int c() {
        return 0;
    }

    @Override
    public final int e() {
        return n;
    }

    @Override
    public final int g(Object[] target) {
        // Copies the n elements into target from index 0 and returns how many were written, so
        // target must hold at least n.
        System.arraycopy(m, 0, target, 0, n);
        return n;
    }

    @Override
    public final Object get(int index) {
        r3.t(index, n);
        Object value = m[index];
        // A null slot within range fails with a NullPointerException instead of being returned.
        Objects.requireNonNull(value);
        return value;
    }

    @Override
    public final int size() {
        return n;
    }
}
