/*
 * Serializer for SessionTime with three long elements: ms, and us and seconds, both marked
 * optional. deserialize reads elements in any order and records the ones present in a bitmask
 * passed to SessionTime. serialize always writes ms and skips us and seconds when they equal the
 * values derived from ms.
 */
package unnamed;

public final class TimeSerializer implements SerializerBase {

	public static final TimeSerializer INSTANCE = new TimeSerializer();
	/**
	 * Element indexes 0 ms, 1 us and 2 seconds must match the decode switch, the encode calls and
	 * childSerializers.
	 */
	private static final Descriptor descriptor;

	static {
		DescriptorBuilder builder = new DescriptorBuilder("com.google.firebase.sessions.Time", INSTANCE, 3);
		builder.element("ms", false);
		builder.element("us", true);
		builder.element("seconds", true);
		descriptor = builder;
	}

	@Override
	public final Object deserialize(Decoder decoder) {
		Descriptor descriptor = TimeSerializer.descriptor;
		StructureDecoder reader = decoder.beginStructure(descriptor);
		int mask = 0;
		long ms = 0L;
		long us = 0L;
		long seconds = 0L;
		boolean reading = true;
		while (reading) {
			int index = reader.decodeElementIndex(descriptor);
			switch (index) {
				// -1 means the decoder has no more elements.
				case -1:
					reading = false;
					break;
				case 0:
					ms = reader.decodeLongElement(descriptor, 0);
					// Presence bits are 1 for ms, 2 for us and 4 for seconds; ms and seconds alone
					// give a mask of 5.
					mask |= 1;
					break;
				case 1:
					us = reader.decodeLongElement(descriptor, 1);
					mask |= 2;
					break;
				case 2:
					seconds = reader.decodeLongElement(descriptor, 2);
					mask |= 4;
					break;
				default:
					// An index outside 0..2 is reported, and null is returned without ending the
					// structure.
					ErrorReporter2.reportUnknownIndex(index);
					return null;
			}
		}
		reader.endStructure(descriptor);
		return new SessionTime(mask, ms, us, seconds);
	}

	@Override
	public final void serialize(Encoder encoder, Object value) {
		SessionTime value2 = (SessionTime) value;
		value2.getClass();
		Descriptor descriptor = TimeSerializer.descriptor;
		Encoder writer = encoder.beginStructure(descriptor);
		long ms = value2.ms;
		long seconds = value2.seconds;
		long us = value2.us;
		writer.encodeLongElement(descriptor, 0, ms);
		// Optional fields are written only when they differ from the values derived from ms
		if (writer.shouldEncodeElementDefault(descriptor) || us != ms * 1000L) {
			writer.encodeLongElement(descriptor, 1, us);
		}
		// The division truncates: with ms 1999 the derived value is 1, so seconds 1 is omitted and
		// seconds 2 is written. If ms 1500, us 1500000 and seconds 1, only ms is written.
		if (writer.shouldEncodeElementDefault(descriptor) || seconds != ms / 1000L) {
			writer.encodeLongElement(descriptor, 2, seconds);
		}
		writer.endStructure(descriptor);
	}

	@Override
    public final KSerializer[] childSerializers() {
        // All three elements use LongSerializer, in the same index order as the descriptor.
        KSerializer[] serializers = new KSerializer[3];
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        serializers[0] = longSerializer;
        serializers[1] = longSerializer;
        serializers[2] = longSerializer;
        return serializers;
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }
}
