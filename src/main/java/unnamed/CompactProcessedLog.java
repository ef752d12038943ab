/*
 * Data holder that pairs an optional hsop string with a list of entries, with value equality,
 * hashing and a text form over both; a static array of per-slot serializers is set up when the
 * class loads.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CompactProcessedLog {
    public static final CompactProcessedLogCompanion Companion = new CompactProcessedLogCompanion();
    public static final LazyValue[] childSerializers;
    public String hsop;
    public List entries;

    static {
        LogSerializerSupplier supplier = new LogSerializerSupplier(6);
        // Slot 0 stays null and slot 1 is built lazily from LogSerializerSupplier(6); PUBLICATION
        // mode lets racing first reads each run the supplier but keeps a single published value.
        childSerializers = new LazyValue[]{null, Lazies.create(LazyMode.PUBLICATION, supplier)};
    }

    public CompactProcessedLog(String hsop, ArrayList entries) {
        this.hsop = hsop;
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CompactProcessedLog)) return false;

        CompactProcessedLog that = (CompactProcessedLog) other;
        if (!Intrinsics.areEqual(this.hsop, that.hsop)) return false;
        if (!Intrinsics.areEqual(this.entries, that.entries)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null hsop hashes as 0, but entries is dereferenced directly; with hsop null and an
        // empty list the result is 0*31 + 1 = 1.
        int result = this.hsop == null ? 0 : this.hsop.hashCode();
        result = 31 * result + this.entries.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        String hsop = this.hsop;
        List entries = this.entries;
        return "CompactProcessedLog(hsop=" + hsop + "" + entries + ")";
    }

    /**
     * Leaves hsop null and starts with an empty, mutable entries list.
     */
    public CompactProcessedLog() {
        this.entries = new ArrayList();
    }
}
