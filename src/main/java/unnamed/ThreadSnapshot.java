/*
 * Immutable value for one thread: its name, an importance number and a list of frames, with
 * equality, hashing and text form built from all three fields.
 */
package unnamed;

import java.util.List;

public final class ThreadSnapshot extends ExecutionThread {
    public final String name;
    public final int importance;
    public final List frames;

    public ThreadSnapshot(List frames, int importance, String name) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ExecutionThread) {
            ThreadSnapshot thread = (ThreadSnapshot) o;
            // Name and frames are compared with equals and importance by value, so a null name or
            // null frames would throw here and in hashCode.
            return this.name.equals(thread.name) && this.importance == thread.importance && this.frames.equals(thread.frames);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same scheme as the other value types: XOR in each field, then multiply by 1000003 before
        // the next one.
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.importance) * 1000003) ^ this.frames.hashCode();
    }

    @Override
    public final String toString() {
        return "Thread{name=" + this.name + ", importance=" + this.importance + ", frames=" + this.frames + "}";
    }
}
