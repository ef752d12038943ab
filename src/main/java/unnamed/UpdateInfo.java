/*
 * Holds the decoded update document as three untyped lists and answers which release, if any, is
 * newer than the installed app. parseVersion turns versions into int arrays, which are compared
 * part by part; latestRelease scans for the highest, and currentRelease compares it with the
 * version stored by compareWith. currentRelease returns null until compareWith has been called.
 * The lists start empty rather than null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;

/**
 * The update document of GET /updates (cached by UpdateRepository): the app's releases, the
 * download assets per platform and the update dialog's texts per language. JSON form: see
 * UpdateInfoSerializer.
 */
public final class UpdateInfo {
    public static final Companion Companion = new Companion();

    /**
     * releases must hold UpdateRelease objects, because the loops cast every element.
     */
    public List releases = new ArrayList();
    public List assets = new ArrayList();
    public List localizations = new ArrayList();
    /** The installed app's version, set by compareWith; null until then. */
    public String appVersion;

    /** Throws IllegalArgumentException when a release has no readable version ("1.2.3"). */
    public final void validate() {
        for (Object release : releases) {
            parseVersion(((UpdateRelease) release).version);
        }
    }

    public final void compareWith(String appVersion) {
        this.appVersion = appVersion;
    }

    /** The release with the highest version; null when there is none. */
    public final UpdateRelease latestRelease() {
        UpdateRelease latest = null;
        for (Object item : releases) {
            UpdateRelease release = (UpdateRelease) item;
            // The strict > keeps the earlier of two equal versions: if "1.2" is listed before
            // "1.2.0", "1.2" is returned. A release with an unreadable version throws here too.
            if (latest == null || compareVersions(release.version, latest.version) > 0) {
                latest = release;
            }
        }
        return latest;
    }

    /** The latest release when it is newer than the version given to compareWith; else null. */
    public final UpdateRelease currentRelease() {
        UpdateRelease latest = latestRelease();
        // Equal versions give null: app "1.2.0" and latest "1.2" compare as 0. Latest "1.10"
        // against app "1.9" compares 10 with 9, so the release is returned.
        if (latest == null || appVersion == null || compareVersions(latest.version, appVersion) <= 0) {
            return null;
        }
        return latest;
    }

    /** Compares dotted version numbers part by part; a missing part counts as 0 ("1.2" = "1.2.0"). */
    public static int compareVersions(String a, String b) {
        int[] first = parseVersion(a);
        int[] second = parseVersion(b);
        // Example: "1.2" against "1.2.1" pads the first with 0 at index 2, so 0 < 1 returns -1.
        for (int i = 0; i < Math.max(first.length, second.length); i++) {
            int x = i < first.length ? first[i] : 0;
            int y = i < second.length ? second[i] : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    /** "1.2.3" -> {1, 2, 3}; text after the numbers of a part ("3-beta") is ignored. */
    public static int[] parseVersion(String version) {
        if (version == null || version.trim().isEmpty()) {
            throw new IllegalArgumentException("Missing version");
        }
        // Splits on a literal dot. Java drops trailing empty parts, so "1.2." parses as {1, 2},
        // while "1..2" has an empty middle part and throws.
        String[] parts = version.trim().split("\\.");
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            int end = 0;
            while (end < part.length() && Character.isDigit(part.charAt(end))) {
                end++;
            }
            if (end == 0) {
                throw new IllegalArgumentException("Invalid version: " + version);
            }
            // A part like "beta" has no leading digits and throws above; a digit run too large for
            // int throws NumberFormatException, which is also an IllegalArgumentException.
            numbers[i] = Integer.parseInt(part.substring(0, end));
        }
        return numbers;
    }

    public static final class Companion {
        public KSerializer serializer() {
            return UpdateInfoSerializer.INSTANCE;
        }
    }
}
