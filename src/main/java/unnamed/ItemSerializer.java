/*
 * Writes and reads a parameter value of any Item subclass as one flat object whose "type" element
 * holds the value's simple class name. serialize chooses the elements from the value's shape: a
 * TextSource writes its text plus kind or length, and any other Item writes its toBytes list
 * through BYTES. deserialize accepts the elements in any order, then builds the class named by
 * type. Byte-backed types are built from the bytes, and text types are constructed empty and then
 * given their text. Elements missing from the input keep the defaults set before the read loop.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer of one parameter value (Item) inside a WidgetModel. The object names the value's class
 * in "type"; text values carry "text" (with "length" for FixedText and "kind" for
 * FormattedTextValue), the others their file bytes in "bytes".
 */
public final class ItemSerializer implements KSerializer {
    public static final ItemSerializer INSTANCE = new ItemSerializer();
    /**
     * Serializer of the bytes element: a list of single bytes, each handled by
     * ByteValueSerializer.
     */
    private static final KSerializer BYTES = BuiltinSerializersKt.ListSerializer(ByteValueSerializer.INSTANCE);
    /**
     * Element indexes follow declaration order: 0 type, 1 bytes, 2 text, 3 kind, 4 length.
     * serialize and deserialize use these numbers directly, so reordering the elements breaks
     * both. Only type is required.
     */
    private static final SerialDescriptor descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("se.dorrizo.Item", new SerialDescriptor[0], builder -> {
        builder.element("type", StringSerializer.INSTANCE.getDescriptor(), Collections.emptyList(), false);
        builder.element("bytes", BYTES.getDescriptor(), Collections.emptyList(), true);
        builder.element("text", StringSerializer.INSTANCE.getDescriptor(), Collections.emptyList(), true);
        builder.element("kind", IntSerializer.INSTANCE.getDescriptor(), Collections.emptyList(), true);
        builder.element("length", IntSerializer.INSTANCE.getDescriptor(), Collections.emptyList(), true);
        return Unit.INSTANCE;
    });

    private ItemSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        Item item = (Item) value;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // deserialize switches on this simple name, so renaming an Item class makes stored values
        // under the old name fail with "Unknown item type".
        output.encodeStringElement(descriptor, 0, item.getClass().getSimpleName());
        if (item instanceof TextSource) {
            output.encodeStringElement(descriptor, 2, ((TextSource) item).text);
            // A TextSource that is neither a FormattedTextValue nor a FixedText, such as
            // NullTerminatedText, writes only type and text.
            if (item instanceof FormattedTextValue) {
                output.encodeIntElement(descriptor, 3, ((FormattedTextValue) item).kind);
            } else if (item instanceof FixedText) {
                output.encodeIntElement(descriptor, 4, ((FixedText) item).length);
            }
        } else {
            output.encodeSerializableElement(descriptor, 1, BYTES, item.toBytes());
        }
        output.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String type = null;
        // Defaults for missing elements: an empty byte list, empty text, kind 0 and length 0.
        List bytes = new ArrayList();
        String text = "";
        int kind = 0;
        int length = 0;
        while (true) {
            int index = input.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                    type = input.decodeStringElement(descriptor, 0);
                    break;
                case 1:
                    // The current list is passed as the previous value, which
                    // decodeSerializableElement takes as its last argument.
                    bytes = (List) input.decodeSerializableElement(descriptor, 1, BYTES, bytes);
                    break;
                case 2:
                    text = input.decodeStringElement(descriptor, 2);
                    break;
                case 3:
                    kind = input.decodeIntElement(descriptor, 3);
                    break;
                case 4:
                    length = input.decodeIntElement(descriptor, 4);
                    break;
                default:
                    // This descriptor has only indexes 0 to 4; any other index is reported as an
                    // unknown field.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        if (type == null) {
            // type is the only required element, because without it no class can be chosen.
            throw new SerializationException("Item without type");
        }
        TextSource textItem;
        switch (type) {
            case "ByteListValue":
                // Byte-backed types take whatever list was decoded, which is the empty default
                // when the input had no bytes element.
                return new ByteListValue(bytes);
            case "ByteNumberValue":
                return new ByteNumberValue(bytes);
            case "ShortNumberValue":
                return new ShortNumberValue(bytes);
            case "RgbColorSource":
                return new RgbColorSource(bytes);
            case "ColorChannels":
                return new ColorChannels(bytes);
            case "SlotRange":
                return new SlotRange(bytes);
            case "LightSettings":
                return new LightSettings(bytes);
            case "FixedText":
                textItem = new FixedText(length);
                break;
            case "FormattedTextValue":
                textItem = new FormattedTextValue(kind);
                break;
            case "NullTerminatedText":
                // NullTerminatedText starts with an empty list and gets its content through the
                // text assignment below.
                textItem = new NullTerminatedText(new ArrayList());
                break;
            default:
                throw new SerializationException("Unknown item type " + type);
        }
        // A step shared by the text types. For example,
        // {"type":"FixedText","text":"AB","length":8} builds FixedText(8) and then sets its text
        // to "AB".
        textItem.text = text;
        return textItem;
    }
}
