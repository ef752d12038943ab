package unnamed;

/**
 * A segment of a buffer.
 */
public final class Segment {
    /**
     * Capacity in bytes of every segment's array; writeTo never lets a sink's limit pass this.
     */
    static final int SIZE = 8192;

    /**
     * The next segment in the circular list of segments.
     */
    public Segment next;
    /**
     * The previous segment in the circular list of segments.
     */
    public Segment prev;
    /** Array of data bytes. */
    public final byte[] data;
    /** True if this segment owns its data array and may write to it. */
    public final boolean owner;
    /**
     * The next byte of data to read in this segment.
     */
    public int pos;
    /**
     * The first byte of data to write to in this segment.
     */
    public int limit;
    /**
     * True if this segment shares its data array with another segment.
     */
    public boolean shared;

    /**
     * Allocates a fresh array, so this segment is its owner and may append to it.
     */
    public Segment() {
        this.data = new byte[SIZE];
        this.owner = true;
        this.shared = false;
    }

    /**
     * Wraps an existing array without owning it, so writeTo refuses this segment as a sink.
     */
    public Segment(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        owner = false;
    }

    /**
     * Removes this segment from its list and returns the next segment, or null if this was the only one.
     */
    public final Segment pop() {
        // Returns null when next is this segment, meaning it was the only one in the ring.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /**
     * Inserts the given segment after this one.
     */
    public final void push(Segment segment) {
        // The new segment is linked before this.next changes, because the old next is still needed
        // on the next two lines.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
    }

    /**
     * Marks this segment as shared and returns a new segment over the same data.
     */
    public final Segment share() {
        // Both this segment and the copy end up flagged as shared, since they now read the same
        // array.
        shared = true;
        return new Segment(data, pos, limit, true);
    }

    /**
     * Moves `byteCount` bytes from this segment to `sink`.
     */
    public final void writeTo(
            Segment sink, int byteCount) {

        // Only a segment that owns its array may receive bytes.
        if (!sink.owner) {
            Failures.illegalState("only owner can write");
            return;
        }
        // If the bytes don't fit after limit, the unread bytes are moved to the front first. For
        // example, pos 100, limit 8000, 200 bytes: 8200 > 8192, but 8100 fits.
        if (sink.limit + byteCount > SIZE) {
            // The bytes can't be moved while another segment reads this array.
            if (sink.shared) {
                ErrorReporter2.failRequirement();
                return;
            }
            if (sink.limit + byteCount - sink.pos > SIZE) {
                ErrorReporter2.failRequirement();
                return;
            }
            // Moves the unread bytes to index 0, so in the example pos becomes 0 and limit 7900.
            ByteArrays.copyInto(sink.data, 0, sink.pos, sink.data, sink.limit);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        ByteArrays.copyInto(data, sink.limit, pos, sink.data, pos + byteCount);

        sink.limit += byteCount;
        pos += byteCount;
    }
}
