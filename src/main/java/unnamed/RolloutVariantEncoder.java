/*
 * Encoder singleton that writes one rollout entry as four fields: rolloutVariant, parameterKey,
 * parameterValue and templateVersion, the last as a long. The field keys are created once in the
 * static initializer. encode casts its arguments to the entry and context types, then adds the
 * fields in that order.
 */
package unnamed;

import java.io.IOException;

public final class RolloutVariantEncoder implements ExtensionMarker
{
    public static final FieldKey PARAMETER_KEY_KEY;
    public static final FieldKey PARAMETER_VALUE_KEY;
    public static final RolloutVariantEncoder INSTANCE;
    public static final FieldKey ROLLOUT_VARIANT_KEY;
    public static final FieldKey TEMPLATE_VERSION_KEY;
    
    static {
        INSTANCE = new RolloutVariantEncoder();
        ROLLOUT_VARIANT_KEY = FieldKey.of("rolloutVariant");
        PARAMETER_KEY_KEY = FieldKey.of("parameterKey");
        PARAMETER_VALUE_KEY = FieldKey.of("parameterValue");
        TEMPLATE_VERSION_KEY = FieldKey.of("templateVersion");
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        final RolloutEntry entry = (RolloutEntry)o;
        final EncoderContext context = (EncoderContext)o2;
        // Every field is read from RolloutEntryImpl, so an entry of any other RolloutEntry type
        // fails with ClassCastException.
        final VariantInfo variant = ((RolloutEntryImpl)entry).variant;
        context.add(RolloutVariantEncoder.ROLLOUT_VARIANT_KEY, variant);
        final RolloutEntryImpl entryImpl = (RolloutEntryImpl)entry;
        context.add(RolloutVariantEncoder.PARAMETER_KEY_KEY, entryImpl.parameterKey);
        context.add(RolloutVariantEncoder.PARAMETER_VALUE_KEY, entryImpl.parameterValue);
        context.addLong(RolloutVariantEncoder.TEMPLATE_VERSION_KEY, entryImpl.templateVersion);
    }
}
