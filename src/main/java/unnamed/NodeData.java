/*
 * Groups the data of one graph Node: its key and index, its input, output and link lists, an extra
 * value and its tags. The lists are stored as passed in, without copies, so changes made through
 * the caller's lists show here too.
 */
package unnamed;

import java.util.List;

/** What a Node holds: its key and index, inputs, outputs, links to other nodes, extra data and tags. */
public final class NodeData {
    public final Object key;
    public final int index;
    public final List inputs;
    public final List outputs;
    public final List links;
    public final Object extra;
    public final List tags;

    public NodeData(Object key, int index, List inputs, List outputs, List links, Object extra, List tags) {
        this.key = key;
        this.index = index;
        this.inputs = inputs;
        this.outputs = outputs;
        this.links = links;
        this.extra = extra;
        this.tags = tags;
    }
}
