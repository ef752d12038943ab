/*
 * Wraps createSegment as a two-argument function object. It builds a new SemaphoreSegment from a
 * long id and the previous segment, always passing 0 as the third argument. CREATE_SEGMENT is the
 * shared instance.
 */
package unnamed;

public final class CreateSegmentReference extends FunctionRef implements ErrorReporter {
    public static final CreateSegmentReference CREATE_SEGMENT = new CreateSegmentReference(2, SemaphoreFunctions.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override // unnamed.ErrorReporter
    public final Object invoke(Object obj, Object obj2) {
        // The id arrives boxed, as any Number, and is unboxed to a long.
        long j = ((Number) obj).longValue();
        SemaphoreSegment segment = (SemaphoreSegment) obj2;
        int segmentSize = SemaphoreFunctions.SEGMENT_SIZE;
        return new SemaphoreSegment(j, segment, 0);
    }

    public CreateSegmentReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
