/*
 * Collects the fields of a stack frame one at a time and turns them into a StackFrame. setMask
 * records which primitive fields were assigned: bit 1 for pc, bit 2 for offset and bit 4 for
 * importance. symbol counts as set when it is non-null, and file may stay null.
 */
package unnamed;

public final class FrameBuilder {
  public String file;
  public int importance;
  public long offset;
  public long pc;
  public byte setMask;
  public String symbol;

  public FrameBuilder() {
  }

  public final StackFrame build() {
    if (this.setMask == 7) {
      String symbol = this.symbol;
      if (symbol != null) {
        return new StackFrame(this.pc, symbol, this.file, this.offset, this.importance);
      }
    }

    // Lists every missing field before failing. For example, mask 5 with a symbol set gives "
    // offset".
    StringBuilder missing = new StringBuilder();
    if ((this.setMask & 1) == 0) {
      missing.append(" pc");
    }

    if (this.symbol == null) {
      missing.append(" symbol");
    }

    if ((this.setMask & 2) == 0) {
      missing.append(" offset");
    }

    if ((this.setMask & 4) == 0) {
      missing.append(" importance");
    }

    Util.fail(StringFormatter.prefixed("Missing required properties:", missing));
    return null;
  }
}
