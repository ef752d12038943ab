package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.EnumsKt;

/**
 * Builds one element serializer on first use: 1 PayloadEncoder's trailer bytes, 4 the
 * ParameterType enum, 5 the ParameterEditorType enum, 6 a list of ParameterOption (the lazily
 * built entries of PayloadEncoder.serializers and ParameterEditConfig.childSerializers).
 */
public final class LazyInitializer implements Function0 {
    public final int kind;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return BuiltinSerializersKt.ListSerializer(ByteValueSerializer.INSTANCE);
            case 4:
                return EnumsKt.createSimpleEnumSerializer("se.dorrizo.ParameterType", ParameterType.values());
            case 5:
                return EnumsKt.createSimpleEnumSerializer("se.dorrizo.ParameterEditorType", ParameterEditorType.values());
            case 6:
                return BuiltinSerializersKt.ListSerializer(ParameterOptionSerializer.INSTANCE);
            default:
                throw new IllegalArgumentException("No element serializer " + this.kind);
        }
    }
}
