/*
 * Node description holding an hsop string, a main version, hardware and op pattern strings and a
 * SoftwareInfo. It has value-style equals, hashCode and toString over all five fields, and a
 * static matcher that tests an int against a pattern string. The companion holds its serializer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NodeInfoDto {
    public static final SerializerHolder2 Companion = new SerializerHolder2();
    public String hsop;
    public int mainVersion;
    public String hwPattern;
    public String opPattern;
    public SoftwareInfo sw;


    // "*" matches anything, "N+" means at least N, "N-" means at most N, anything else must match exactly
    public static final boolean matches(int port, String pattern) {
        if (!Intrinsics.areEqual(pattern, "*")) {
            // A null pattern passes the "*" test and then throws here.
            pattern.getClass();
            Character c = pattern.length() == 0 ? null : pattern.charAt(pattern.length() - 1);
            boolean b = false;
            if (c != null) {
                b = c == '+';
            }
            // The suffix is stripped and the rest parsed; matches(5, "3+") is true and matches(2,
            // "3+") is false. A bare "+" or a non-numeric prefix throws NumberFormatException,
            // which yields false.
            if (b) {
                try {
                    return port >= Integer.parseInt(pattern.substring(0, pattern.length() - 1));
                } catch (NumberFormatException e) {
                    return false;
                }
            } else {
                Character c2 = pattern.length() == 0 ? null : pattern.charAt(pattern.length() - 1);
                boolean b2 = false;
                if (c2 != null) {
                    b2 = c2 == '-';
                }
                if (b2) {
                    try {
                        // For the "-" suffix, matches(5, "7-") is true. A pattern such as "-3-"
                        // parses as -3.
                        return port <= Integer.parseInt(pattern.substring(0, pattern.length() - 1));
                    } catch (NumberFormatException e) {
                        return false;
                    }
                }
                // Compares the decimal text, so "05" does not match 5, and an empty pattern never
                // matches.
                return Intrinsics.areEqual(String.valueOf(port), pattern);
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NodeInfoDto)) {
            return false;
        }
        NodeInfoDto dto = (NodeInfoDto)other;
        if (!Intrinsics.areEqual(this.hsop, dto.hsop)) {
            return false;
        }
        if (this.mainVersion != dto.mainVersion) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hwPattern, dto.hwPattern)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.opPattern, dto.opPattern)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sw, dto.sw)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String s = this.hsop;
        // Folds the fields with multiplier 31 in the same order as equals, and null fields add 0.
        // For example, hsop null, mainVersion 2 and the rest null give 62, then 1922, then 59582.
        int n2 = ((s == null ? 0 : s.hashCode()) * 31 + this.mainVersion) * 31;
        String s2 = this.hwPattern;
        int n3 = (n2 + (s2 == null ? 0 : s2.hashCode())) * 31;
        String s3 = this.opPattern;
        int n4 = (n3 + (s3 == null ? 0 : s3.hashCode())) * 31;
        SoftwareInfo sw = this.sw;
        return n4 + (sw != null ? sw.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String s = this.hsop;
        int mainVersion = this.mainVersion;
        String hwPattern = this.hwPattern;
        String opPattern = this.opPattern;
        SoftwareInfo sw = this.sw;
        StringBuilder sb = new StringBuilder();
        sb.append("NodeInfoDTO(hsop=");
        sb.append(s);
        sb.append(", mainVersion=");
        sb.append(mainVersion);
        sb.append(", hwPattern=");
        BuilderUtil.appendAll(sb, hwPattern, ", opPattern=", opPattern, ", sw=");
        sb.append(sw);
        sb.append(")");
        return sb.toString();
    }
}
