/*
 * Converts between a buttons file of at least 140 bytes and a flat list of 43 parameter items.
 * decode reads 10 header words, 18 button words and 14 six-byte color blocks into items in that
 * order, and encode writes the same item indexes back. Each button word packs a model in its low 4
 * bits and a function flag above them. decode splits the two, and encode adds the model held in
 * item 0 back onto each function.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ButtonsFileCodec implements Codec {
    public static final DeviceConfigDefaults Companion = new DeviceConfigDefaults();
    /**
     * Any nonzero decoded function that is not in this list becomes 17.
     */
    public static final List STATUS_FLAGS = ListFactory.listOf(new ParameterOption[]{new ParameterOption(0, "Undefined"),
            new ParameterOption(16, "Destination"), new ParameterOption(32, "Entry"), new ParameterOption(64, "Alarm"),
            new ParameterOption(128, "Reopen")});
    public static final List MODEL_NAMES = ListFactory.listOf(new ParameterOption[]{new ParameterOption(1, "Model Alpha"),
            new ParameterOption(3, "Model Beta"), new ParameterOption(4, "Model Gamma")});

    @Override
    public final ArrayList encode(List list, List list2) {
        Integer num;
        list.getClass();
        list2.getClass();
        ArrayList arrayList = new ArrayList();
        if (!list2.isEmpty()) {
            Object obj = list2.get(0);
            if (!(obj instanceof SlotRange)) {
                obj = null;
            }
            SlotRange selection = (SlotRange) obj;
            if (selection != null) {
                num = Integer.valueOf(selection.value);
            } else {
                num = null;
            }
        } else {
            num = null;
        }
        if (!(num == null || list2.size() < 43)) {
            // Items 1 and 2 are not read; the fixed values 2 and 1 take their place.
            arrayList.addAll(AppUtils.shortToBytes((short) 2));
            arrayList.addAll(AppUtils.shortToBytes((short) 1));
            arrayList.addAll((Collection) ((Item) list2.get(3)).toBytes());
            int intValue = num.intValue();
            // Items 4 and 5 are replaced by model-dependent words: model 3 writes 24 then 6, model
            // 4 writes 30 then 5, and any other model writes 0 and 0.
            int i = intValue != 1 ? intValue != 3 ? intValue != 4 ? 0 : 30 : 24 : 0;
            arrayList.addAll(AppUtils.shortToBytes((short) i));
            int intValue2 = num.intValue();
            arrayList.addAll(AppUtils.shortToBytes((short) (intValue2 != 1 ? intValue2 != 3 ? intValue2 != 4 ? 0 : 5 : 6 : 0)));
            arrayList.addAll((Collection) ((Item) list2.get(6)).toBytes());
            arrayList.addAll((Collection) ((Item) list2.get(7)).toBytes());
            arrayList.addAll((Collection) ((Item) list2.get(8)).toBytes());
            arrayList.addAll((Collection) ((Item) list2.get(9)).toBytes());
            arrayList.addAll((Collection) ((Item) list2.get(10)).toBytes());
            // Items 11 to 28 are the 18 button functions. A nonzero function gets the model added
            // back, so Entry (32) with model 3 becomes 35. An item that is not a SlotRange adds no
            // bytes.
            for (int i2 = 11; i2 < 29; i2++) {
                Object obj2 = list2.get(i2);
                if (!(obj2 instanceof SlotRange)) {
                    obj2 = null;
                }
                SlotRange selection2 = (SlotRange) obj2;
                if (selection2 != null) {
                    int i3 = selection2.value;
                    if (i3 == 0) {
                        arrayList.addAll(AppUtils.shortToBytes((short) 0));
                    } else {
                        arrayList.addAll(AppUtils.shortToBytes((short) (i3 + num.intValue())));
                    }
                }
            }
            for (int i4 = 29; i4 < 43; i4++) {
                arrayList.addAll((Collection) ((Item) list2.get(i4)).toBytes());
            }
        }
        return arrayList;
    }

    @Override
    public final String decode(List list, List list2, List list3) {
        TagBit tagBit;
        list.getClass();
        list2.getClass();
        list3.getClass();
        list2.clear();
        int size = list3.size();
        Companion.getClass();
        if (size < 140) {
            return "To short file (" + list3.size() + " bytes). Parameters are set to default values and will be applied on save.";
        }
        ArrayList arrayList = new ArrayList();
        // First pass: collects each distinct recognised model from the 18 words at byte offsets 20
        // to 54, in the order they are met.
        for (int i = 0; i < 18; i++) {
            int readUnsignedShortLE = 65535 & AppUtils.readUShortLE((i * 2) + 20, list3);
            if (readUnsignedShortLE == 0) {
                tagBit = null;
            } else {
                // floor modulo 16 gives the lift model of the button code
                int model = readUnsignedShortLE % 16;
                // Adds 16 only for a negative remainder, which the 0..65535 mask rules out; 35
                // gives 3.
                model = model + ((((model ^ 16) & ((-model) | model)) >> 31) & 16);
                ParameterEditConfig.Companion.getClass();
                tagBit = null;
                if (OptionLists.valuesOf(MODEL_NAMES).contains(Integer.valueOf(model))) {
                    tagBit = new TagBit((short) model);
                }
            }
            if (tagBit != null) {
                short value = tagBit.value;
                if (!arrayList.contains(new TagBit(value))) {
                    arrayList.add(new TagBit(value));
                }
            }
        }
        if (arrayList.isEmpty()) {
            arrayList.add(new TagBit((short) 1));
        }
        // Only the first model found goes into item 0, and model 1 is used if none was recognised.
        short firstModel = ((TagBit) arrayList.get(0)).value;
        list2.add(new SlotRange(firstModel));
        for (int i2 = 0; i2 < 10; i2++) {
            int i3 = i2 * 2;
            list2.add(new SlotRange(list3.subList(i3, i3 + 2)));
        }
        for (int i4 = 0; i4 < 18; i4++) {
            int readUnsignedShortLE2 = AppUtils.readUShortLE((i4 * 2) + 20, list3) & 65535;
            short function;
            if (readUnsignedShortLE2 == 0) {
                function = 0;
            } else {
                // Clears the low 4 bits: 35 gives 32 (Entry), while 147 gives 144, which is not
                // listed and so becomes 17.
                int flags = readUnsignedShortLE2 - ((int) ((readUnsignedShortLE2 & 0xffffffffL) % 16L));
                ParameterEditConfig.Companion.getClass();
                function = OptionLists.valuesOf(STATUS_FLAGS).contains(Integer.valueOf(flags)) ? (short) flags : (short) 17;
            }
            list2.add(new SlotRange(function));
        }
        // Six bytes each from offset 56 end at byte 139, which is why 140 bytes is the minimum.
        for (int i5 = 0; i5 < 14; i5++) {
            int i6 = (i5 * 6) + 56;
            list2.add(new RgbColorSource(list3.subList(i6, i6 + 6)));
        }
        if (arrayList.size() > 1) {
            return "Found buttons from various lift models. Consistent buttons for selected model will be applied on save.";
        }
        return null;
    }
}
