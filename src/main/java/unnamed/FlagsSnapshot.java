/*
 * Decodes a versioned flags snapshot made of a size-delimited metadata message and a compressed
 * flags payload. parse reads the header, parses the metadata within a pushed limit, and then
 * inflates the payload. The payload is read either straight from the stream or from a byte array
 * read in full. The two parts are paired in a new FlagsSnapshot. DEFAULT pairs the default payload
 * with the default metadata.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public final class FlagsSnapshot {
  public static final FlagsSnapshot DEFAULT =
      new FlagsSnapshot(FlagsPayload.DEFAULT_INSTANCE, FlagsMetadata.getDefaultInstance());
  public final FlagsPayload flags;
  public final FlagsMetadata metadata;

  public FlagsSnapshot(FlagsPayload flags, FlagsMetadata metadata) {
    // A null payload is rejected, but the metadata may be null.
    if (flags == null) {
      throw new NullPointerException();
    }
    this.flags = flags;
    this.metadata = metadata;
  }

  public static FlagsSnapshot parse(CodedReader limited, boolean consumeBytes) throws IOException {
    int version = limited.readInt();
    // Only versions up to 1 are accepted, e.g. 2 raises FlagsParseException. The builder's
    // capacity is the digit count of the version plus 44 characters of fixed text.
    if (version > 1) {
      throw new FlagsParseException(
          new StringBuilder(String.valueOf(version).length() + 44).append("Unsupported version: ").append(version).append(". Current version is: 1").toString());
    }
    // The second header integer is read only to move past it.
    limited.readInt();
    int metadataLimit = limited.readSize();
    // pushLimit confines metadata parsing to its declared size and returns the previous limit,
    // which popLimit restores.
    int oldLimit = limited.pushLimit(metadataLimit);
    ExtensionLookup unusedLookup = ExtensionLookup.EMPTY;
    int unusedMarker = ParserSupport.marker;
    FlagsMetadata metadata = FlagsMetadata.parseFrom(limited, ExtensionLookup.SHARED);
    limited.popLimit(oldLimit);

    FlagsSnapshot flagsSnapshot;
    // try-with-resources closes the holder once parsing ends or fails.
    try (InflaterHolder holder = new InflaterHolder()) {
      Inflater inflater = holder.inflater;
      FlagsPayload flags;
      if (consumeBytes) {
        // the compressed blob is read from the stream within its own length limit
        int blobLimit = limited.pushLimit(limited.readSize());
        int remaining = limited.bytesUntilLimit();
        // A negative count means no limit is in force, which gives a 4096-byte buffer. Otherwise
        // the buffer is capped at the bytes that remain, e.g. 100 bytes left gives 100.
        int bufferSize = remaining < 0 ? 4096 : Math.min(remaining, 4096);
        try {
          flags = FlagsPayload.parseFrom(CodedReader.newInstance(new InflaterInputStream(new InflatingSource(holder, limited), inflater, bufferSize), 4096));
        } finally {
          // Resetting in finally leaves the inflater reusable even when parsing throws.
          inflater.reset();
        }
        // After streaming, the pushed limit must be fully used up, or the leftover bytes are
        // reported as an error.
        if (limited.bytesUntilLimit() != 0) {
          throw new FlagsParseException("Unexpected bytes remaining after FlagsBlob parsing.");
        }
        limited.popLimit(blobLimit);
      } else {
        // In this branch the whole compressed blob is read into memory and set as the inflater's
        // input.
        inflater.setInput(limited.readBytes());
        try {
          flags = FlagsPayload.parseFrom(CodedReader.newInstance(new InflatingSource(holder, 2), 4096));
        } finally {
          inflater.reset();
        }
      }
      flagsSnapshot = new FlagsSnapshot(flags, metadata);
    }
    return flagsSnapshot;
  }

}
