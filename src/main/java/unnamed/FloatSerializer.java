/*
 * Serializer for float values, described by the descriptor named kotlin.Float. Decoding delegates
 * to decoder.v(), and encoding unboxes the value and passes it to encoder.h.
 */
package unnamed;

public final class FloatSerializer implements r91 {

  public static final FloatSerializer INSTANCE;
  public static final p02 FLOAT_DESCRIPTOR;

  public FloatSerializer() {
  }

  @Override
  public final ie2 d() {
    return FLOAT_DESCRIPTOR;
  }

  @Override
  public final Object a(l60 decoder) {
    return decoder.v();
  }

  @Override
  public final void b(jm2 encoder, Object value) {
    // A non-Number value throws ClassCastException, and a Double is narrowed to float.
    encoder.h(((Number) value).floatValue());
  }

  static {
    INSTANCE = new FloatSerializer();
    FLOAT_DESCRIPTOR = new p02("kotlin.Float", o02.j);
  }
}
