/*
 * Immutable pair of a network type and a mobile subtype, either of which may be null, with
 * value-based equals, hashCode and toString in a NetworkConnectionInfo{...} form.
 */
package unnamed;

public final class tg extends eq1 {
    public final dq1 networkType;
    public final cq1 mobileSubtype;

    public tg(dq1 networkType, cq1 mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof eq1) {
            // Any eq1 passes the type check, and its fields are then read as those of a tg; two
            // nulls count as equal for each field.
            eq1 that = (eq1)other;
            dq1 type = this.networkType;
            boolean typeEqual;
            if (type == null) {
               typeEqual = ((tg)that).networkType == null;
            } else {
               typeEqual = type.equals(((tg)that).networkType);
            }

            if (typeEqual) {
               cq1 subtype = this.mobileSubtype;
               if (subtype == null) {
                  if (((tg)that).mobileSubtype == null) {
                     return true;
                  }
               } else if (subtype.equals(((tg)that).mobileSubtype)) {
                  return true;
               }
            }
        }

        return false;
    }

    public int hashCode() {
        dq1 type = this.networkType;
        int subtypeHash = 0;
        int hash;
        if (type == null) {
           hash = 0;
        } else {
           hash = type.hashCode();
        }

        // The type hash, 0 for null, is XOR-ed with 1000003 and multiplied by 1000003; then the
        // subtype hash, 0 for null, is XOR-ed in.
        hash = (hash ^ 1000003) * 1000003;
        cq1 subtype = this.mobileSubtype;
        if (subtype != null) {
           subtypeHash = subtype.hashCode();
        }

        return hash ^ subtypeHash;
    }

    public String toString() {
        dq1 type = this.networkType;
        cq1 subtype = this.mobileSubtype;
        StringBuilder builder = new StringBuilder();
        builder.append("NetworkConnectionInfo{networkType=");
        builder.append(type);
        builder.append(", mobileSubtype=");
        builder.append(subtype);
        builder.append("}");
        return builder.toString();
    }
}
