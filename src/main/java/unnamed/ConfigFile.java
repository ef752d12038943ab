package unnamed;

import java.io.Serializable;

/**
 * One file of a configuration package: its path on the node, its content as hex text, the node's
 * address when several such nodes can be present, and the product code (hsop) of the node that
 * holds it.
 */
public final class ConfigFile implements Serializable {
    public final String path;
    public final String data;
    public final TagBit type;
    public final String product;

    public ConfigFile(String path, String data, TagBit type, String product) {
        this.path = path;
        this.data = data;
        this.type = type;
        this.product = product;
    }

    /** The node file this entry was read from and is written back to. */
    public final NodeInfo getMenuPath() {
        return new NodeInfo(this.product, this.type, this.path);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigFile)) {
            return false;
        }
        ConfigFile file = (ConfigFile) other;
        return java.util.Objects.equals(path, file.path) && java.util.Objects.equals(data, file.data)
                && java.util.Objects.equals(type, file.type) && java.util.Objects.equals(product, file.product);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(path, data, type, product);
    }
}
