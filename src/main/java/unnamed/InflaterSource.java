/*
 * Decompresses bytes pulled from a buffered upstream into a sink buffer with a
 * java.util.zip.Inflater. read feeds the inflater the head segment of the source buffer, inflates
 * into the sink's writable segment, then skips from the source only what the inflater used,
 * tracked in pendingInput. close ends the inflater and closes the source once.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements Source {
   public final Owner source;
   public final Inflater inflater;
   public int pendingInput;
   public boolean closed;

   public InflaterSource(Owner source, Inflater inflater) {
      this.source = source;
      this.inflater = inflater;
   }

   @Override
   public final long read(long byteCount, Buffer sink) {
      try {
         Inflater inflater = this.inflater;
         sink.getClass();
         if (!this.closed) {
            try {
               if (byteCount == 0L) {
                  return 0L;
               }
               while(true) {
                  Segment s = sink.writableSegment(1);
                  // Never asks for more than fits in the segment's 8192-byte capacity after its
                  // current limit.
                  int toRead = (int)Math.min(byteCount, (long)(8192 - s.limit));
                  if (inflater.needsInput() && !this.source.exhausted()) {
                     Segment head = this.source.buffer.head;
                     head.getClass();
                     int limit = head.limit;
                     int pos = head.pos;
                     this.pendingInput = limit - pos;
                     inflater.setInput(head.data, pos, this.pendingInput);
                  }

                  int bytesInflated = inflater.inflate(s.data, s.limit, toRead);
                  if (this.pendingInput != 0) {
                     // Drop from the source only the bytes the inflater has consumed
                     int consumed = this.pendingInput - this.inflater.getRemaining();
                     // Example: 100 bytes pending with 30 still remaining in the inflater gives 70
                     // skipped, leaving 30 pending.
                     this.pendingInput -= consumed;
                     this.source.skip((long)consumed);
                  }

                  if (bytesInflated > 0) {
                     s.limit += bytesInflated;
                     sink.size += (long)bytesInflated;
                     return (long)bytesInflated;
                  }

                  // A segment left empty after a zero-byte inflate is returned to the pool so the
                  // sink keeps no empty head.
                  if (s.pos == s.limit) {
                     sink.head = s.pop();
                     SegmentPool.recycle(s);
                  }

                  // The end of the compressed stream, or a needed dictionary that is never
                  // supplied, ends reading with -1.
                  if (this.inflater.finished()) {
                     return -1L;
                  }

                  if (this.inflater.needsDictionary()) {
                     return -1L;
                  }

                  // The source ran dry before the stream finished, so the data is truncated.
                  if (this.source.exhausted()) {
                     throw new EOFException("source exhausted prematurely");
                  }
               }
            } catch (DataFormatException e) {
               // Malformed compressed data surfaces as an IOException.
               throw new IOException((Throwable)e);
            }
         } else {
            Errors.illegalState("closed");
            return 0L;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void close() throws IOException {
      // Repeated close calls do nothing after the first.
      if (!this.closed) {
         this.inflater.end();
         this.closed = true;
         this.source.close();
      }
   }

   @Override
   public final Timeout timeout() {
      return this.source.upstream.timeout();
   }

   /**
    * Rethrows any Throwable, checked or not, without declaring it, through an unchecked cast to
    * the type parameter.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
