/*
 * A Function0 whose kind picks the value that invoke returns, so one class can supply many lazily
 * evaluated serializers. invoke builds a new serializer on every call: an enum serializer over
 * ParameterType.values(), or list serializers of Int, HistoryItem, Item or nested ByteValue lists.
 * Kind 19 returns Unit itself rather than a serializer, and any kind that is not listed throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.IntSerializer;

/**
 * Builds one element serializer on first use (the lazily built entries of the DTOs' child
 * serializer arrays): 2 ParameterDescriptor.valueType, 3 its allowedValues, 5 the fleet node
 * history list, 7 and 8 DataContext's values and supporting files, 9 to 11 WidgetModel's values,
 * pending values and options. Kind 19 is the dialog button that only closes the dialog.
 */
public final class SerializerSupplier implements Function0 {
    public final int kind;

    public SerializerSupplier(int kind) {
        this.kind = kind;
    }

    /** A list of Item values. */
    private static KSerializer items() {
        return BuiltinSerializersKt.ListSerializer(ItemSerializer.INSTANCE);
    }

    /** A list of byte packets (supporting file data). */
    private static KSerializer packets() {
        // There are two list levels: the outer list holds packets, and each packet is an inner
        // list of ByteValue.
        return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.ListSerializer(ByteValueSerializer.INSTANCE));
    }

    @Override
    public final Object invoke() {
        // Kinds 7, 9 and 10 share the Item list form, and 8 and 11 share the nested byte list
        // form; kinds such as 0, 1, 4, 6 and 12 to 18 reach the default branch and throw
        // IllegalArgumentException.
        switch (this.kind) {
            case 2:
                return EnumsKt.createSimpleEnumSerializer("se.dorrizo.ParameterType", ParameterType.values());
            case 3:
                return BuiltinSerializersKt.ListSerializer(IntSerializer.INSTANCE);
            case 5:
                return BuiltinSerializersKt.ListSerializer(HistoryItem.Companion.serializer());
            case 7:
            case 9:
            case 10:
                return items();
            case 8:
            case 11:
                return packets();
            case 19:
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("No element serializer " + this.kind);
        }
    }
}
