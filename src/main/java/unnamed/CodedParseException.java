/*
 * IOException for failures while decoding a protocol message from a coded input stream. Static
 * factories build the exception for each failure kind, so callers throw a ready-made message
 * instead of composing one.
 */
package unnamed;

import java.io.IOException;

public class CodedParseException extends IOException {
	/**
	 * Marks the failure as caused by truncated input; the factories and constructors leave it
	 * false.
	 */
	public boolean truncated;

	public static CodedParseException truncatedInput() {
		return new CodedParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
	}

	/**
	 * Returns the InvalidWireTypeException type rather than CodedParseException, so a bad tag can
	 * be caught by its own type.
	 */
	public static InvalidWireTypeException invalidWireType() {
		return new InvalidWireTypeException("Protocol message tag had invalid wire type.");
	}

	public static CodedParseException negativeEmbeddedSize() {
		return new CodedParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
	}

	public static CodedParseException malformedVarint() {
		return new CodedParseException("CodedInputStream encountered a malformed varint.");
	}

	public static CodedParseException invalidUtf8() {
		return new CodedParseException("Protocol message had invalid UTF-8.");
	}

	public CodedParseException(String str) {
		super(str);
	}

	/**
	 * Keeps the underlying cause for the stack trace.
	 */
	public CodedParseException(String str, Throwable th) {
		super(str, th);
	}
}
