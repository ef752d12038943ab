/*
 * Holds seven 16-bit light settings (ramp times and light intensities) and converts them to and
 * from their byte form. The constructor builds the fixed per-level descriptors (levels) and editor
 * configs (lightParams). It then fills sensorConfigs either from a byte list of at least 14 bytes
 * via parseLevels or from the descriptors' default values. Finally it applies each level
 * descriptor to the editor config that points at it. toBytes writes the values back in the same
 * order, and getText renders them as labelled text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LightSettings extends Item
{
    /**
     * The seven current values as TagBit entries, with index i matching entry i of levels and
     * lightParams; every constructor path leaves exactly seven.
     */
    public final ArrayList sensorConfigs;
    public final List levels;
    public final List lightParams;
    
    public LightSettings(final List list) {
        super();
        // Throws NullPointerException when list is null.
        list.getClass();
        // One ParameterDescriptor per level in the same order as lightParams indexes 0 to 6.
        final ParameterDescriptor[] array = { new ParameterDescriptor(ParameterType.UINT16, 2, 100, 10, null, null, null, null, null, null, null, 2032), new ParameterDescriptor(ParameterType.UINT16, 1, 100, 50, null, null, null, null, null, null, null, 2032), new ParameterDescriptor(ParameterType.UINT16, 2, 100, 30, null, null, null, null, null, null, null, 2032), new ParameterDescriptor(ParameterType.UINT16, 0, 100, 40, null, null, null, null, null, null, null, 2032), new ParameterDescriptor(ParameterType.UINT16, 2, 100, 40, null, null, null, null, null, null, null, 2032), new ParameterDescriptor(ParameterType.UINT16, 0, 100, 40, null, null, null, null, null, null, null, 2032), new ParameterDescriptor(ParameterType.UINT16, 5, 100, 15, null, null, null, null, null, null, null, 2032) };
        this.levels = ListFactory.listOf(array);
        final ParameterEditConfigCompanion companion = ParameterEditConfig.Companion;
        this.lightParams = ListFactory.listOf(new ParameterEditConfig[] { ParameterEditConfigCompanion.createDefault(companion, 0, "Sleep to active ramp time", "s", 0.1f, 1, null, 96), ParameterEditConfigCompanion.createDefault(companion, 1, "Active light intensity", "%", 1.0f, 0, null, 96), ParameterEditConfigCompanion.createDefault(companion, 2, "Active to doze ramp time", "s", 0.1f, 1, null, 96), ParameterEditConfigCompanion.createDefault(companion, 3, "Doze light intensity", "%", 1.0f, 0, null, 96), ParameterEditConfigCompanion.createDefault(companion, 4, "Doze to sleep ramp time", "s", 0.1f, 1, null, 96), ParameterEditConfigCompanion.createDefault(companion, 5, "Sleep light intensity", "%", 1.0f, 0, null, 96), ParameterEditConfigCompanion.createDefault(companion, 6, "Emergency light intensity", "%", 1.0f, 0, null, 96) });
        this.sensorConfigs = new ArrayList();
        this.sensorConfigs.clear();
        // Lists shorter than 14 bytes (seven values of two bytes each) fall back to defaults; for
        // example, an empty list gives every value its descriptor's defaultValue.
        if (((Collection)list).size() >= 14) {
            this.parseLevels(list);
        }
        else {
            for (int i = 0; i < 7; ++i) {
                final short shortValue = (short)((ParameterDescriptor)this.levels.get(i)).defaultValue;
                this.sensorConfigs.add(new TagBit(shortValue));
            }
        }
        for (final ParameterEditConfig choiceSetting : (List<ParameterEditConfig>)this.lightParams) {
            final Number index = choiceSetting.dataIndex;
            // Entries without a dataIndex are left unconfigured.
            if (index != null) {
                choiceSetting.applyConfig((ParameterDescriptor)this.levels.get(index.intValue()));
            }
        }
    }
    
    @Override
    public final List toBytes() {
        final List<ByteValue> list = new ArrayList<ByteValue>();
        for (int i = 0; i < 7; ++i) {
            // Assumes seven entries, which the constructor ensures; each value contributes its
            // bytes in index order.
            list.addAll(AppUtils.shortToBytes(((TagBit)this.sensorConfigs.get(i)).value));
        }
        return list;
    }
    
    @Override
    public final String getText() {
        final List<String> list = new ArrayList<String>();
        // Returns an empty joined string unless both lists hold seven entries.
        if (this.sensorConfigs.size() == 7) {
            final List lightParams = this.lightParams;
            if (((Collection)lightParams).size() == 7) {
                for (int i = 0; i < 7; ++i) {
                    // Masking with 0xFFFF shows the value as unsigned; for example, a stored short
                    // of -1 is formatted as 65535. Entries are joined with a comma and a space.
                    list.add(((ParameterEditConfig)lightParams.get(i)).name + ": " + ((ParameterEditConfig)lightParams.get(i)).formatValue(((TagBit)this.sensorConfigs.get(i)).value & 0xFFFF));
                }
            }
        }
        return CollectionUtils.joinToString(list, ", ", null, null, null, 62);
    }
    
    public final void parseLevels(final List list) {
        list.getClass();
        // Shorter lists leave the current values untouched; longer ones use only their first 14
        // bytes.
        if (((Collection)list).size() >= 14) {
            this.sensorConfigs.clear();
            for (int i = 0; i < 7; ++i) {
                // Value i is read little-endian from bytes 2i and 2i+1; for example, value 3 comes
                // from bytes 6 and 7.
                final short unsignedShortLE = AppUtils.readUShortLE(i * 2, list);
                this.sensorConfigs.add(new TagBit(unsignedShortLE));
            }
        }
    }
}
