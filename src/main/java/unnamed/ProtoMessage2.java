/*
 * A message in the protobuf-lite pattern that holds a repeated string list and a label, with a
 * presence bit for the label. dynamicMethod answers the runtime's numbered requests.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage2 extends LiteMessage {
  private int bitField0;
  private MessageList items;
  private String label;
  private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
  private static volatile MessageParser PARSER;

  static {
    LiteMessage.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
  }

  public ProtoMessage2() {
    items = ArrayMessageList.EMPTY;
    label = "";
  }

  public static ProtoMessage2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int method) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", ""};
        return new MessageLayout(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ProtoMessage2();
      case 4:
        return new ProtoMessage2Builder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // Double-checked locking on the volatile PARSER builds one shared parser lazily, and the
        // second read stops two threads from installing separate parsers.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (ProtoMessage2.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultMessageParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        throw null;
    }
  }

  public final void addItem(String value) {
    MessageList temp = items;
    // The shared empty list is never mutated. The first add swaps in a mutable copy, which later
    // adds reuse.
    if (!((BaseMessageList) temp).mutable) {
      temp = MessageLists.mutableCopy(temp);
      items = temp;
    }
    items.add(value);
  }

  public final List getItemsList() {
    return items;
  }

  public final void setLabel(String value) {
    // Bit 0 records that the label was set, even when it is set to an empty string.
    bitField0 = bitField0 | 1;
    label = value;
  }
}
