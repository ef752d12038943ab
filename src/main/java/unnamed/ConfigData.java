/*
 * One settings file of a configuration package, serialized through ConfigDataSerializer and turned
 * into the node address it is read from and written back to. Only data can change after
 * construction, either through prepare() or by direct assignment.
 */
package unnamed;

import java.io.Serializable;

/**
 * A settings file of a configuration package ("fileAndData"): its path on the node, its content
 * as hex text (empty until read), the node's address when several such nodes can be present, and
 * the product code (hsop) of the node that holds it.
 */
public final class ConfigData implements Serializable {
    public final String path;
    /**
     * Not final, so the content can be filled in after the file is read and rewritten by
     * prepare().
     */
    public String data;
    public final TagBit type;
    public final String product;

    /** A status or settings item read with a log (name, its bytes as ByteValues): kept as hex, no product. */
    public ConfigData(String path, java.util.List bytes, TagBit type) {
        // Delegates with a null product, so such items never count as emergency phone files in
        // ConfigPackage.getTarget.
        this(path, AppUtils2.bytesToHex(bytes), type, null);
    }

    public ConfigData(String path, String data, TagBit type, String product) {
        this.path = path;
        this.data = data;
        this.type = type;
        this.product = product;
    }

    /** The node file this entry was read from and is written back to. */
    public final NodeInfo getMenuPath() {
        return new NodeInfo(this.product, this.type, this.path);
    }

    /**
     * Gives the same node address as getMenuPath, built fresh on each call.
     */
    public final NodeInfo getEntry() {
        return getMenuPath();
    }

    public final String getPath() {
        return this.path;
    }

    /** Normalises the hex content before it is written: no white space, upper-case digits. */
    public final void prepare() {
        if (this.data != null) {
            // Example: "0a 1b\n" becomes "0A1B"; Locale.ROOT keeps the upper-casing the same
            // whatever the device language.
            this.data = this.data.replaceAll("\\s", "").toUpperCase(java.util.Locale.ROOT);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigData)) {
            return false;
        }
        ConfigData file = (ConfigData) other;
        // All four fields take part, content included, so two reads of the same file with
        // different content are unequal, and prepare() can change the hash code of an entry
        // already held in a hash-based collection.
        return java.util.Objects.equals(path, file.path) && java.util.Objects.equals(data, file.data)
                && java.util.Objects.equals(type, file.type) && java.util.Objects.equals(product, file.product);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(path, data, type, product);
    }
}
