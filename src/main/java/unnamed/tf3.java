/*
 * Singleton whose get returns the one uf3 made at construction, held by a vn2.
 */
package unnamed;

public final class tf3 implements sn2 {
    public static final tf3 l = new tf3();
    public final vn2 i;

    public tf3() {
        uf3 instance = new uf3();
        i = new vn2(instance);
    }

    @Override
    public final Object get() {
        return (uf3) i.i;
    }
}
