/*
 * Immutable value type for one stack frame whose equality and hashing cover all five fields; file
 * may be null, while symbol must be non-null for equals and hashCode.
 */
package unnamed;

/**
 * A single stack frame with its program counter, symbol, file, offset and importance.
 */
public final class StackFrame extends FrameBase {
  public final long pc;
  public final String symbol;
  public final String file;
  public final long offset;
  public final int importance;

  public StackFrame(long pc, String symbol, String file, long offset, int importance) {
    this.pc = pc;
    this.symbol = symbol;
    this.file = file;
    this.offset = offset;
    this.importance = importance;
  }

  @Override
  public final boolean equals(Object obj) {
    StackFrame staticFrame;
    if (obj == this) {
      return true;
    }
    // pc and symbol are compared first, and file, offset and importance are checked only when
    // those match.
    if (!(obj instanceof FrameBase) || this.pc != (staticFrame = (StackFrame) obj).pc || !this.symbol.equals(staticFrame.symbol)) {
      return false;
    }
    String str = this.file;
    String str2 = staticFrame.file;
    return (str == null ? str2 == null : str.equals(str2)) && this.offset == staticFrame.offset && this.importance == staticFrame.importance;
  }

  @Override
  public final int hashCode() {
    long j = this.pc;
    // Each long is folded to an int by XORing its high and low halves, then the fields are chained
    // with XOR and multiplication by 1000003; a null file contributes 0.
    int hashCode = (((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.symbol.hashCode()) * 1000003) ^ (this.file == null ? 0 : this.file.hashCode())) * 1000003;
    long j2 = this.offset;
    return ((hashCode ^ ((int) ((j2 >>> 32) ^ j2))) * 1000003) ^ this.importance;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Frame{pc=").append(this.pc).append(", symbol=").append(this.symbol).append(", file=").append(this.file).append(", offset=").append(this.offset).append(", importance=");
    // BuilderUtil.appendWithSuffix appends the importance and the closing brace.
    return BuilderUtil.appendWithSuffix(this.importance, "}", sb);
  }
}
