/*
 * Writes an ExperimentIds object into a FieldSink as two named fields: clearBlob first, then
 * encryptedBlob.
 */
package unnamed;

import java.io.IOException;

public final class BlobEncoder implements ExtensionMarker {
    public static final BlobEncoder INSTANCE = new BlobEncoder();
    public static final FieldKey clearBlobKey = FieldKey.of("clearBlob");
    public static final FieldKey encryptedBlobKey = FieldKey.of("encryptedBlob");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The first argument must be an ExperimentIds, and the second must be a FieldSink. Any
        // other type fails the casts with ClassCastException.
        ExperimentIdsBase experimentIdsBase = (ExperimentIdsBase) obj;
        FieldSink fieldSink = (FieldSink) obj2;
        fieldSink.add(clearBlobKey, ((ExperimentIds) experimentIdsBase).clearBlob);
        fieldSink.add(encryptedBlobKey, ((ExperimentIds) experimentIdsBase).encryptedBlob);
    }
}
