/*
 * Value object naming a file and the least size it must have, compared by both fields.
 */
package unnamed;

/**
 * A file a settings page reads besides its own (SettingsPage.topButtons), e.g. the floor file
 * "/cibes/floor" whose node list and door data decide which rows of the node and door pages are
 * shown: the file and the least number of bytes it must hold.
 */
public final class PathDependency {
    public final NodeInfo path;
    public final int minSize;

    public PathDependency(NodeInfo path, int minSize) {
        // Throws NullPointerException at once for a null path, so equals and hashCode can use path
        // without checks.
        path.getClass();
        this.path = path;
        this.minSize = minSize;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PathDependency)) {
            return false;
        }
        PathDependency dependency = (PathDependency) other;
        return path.equals(dependency.path) && minSize == dependency.minSize;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields equals compares, so equal dependencies hash alike.
        return path.hashCode() * 31 + minSize;
    }

    @Override
    public String toString() {
        return "PathDependency(path=" + path + ", minSize=" + minSize + ")";
    }
}
