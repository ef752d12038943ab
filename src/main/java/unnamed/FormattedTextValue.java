/*
 * Turns the inherited text into exactly four ByteValue items for the file.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Four-byte parameter edited as text: kind 0 an IPv4 address in dotted notation, kind 1 an
 * unsigned decimal number (PIN code). Little-endian in the file; empty text writes zeros.
 */
public final class FormattedTextValue extends TextSource {
    public final int kind;

    public FormattedTextValue(int kind) {
        this.kind = kind;
    }

    @Override
    public final List toBytes() {
        ArrayList bytes = new ArrayList();
        if (kind == 0) {
            String[] parts = text.isEmpty() ? new String[0] : text.split("\\.");
            for (int i = 0; i < 4; i++) {
                // Missing parts become 0, and parts past the fourth are ignored. Each part keeps
                // only its low 8 bits. For example, "10.0.0" writes 10, 0, 0, 0, and a non-numeric
                // part throws NumberFormatException.
                int part = i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
                bytes.add(new ByteValue((byte) part));
            }
            return bytes;
        }
        // The number is parsed as a long and then narrowed to int, so values up to 4294967295 keep
        // all 32 bits. Larger values lose their high bits.
        long number = text.isEmpty() ? 0L : Long.parseLong(text.trim());
        bytes.addAll(AppUtils.intToBytes((int) number));
        return bytes;
    }
}
