/*
 * Immutable key and object pair with value equality on both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Container {
    public final String key;
    public final Object obj;

    public Container(String key, Object obj) {
        // These calls throw on null, so neither field is ever null, which hashCode relies on.
        key.getClass();
        obj.getClass();
        this.key = key;
        this.obj = obj;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Container)) {
            return false;
        } else {
            var that = (Container)other;
            if (!Intrinsics.areEqual(this.key, that.key)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.obj, that.obj);
            }
        }
    }

    @Override
    public final int hashCode() {
        // For key "a" (hash 97) the result is 97*31 plus obj's hash, that is 3007 +
        // obj.hashCode().
        int keyHash = this.key.hashCode();
        int result = keyHash * 31;
        return result + this.obj.hashCode();
    }

    @Override
    public final String toString() {
        String key = this.key;
        var obj = this.obj;
        return "Container(key=" + key + ", obj=" + obj + ")";
    }
}
