/*
 * Writes a memory entry into an EncoderContext as four named fields: base address and size as
 * longs, the name as an object, and the uuid as bytes.
 */
package unnamed;

import java.io.IOException;

public final class MemoryInfoEncoder implements ExtensionMarker {
    public static final MemoryInfoEncoder instance = new MemoryInfoEncoder();
    public static final EncodedField BASE_ADDRESS = EncodedField.named("baseAddress");
    public static final EncodedField SIZE = EncodedField.named("size");
    public static final EncodedField NAME = EncodedField.named("name");
    public static final EncodedField UUID = EncodedField.named("uuid");

    public MemoryInfoEncoder() {
    }

    @Override
    public void encode(Object object, Object obj) throws IOException {
        // Both arguments are cast unchecked, so the entry must be a MemoryInfoData and the context
        // an EncoderContext, or a ClassCastException follows.
        MemoryInfo memoryInfo = (MemoryInfo) object;
        EncoderContext context = (EncoderContext) obj;
        context.addLong(BASE_ADDRESS, ((MemoryInfoData) memoryInfo).baseAddress);
        context.addLong(SIZE, ((MemoryInfoData) memoryInfo).size);
        context.addObject(NAME, ((MemoryInfoData) memoryInfo).name);
        String str = ((MemoryInfoData) memoryInfo).uuid;
        // A null uuid is written as null; otherwise its bytes in CrashReport.CHARSET are added.
        context.addObject(UUID, str != null ? str.getBytes(CrashReport.CHARSET) : null);
    }
}
