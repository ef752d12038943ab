/*
 * Builds, once at class initialization, a map from class references to serializer singletons
 * covering strings, primitives, primitive arrays and a few value types. The unconditional entries
 * go in first. Each optional type is then added in its own try block, so one type failing to load
 * skips only its own entry. The map is finished with build() and published through the static
 * converters field.
 */
package unnamed;

public abstract class TypeConverters {
   public static final ConverterMap converters;

   static {
      ConverterMap map = new ConverterMap();
      map.put(ClassRefs.of(String.class), StringSerializer.INSTANCE);
      map.put(ClassRefs.of(Character.TYPE), CharSerializer.INSTANCE);
      map.put(ClassRefs.of(char[].class), CharArraySerializer.INSTANCE);
      map.put(ClassRefs.of(Double.TYPE), DoubleSerializer.INSTANCE);
      map.put(ClassRefs.of(double[].class), DoubleArraySerializer.INSTANCE);
      map.put(ClassRefs.of(Float.TYPE), FloatSerializer.INSTANCE);
      map.put(ClassRefs.of(float[].class), FloatArraySerializer.INSTANCE);
      map.put(ClassRefs.of(Long.TYPE), LongSerializer.INSTANCE);
      map.put(ClassRefs.of(long[].class), LongArraySerializer.INSTANCE);
      map.put(ClassRefs.of(ValueClass.class), ValueClassSerializer.INSTANCE);
      map.put(ClassRefs.of(Integer.TYPE), IntSerializer.INSTANCE);
      map.put(ClassRefs.of(int[].class), IntArrayCodec.INSTANCE);
      map.put(ClassRefs.of(EventFormatter.class), EventFormatterSerializer.INSTANCE);
      map.put(ClassRefs.of(Short.TYPE), ShortSerializer.INSTANCE);
      map.put(ClassRefs.of(short[].class), ShortArraySerializer.INSTANCE);
      map.put(ClassRefs.of(TagBit.class), TagBitSerializer.INSTANCE);
      map.put(ClassRefs.of(Byte.TYPE), ByteSerializer.INSTANCE);
      map.put(ClassRefs.of(byte[].class), ByteArrayCodec.INSTANCE);
      map.put(ClassRefs.of(ByteValue.class), UByteSerializer.INSTANCE);
      map.put(ClassRefs.of(Boolean.TYPE), BooleanSerializer.INSTANCE);
      map.put(ClassRefs.of(boolean[].class), BooleanArraySerializer.INSTANCE);
      map.put(ClassRefs.of(UnitResult.class), UnitSerializer.INSTANCE);
      map.put(ClassRefs.of(Void.class), NothingSerializer.INSTANCE);

      // Optional types may be missing at runtime; their absence is ignored
      try {
         // Java rejects a catch of a checked exception that the try body cannot throw, so this
         // never-taken throw makes the ClassNotFoundException clause legal.
         if (false) {
            throw (ClassNotFoundException) null;
         }
         ClassRef classRef = ClassRefs.of(OptionalType.class);
         // Reading a static field forces the class to initialize inside the try, so a failure to
         // load or initialize it lands in this catch.
         ParentHolder holder = OptionalType.holder;
         map.put(classRef, OptionalSerializer.INSTANCE);
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      try {
         if (false) {
            throw (ClassNotFoundException) null;
         }
         map.put(ClassRefs.of(UIntClass.class), UIntSerializer.INSTANCE);
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      try {
         if (false) {
            throw (ClassNotFoundException) null;
         }
         map.put(ClassRefs.of(ULongClass.class), ULongSerializer.INSTANCE);
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      try {
         if (false) {
            throw (ClassNotFoundException) null;
         }
         map.put(ClassRefs.of(UShortClass.class), UShortSerializer.INSTANCE);
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      try {
         if (false) {
            throw (ClassNotFoundException) null;
         }
         map.put(ClassRefs.of(UByteArrayClass.class), ByteArraySerializer.INSTANCE);
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      try {
         if (false) {
            throw (ClassNotFoundException) null;
         }
         map.put(ClassRefs.of(DurationClass.class), DurationSerializer.INSTANCE);
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      try {
         if (false) {
            throw (ClassNotFoundException) null;
         }
         ClassRef classRef = ClassRefs.of(InstantValue.class);
         // As with OptionalType, reading DEFAULT initializes the class inside the try.
         InstantValue defaultValue = InstantValue.DEFAULT;
         map.put(classRef, InstantSerializer.INSTANCE);
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      // Assigned once, after every put above, so readers of converters see every entry whose class
      // loaded.
      converters = map.build();
   }
}
