/*
 * Writes a stack frame into a DataEncoder as five named fields: pc, symbol, file, offset and
 * importance. The shared INSTANCE holds no per-call state. encode casts the value to StackFrame,
 * so any other Frame type fails with a ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class FrameEncoder implements ExtensionMarker {
    public static final FrameEncoder INSTANCE = new FrameEncoder();
    public static final FieldDescriptor pc = FieldDescriptor.of("pc");
    public static final FieldDescriptor symbol = FieldDescriptor.of("symbol");
    public static final FieldDescriptor file = FieldDescriptor.of("file");
    public static final FieldDescriptor offset = FieldDescriptor.of("offset");
    public static final FieldDescriptor importance = FieldDescriptor.of("importance");

    @Override
    public final void encode(Object value, Object encoder) throws IOException {
        Frame frame = (Frame) value;
        DataEncoder objectEncoder = (DataEncoder) encoder;
        StackFrame stackFrame = (StackFrame) frame;
        // The fields go to the encoder in this order. pc and offset are written as longs, symbol
        // and file as strings, and importance as an int.
        objectEncoder.encodeLong(pc, stackFrame.pc);
        StackFrame stackFrame2 = (StackFrame) frame;
        String str = stackFrame2.symbol;
        objectEncoder.encodeString(symbol, str);
        objectEncoder.encodeString(file, stackFrame2.file);
        objectEncoder.encodeLong(offset, stackFrame2.offset);
        objectEncoder.encodeInt(importance, stackFrame2.importance);
    }
}
