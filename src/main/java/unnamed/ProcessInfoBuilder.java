/*
 * Collects the four process-info properties and builds a ProcessInfo only when all of them are
 * present. setFlags records which primitives were set: bit 1 for pid, bit 2 for importance and bit
 * 4 for defaultProcess, so 7 means all three are set.
 */
package unnamed;

public final class ProcessInfoBuilder
{
    public String processName;
    public int pid;
    public int importance;
    public boolean defaultProcess;
    public byte setFlags;

    public final ProcessInfo build() {
        StringBuilder builder;
        if (this.setFlags == 7) {
            String processName = this.processName;
            if (processName != null) {
                return new ProcessInfo(processName, this.pid, this.importance, this.defaultProcess);
            }
        }
        // Otherwise it lists each missing name and reports the list through Util.fail. For
        // example, setFlags 5 with a name set yields " importance".
        builder = new StringBuilder();
        if (this.processName == null) {
            builder.append(" processName");
        }
        if ((this.setFlags & 1) == 0) {
            builder.append(" pid");
        }
        if ((this.setFlags & 2) == 0) {
            builder.append(" importance");
        }
        if ((this.setFlags & 4) == 0) {
            builder.append(" defaultProcess");
        }
        Util.fail(IteratorUtils.concat("Missing required properties:", builder));
        return null;
    }
}
