/*
 * A lazy producer whose result is fixed by which constructor was used and by kind. With a
 * fragment, every kind reads from the fragment's activity through requireActivity, which throws
 * unless the fragment is attached, so invoke must wait until then. Without a fragment it builds a
 * serializer.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.EnumsKt;

/**
 * Builds one element serializer on first use: 1 PayloadEncoder's trailer bytes, 4 the
 * ParameterType enum, 5 the ParameterEditorType enum, 6 a list of ParameterOption (the lazily
 * built entries of PayloadEncoder.serializers and ParameterEditConfig.childSerializers).
 * Made with a fragment, it is a producer of that fragment's activity-scoped view model
 * (ExcelExportDialog): 0 the activity's ViewModelStore, 1 its default CreationExtras, 2 its
 * default ViewModelProvider.Factory.
 */
public final class LazyInitializer implements Function0 {
    public final int kind;
    public final Fragment fragment;

    public LazyInitializer(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public LazyInitializer(int kind) {
        this.fragment = null;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.fragment != null) {
            switch (this.kind) {
                case 0:
                    return this.fragment.requireActivity().getViewModelStore();
                case 1:
                    return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                // Any fragment kind other than 0 and 1, not just 2, yields the default factory.
                default:
                    return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            }
        }
        // Kinds 0, 2 and 3 have no serializer here and reach the exception like any unknown kind.
        // Each invoke builds a new serializer, so keeping a single one is up to the caller.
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
