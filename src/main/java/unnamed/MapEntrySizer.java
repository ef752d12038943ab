/*
 * Computes the encoded byte size of one map entry in protocol-buffer style, with the key as field
 * 1 and the value as field 2, each a tag plus a payload. A TypeMap carries the key WireType in
 * first and the value WireType in second. computeEntrySize switches on each type's ordinal to size
 * the matching Java value. Fixed-width kinds cost a constant count, integer kinds a varint, and
 * string, byte and wrapped-message kinds a length prefix plus their bytes.
 */
package unnamed;

public final class MapEntrySizer {
    /**
     * Holds the key type, value type and default value message, which is the layout
     * computeEntrySize expects from the TypeMap it is given.
     */
    public final TypeMap metadata;

    public MapEntrySizer(WireType wireType, WireType wireType2, ProtoMessage defaultValue) {
        this.metadata = new TypeMap(20, wireType, wireType2, defaultValue);
    }

    /**
     * Each value is cast to the Java type its case expects, so a value whose class does not match
     * its WireType throws ClassCastException.
     */
    public static int computeEntrySize(TypeMap typeMap, Object object, Object object2) {
        WireType keyType = (WireType) typeMap.first;
        int runtimeFlag = ProtoRuntime.flag;
        // Field number 1 marks the key inside the entry.
        int keyTagSize = CodedSizes.tagSize(1);
        // groups are written with a start and an end tag
        if (keyType == WireType.GROUP) {
            keyTagSize *= 2;
        }
        int keySize;
        switch (keyType.ordinal()) {
            // Fixed-width cases only cast and call getClass, so a null or wrongly typed value
            // throws, and the size never depends on the value itself.
            case 0: {
                ((Double)object).getClass();
                keySize = 8;
                break;
            }
            case 1: {
                ((Float)object).getClass();
                keySize = 4;
                break;
            }
            // Both ordinals take a Long and size it as a 64-bit varint, so the byte count depends
            // on the value, not just its type.
            case 2:
            case 3: {
                keySize = CodedSizes.varint64Size((Long)object);
                break;
            }
            // An Integer here goes through the 64-bit varint helper, unlike ordinal 12, which uses
            // the 32-bit one.
            case 4: {
                keySize = CodedSizes.varint64Size((Integer)object);
                break;
            }
            case 5: {
                ((Long)object).getClass();
                keySize = 8;
                break;
            }
            case 6: {
                ((Integer)object).getClass();
                keySize = 4;
                break;
            }
            case 7: {
                ((Boolean)object).getClass();
                keySize = 1;
                break;
            }
            // Accepts either a ByteBlock or a String; a ByteBlock is sized as a varint length
            // prefix plus its raw bytes, so a 5-byte block costs varint32Size(5) + 5.
            case 8: {
                if (object instanceof ByteBlock) {
                    int n7 = ((ByteBlock)object).size();
                    keySize = CodedSizes.varint32Size(n7) + n7;
                    break;
                }
                keySize = CodedSizes.stringSize((String)object);
                break;
            }
            // Ordinal 9 counts only the message's own serialized size with no length prefix, while
            // ordinal 10 below adds one.
            case 9: {
                keySize = ((GeneratedMessageBase)object).computeSerializedSize(null);
                break;
            }
            case 10: {
                int n6 = ((GeneratedMessageBase)object).computeSerializedSize(null);
                keySize = CodedSizes.varint32Size(n6) + n6;
                break;
            }
            // Accepts a ByteBlock or a raw byte array, each sized as a length prefix plus its
            // length.
            case 11: {
                if (object instanceof ByteBlock) {
                    int n4 = ((ByteBlock)object).size();
                    keySize = CodedSizes.varint32Size(n4) + n4;
                    break;
                }
                int byteCount = ((byte[])object).length;
                keySize = CodedSizes.varint32Size(byteCount) + byteCount;
                break;
            }
            case 12: {
                keySize = CodedSizes.varint32Size((Integer)object);
                break;
            }
            case 13: {
                keySize = CodedSizes.varint64Size((Integer)object);
                break;
            }
            case 14: {
                ((Integer)object).getClass();
                keySize = 4;
                break;
            }
            case 15: {
                ((Long)object).getClass();
                keySize = 8;
                break;
            }
            // Zigzag maps signed values to unsigned before the varint: n = -1 gives (-2) ^ (-1) =
            // 1 and n = 1 gives 2 ^ 0 = 2, so small negatives stay small.
            case 16: {
                int n3 = (Integer)object;
                keySize = CodedSizes.varint32Size(n3 << 1 ^ n3 >> 31);
                break;
            }
            // Same zigzag step on a long, shifting by 63 to spread the sign.
            case 17: {
                long l5 = (Long)object;
                keySize = CodedSizes.varint64Size(l5 << 1 ^ l5 >> 63);
                break;
            }
            // Reached only for an ordinal above 17; after reporting, the whole entry size comes
            // back as 0, not just the key's part.
            default: {
                InternalErrors.report("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
            }
        }
        int keyEntrySize = keySize + keyTagSize;
        WireType valueType = (WireType) typeMap.second;
        // Field number 2 marks the value, and the switch below mirrors the key switch case by
        // case, including the doubling for groups.
        int valueTagSize = CodedSizes.tagSize(2);
        if (valueType == WireType.GROUP) {
            valueTagSize *= 2;
        }
        int valueSize;
        switch (valueType.ordinal()) {
            case 0: {
                ((Double)object2).getClass();
                valueSize = 8;
                break;
            }
            case 1: {
                ((Float)object2).getClass();
                valueSize = 4;
                break;
            }
            case 2:
            case 3: {
                valueSize = CodedSizes.varint64Size((Long)object2);
                break;
            }
            case 4: {
                valueSize = CodedSizes.varint64Size((Integer)object2);
                break;
            }
            case 5: {
                ((Long)object2).getClass();
                valueSize = 8;
                break;
            }
            case 6: {
                ((Integer)object2).getClass();
                valueSize = 4;
                break;
            }
            case 7: {
                ((Boolean)object2).getClass();
                valueSize = 1;
                break;
            }
            case 8: {
                if (object2 instanceof ByteBlock) {
                    int n13 = ((ByteBlock)object2).size();
                    valueSize = CodedSizes.varint32Size(n13) + n13;
                    break;
                }
                valueSize = CodedSizes.stringSize((String)object2);
                break;
            }
            case 9: {
                valueSize = ((GeneratedMessageBase)object2).computeSerializedSize(null);
                break;
            }
            case 10: {
                int n12 = ((GeneratedMessageBase)object2).computeSerializedSize(null);
                valueSize = CodedSizes.varint32Size(n12) + n12;
                break;
            }
            case 11: {
                if (object2 instanceof ByteBlock) {
                    int n10 = ((ByteBlock)object2).size();
                    valueSize = CodedSizes.varint32Size(n10) + n10;
                    break;
                }
                int byteCount = ((byte[])object2).length;
                valueSize = CodedSizes.varint32Size(byteCount) + byteCount;
                break;
            }
            case 12: {
                valueSize = CodedSizes.varint32Size((Integer)object2);
                break;
            }
            case 13: {
                valueSize = CodedSizes.varint64Size((Integer)object2);
                break;
            }
            case 14: {
                ((Integer)object2).getClass();
                valueSize = 4;
                break;
            }
            case 15: {
                ((Long)object2).getClass();
                valueSize = 8;
                break;
            }
            case 16: {
                int n9 = (Integer)object2;
                valueSize = CodedSizes.varint32Size(n9 << 1 ^ n9 >> 31);
                break;
            }
            case 17: {
                long l6 = (Long)object2;
                valueSize = CodedSizes.varint64Size(l6 << 1 ^ l6 >> 63);
                break;
            }
            default: {
                InternalErrors.report("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
            }
        }
        // Example: a key sized 4 (ordinal 6) and a value sized 8 (ordinal 0) give 12 plus both tag
        // sizes; no outer length prefix for the entry itself is included.
        return valueSize + valueTagSize + keyEntrySize;
    }
}
