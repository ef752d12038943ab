/*
 * Models one settings section: a name, a SettingsPage schema, the current values list, a
 * pendingValues snapshot and optional options data. evaluate encodes the values through the
 * schema's codec. buildMenu runs the codec's decode over settings and values, snapshots the values
 * with refreshValues, then checks visible and forced fields, resetting out-of-range entries to
 * their defaults and reporting each one. hasChanged compares values with that snapshot, so its
 * answer depends on when refreshValues last ran. getVisibleItems, getValueFor, setValue and
 * isValid map schema fields to entries of values through each field's dataIndex.
 */
package unnamed;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class WidgetModel implements ColumnType {
    public static final WidgetModelCompanion Companion = new WidgetModelCompanion();
    /**
     * Five slots: the first two are null and the other three are created on first access in
     * PUBLICATION mode, where racing threads may each run the supplier but all see the first
     * stored result.
     */
    public static final Lazy[] suppliers = {null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(9)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(10)), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(11))};
    /**
     * options and pendingValues are the only non-final fields; refreshValues replaces
     * pendingValues with a new list each time.
     */
    public List options;
    public List pendingValues;
    public final String name;
    public final SettingsPage schema;
    public final List values;

    /**
     * Presence-mask constructor: bits 1 and 2 (name, schema) are required, bit 4 supplies values,
     * bit 8 pendingValues and bit 16 options. For mask 7, values is kept, pendingValues becomes a
     * new empty list and options is null; mask 5 fails because the schema bit is missing.
     */
    public WidgetModel(int mask, String name, SettingsPage schema, List values, List pendingValues, List options) {
        List valueList;
        // The first two fields are required.
        if (3 != (mask & 3)) {
            // throwMissingFieldException throws for the missing fields, so the following throw
            // null is not reached and construction cannot finish without both.
            PluginExceptionsKt.throwMissingFieldException(mask, 3, WidgetModelSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.schema = schema;
        if ((mask & 4) == 0) {
            valueList = new ArrayList();
        } else {
            valueList = values;
        }
        this.values = valueList;
        if ((mask & 8) == 0) {
            this.pendingValues = new ArrayList();
        } else {
            this.pendingValues = pendingValues;
        }
        if ((mask & 16) == 0) {
            this.options = null;
        } else {
            this.options = options;
        }
    }

    /**
     * Starts with empty values and pendingValues lists and leaves options null.
     */
    public WidgetModel(SettingsSection configSection) {
        String name = configSection.title;
        SettingsPage schema = configSection.parameterGroupDeclaration;
        ArrayList newValues = new ArrayList();
        ArrayList newPendingValues = new ArrayList();
        this.name = name;
        this.values = newValues;
        this.pendingValues = newPendingValues;
        this.schema = schema;
    }

    @Override
    public final int getVersion() {
        return this.schema.minSize;
    }

    /**
     * With no values it returns schema.fields itself, unfiltered and uncopied, so changing the
     * result changes the schema's list. Otherwise it keeps each field whose dataIndex (null counts
     * as 0) is below values.size() and that isExcluded does not exclude. For example, with three
     * values, fields with dataIndex 0, 2 and null pass the index test and one with 5 is dropped.
     */
    public final List getVisibleItems() {
        List values = this.values;
        if (values.size() == 0) {
            return this.schema.fields;
        }
        List fields = this.schema.fields;
        ArrayList visible = new ArrayList();
        for (Object obj : fields) {
            ParameterEditConfig config = (ParameterEditConfig) obj;
            Integer dataIndex = config.dataIndex;
            if ((dataIndex != null ? dataIndex.intValue() : 0) < values.size()) {
                List options = this.options;
                DataContext context = new DataContext();
                context.values = values;
                context.supportingFilesData = options;
                if (!config.isExcluded(context)) {
                    visible.add(obj);
                }
            }
        }
        return visible;
    }

    @Override
    public final NodeInfo getType() {
        return this.schema.path;
    }

    /**
     * Encodes schema.settings together with the current values through the schema's codec and
     * returns the codec's list.
     */
    @Override
    public final List evaluate() {
        return this.schema.codec.encode(this.schema.settings, this.values);
    }

    /**
     * Rebuilds pendingValues from the items of values belonging to the eight types tested below,
     * each as a new object built from getValue() (FixedText also uses its length). Items of any
     * other type get no entry, so pendingValues can end up shorter than values, and hasChanged
     * then reports a change.
     */
    @Override
    public final void refreshValues() {
        this.pendingValues = new ArrayList();
        for (Object obj : this.values) {
            ByteListValue byteListValue;
            if (obj instanceof ByteListValue) {
                byteListValue = (ByteListValue) obj;
            } else {
                byteListValue = null;
            }
            if (byteListValue != null) {
                this.pendingValues.add(new ByteListValue(byteListValue.getValue()));
            }
            ByteNumberValue listValue;
            if (obj instanceof ByteNumberValue) {
                listValue = (ByteNumberValue) obj;
            } else {
                listValue = null;
            }
            if (listValue != null) {
                this.pendingValues.add(new ByteNumberValue(listValue.getValue()));
            }
            ShortNumberValue arrayValue;
            if (obj instanceof ShortNumberValue) {
                arrayValue = (ShortNumberValue) obj;
            } else {
                arrayValue = null;
            }
            if (arrayValue != null) {
                this.pendingValues.add(new ShortNumberValue(arrayValue.getValue()));
            }
            SlotRange dataValue;
            if (obj instanceof SlotRange) {
                dataValue = (SlotRange) obj;
            } else {
                dataValue = null;
            }
            if (dataValue != null) {
                this.pendingValues.add(new SlotRange(dataValue.getValue()));
            }
            NullTerminatedText holder;
            if (obj instanceof NullTerminatedText) {
                holder = (NullTerminatedText) obj;
            } else {
                holder = null;
            }
            if (holder != null) {
                this.pendingValues.add(new NullTerminatedText(holder.getValue()));
            }
            FixedText sizedValue;
            if (obj instanceof FixedText) {
                sizedValue = (FixedText) obj;
            } else {
                sizedValue = null;
            }
            if (sizedValue != null) {
                this.pendingValues.add(new FixedText(sizedValue.getValue(), 0, sizedValue.length));
            }
            ColorChannels rawValue;
            if (obj instanceof ColorChannels) {
                rawValue = (ColorChannels) obj;
            } else {
                rawValue = null;
            }
            if (rawValue != null) {
                this.pendingValues.add(new ColorChannels(rawValue.getValue()));
            }
            RgbColorSource wrappedValue;
            if (obj instanceof RgbColorSource) {
                wrappedValue = (RgbColorSource) obj;
            } else {
                wrappedValue = null;
            }
            if (wrappedValue != null) {
                this.pendingValues.add(new RgbColorSource(wrappedValue.getValue()));
            }
        }
    }

    /**
     * Returns null for an index at or past the end; a negative index reaches List.get and throws
     * IndexOutOfBoundsException.
     */
    public final Item getValueAt(int index) {
        if (this.values.size() > index) {
            return (Item) this.values.get(index);
        }
        return null;
    }

    /**
     * Returns null when the field has no dataIndex or the index is not among ListFactory.indices
     * of values.
     */
    public final Item getValueFor(ParameterEditConfig config) {
        Integer dataIndex = config.dataIndex;
        if (dataIndex != null) {
            int intValue = dataIndex.intValue();
            List list = this.values;
            if (ListFactory.indices((Collection) list).contains(intValue)) {
                return (Item) list.get(intValue);
            }
        }
        return null;
    }

    /**
     * Writes only into ListSlots items, in place, so the change is visible through values at once;
     * other item types and a null dataIndex leave everything untouched. A dataIndex outside values
     * makes values.get throw.
     */
    public final void setValue(ParameterEditConfig config, int value) {
        ListSlots slots;
        Integer dataIndex = config.dataIndex;
        if (dataIndex != null) {
            int intValue = dataIndex.intValue();
            Object item = this.values.get(intValue);
            if (item instanceof ListSlots) {
                slots = (ListSlots) item;
            } else {
                slots = null;
            }
            if (slots != null) {
                slots.value = value;
            }
        }
    }

    /**
     * Reports a change when the sizes differ or any position holds items that Intrinsics.areEqual
     * finds unequal.
     */
    @Override
    public final boolean hasChanged() {
        if (((Collection) this.pendingValues).size() != this.values.size()) {
            return true;
        }
        int size = this.values.size();
        for (int i = 0; i < size; i++) {
            if (!Intrinsics.areEqual(this.values.get(i), this.pendingValues.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks schema fields in order and stops at the first one with no value, returning true;
     * fields after that gap are not checked. With fields A, B, C where B has no value, only A is
     * validated.
     */
    @Override
    public final boolean isValid() {
        for (ParameterEditConfig config : (List<ParameterEditConfig>) this.schema.fields) {
            Item item = getValueFor(config);
            if (item == null) {
                break;
            }
            if (!config.isValid(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The codec's decode runs first and gives the encoded string. refreshValues then snapshots the
     * values before any correction, and the visible items are checked one by one. Returns the
     * encoded string paired with one message per reset value.
     */
    public final Pair buildMenu(List strategies) {
        List settings = this.schema.settings;
        List values = this.values;
        String encoded = this.schema.codec.decode(settings, values, strategies);
        refreshValues();
        List visibleItems = getVisibleItems();
        ArrayList messages = new ArrayList();
        Iterator it = visibleItems.iterator();
        while (true) {
            // Reset to true for each item, because only a passing range check clears it.
            boolean outOfRange = true;
            if (!it.hasNext()) {
                break;
            }
            ParameterEditConfig config = (ParameterEditConfig) it.next();
            ParameterEditorType type = config.type;
            String name = config.name;
            if (type != ParameterEditorType.SUB_MENU) {
                Integer dataIndex = config.dataIndex;
                if (dataIndex != null) {
                    int intValue = dataIndex.intValue();
                    List options = this.options;
                    DataContext context = new DataContext();
                    context.values = values;
                    context.supportingFilesData = options;
                    // Excluded fields and any index outside either values or settings are skipped,
                    // so the two get calls below stay in range.
                    if (!config.isExcluded(context) && intValue >= 0 && intValue < ((Collection) values).size() && intValue >= 0
                            && intValue < ((Collection) settings).size()) {
                        Item item = (Item) values.get(intValue);
                        ParameterDescriptor setting = (ParameterDescriptor) settings.get(intValue);
                        ListSlots slots;
                        if (item instanceof ListSlots) {
                            slots = (ListSlots) item;
                        } else {
                            slots = null;
                        }
                        if (slots != null) {
                            List allowedValues = setting.allowedValues;
                            int index = slots.value;
                            // With an allowedValues list only its members pass; otherwise the
                            // value must lie within min..max inclusive. With min 0, max 10, value
                            // 12 and default 5, the message is "<name> (value = 12)" and the value
                            // becomes 5.
                            if (allowedValues != null) {
                                outOfRange = !allowedValues.contains(Integer.valueOf(index));
                            } else if (index >= setting.min && index <= setting.max) {
                                outOfRange = false;
                            }
                            if (outOfRange) {
                                // Built before the reset, so the message shows the rejected value.
                                messages.add(name + " (value = " + ((ListSlots) item).value + ")");
                                slots.value = setting.defaultValue;
                            }
                        }
                        LightSettings lightSettings;
                        if (item instanceof LightSettings) {
                            lightSettings = (LightSettings) item;
                        } else {
                            lightSettings = null;
                        }
                        if (lightSettings != null) {
                            List fields = lightSettings.lightParams;
                            List levels = lightSettings.levels;
                            ArrayList problems = new ArrayList();
                            ArrayList fieldValues = lightSettings.sensorConfigs;
                            // The per-entry checks run only when all three lists hold exactly
                            // seven entries; otherwise this item is skipped without messages.
                            if (fieldValues.size() == 7 && levels.size() == 7 && fields.size() == 7) {
                                int size = fieldValues.size();
                                for (int i2 = 0; i2 < size; i2++) {
                                    // Unsigned comparison against the level's bounds.
                                    int value = ((TagBit) fieldValues.get(i2)).value & 0xffff;
                                    int low = ((ParameterDescriptor) levels.get(i2)).min;
                                    int high = ((ParameterDescriptor) levels.get(i2)).max;
                                    // XOR with Integer.MIN_VALUE flips the sign bit so a signed
                                    // compare orders values as unsigned. A stored short of -1
                                    // becomes 65535 after the mask and fails against min 0, max
                                    // 1000, while a low bound of -1 would act as 4294967295.
                                    if (Integer.compare(value ^ Integer.MIN_VALUE, low ^ Integer.MIN_VALUE) < 0
                                            || Integer.compare(value ^ Integer.MIN_VALUE, high ^ Integer.MIN_VALUE) > 0) {
                                        problems.add(((ParameterEditConfig) fields.get(i2)).name + " (value = " + TagBit.format(((TagBit) fieldValues.get(i2)).value) + ")");
                                        short defaultValue = (short) ((ParameterDescriptor) levels.get(i2)).defaultValue;
                                        // The replacement takes the level's default narrowed to
                                        // short, so only its low 16 bits survive.
                                        fieldValues.set(i2, new TagBit(defaultValue));
                                    }
                                }
                            }
                            Iterator it2 = problems.iterator();
                            while (it2.hasNext()) {
                                messages.add(name + ":" + ((String) it2.next()));
                            }
                        }
                    }
                }
            }
        }
        // Second pass over all settings, not only visible ones: each setting with a
        // forceValidateWithMessage label has its ListSlots value range-checked the same way,
        // reported under that label and reset to its default. Null results from getOrNull are
        // skipped.
        int settingsCount = ((Collection) settings).size();
        for (int i = 0; i < settingsCount; i++) {
            ParameterDescriptor numberSetting = (ParameterDescriptor) CollectionUtils.getOrNull(i, settings);
            if (numberSetting != null) {
                String label = numberSetting.forceValidateWithMessage;
                if (label != null) {
                    Object valueItem = CollectionUtils.getOrNull(i, values);
                    ListSlots listSlots;
                    if (valueItem instanceof ListSlots) {
                        listSlots = (ListSlots) valueItem;
                    } else {
                        listSlots = null;
                    }
                    if (listSlots != null) {
                        List allowedValues = ((ParameterDescriptor) settings.get(i)).allowedValues;
                        int index = listSlots.value;
                        if (allowedValues != null ? !allowedValues.contains(Integer.valueOf(index))
                                : index < ((ParameterDescriptor) settings.get(i)).min || listSlots.value > ((ParameterDescriptor) settings.get(i)).max) {
                            messages.add(label + " (value = " + String.valueOf(listSlots.value) + ")");
                            listSlots.value = ((ParameterDescriptor) settings.get(i)).defaultValue;
                        }
                    }
                }
            }
        }
        // encoded was produced before any reset and is an immutable String, so it does not reflect
        // the corrections made here.
        return new Pair(encoded, messages);
    }
}
