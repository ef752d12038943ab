package unnamed;

public abstract class ProtoSchemas {
    /**
     * Entry descriptor pairing string keys with {@link EntryMessage} values.
     */
    public static final TypeDescriptor SCHEMA = new TypeDescriptor(ValueKind.STRING, ValueKind.MESSAGE, EntryMessage.getDefaultInstance());
}
