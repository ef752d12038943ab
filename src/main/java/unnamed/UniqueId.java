/*
 * Builds an uppercase hex id from the current time, a per-process counter and the process id,
 * followed by 12 characters of a seed. The seed is hashed once, when the class loads, from a
 * random UUID and the clock.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class UniqueId {
    public static final String PROCESS_SEED = Utils.hash(UUID.randomUUID().toString() + System.currentTimeMillis());
    public static final AtomicLong COUNTER = new AtomicLong(0L);
    public final String value;

    // Built from 4 bytes of seconds, 2 of milliseconds, 2 of a counter and 2 of the pid, followed by the process seed.
    public UniqueId() {
        long time = new Date().getTime();
        long seconds = time / 1000L;
        long millis = time % 1000L;
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // seconds is cast to int, keeping its low 32 bits; ByteBuffer is big-endian by default, so
        // the order call after putInt leaves the written bytes unchanged.
        buffer.putInt((int) seconds);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        byte[] secondBytes = buffer.array();
        byte second0 = secondBytes[0];
        byte second1 = secondBytes[1];
        byte second2 = secondBytes[2];
        byte second3 = secondBytes[3];
        byte[] millisBytes = toTwoBytes(millis);
        byte millis0 = millisBytes[0];
        byte millis1 = millisBytes[1];
        // The counter grows with each instance and keeps only its low 16 bits, so a count of 65537
        // gives the same bytes as 1.
        byte[] counterBytes = toTwoBytes(COUNTER.incrementAndGet());
        byte counter0 = counterBytes[0];
        byte counter1 = counterBytes[1];
        byte[] pidBytes = toTwoBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        String hex = Utils.toHex(new byte[]{second0, second1, second2, second3, millis0, millis1, counter0, counter1,
                pidBytes[0], pidBytes[1]});
        Locale locale = Locale.US;
        // The slices 0-12, 12-16 and 16-20 rejoin the first 20 hex characters in order; Locale.US
        // keeps the uppercasing independent of the device locale.
        this.value = String.format(locale, "%s%s%s%s", hex.substring(0, 12), hex.substring(12, 16),
                hex.subSequence(16, 20), UniqueId.PROCESS_SEED.substring(0, 12)).toUpperCase(locale);
    }

    public static byte[] toTwoBytes(long value) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        // Keeps the low 16 bits: 70000 becomes 0x1170, giving bytes 0x11 and 0x70.
        buffer.putShort((short) (int) value);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
