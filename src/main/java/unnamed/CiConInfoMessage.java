/*
 * Value type with three fields; its equality, hash and text form all cover message, messageOn and
 * value.
 */
package unnamed;

public final class CiConInfoMessage {
    public byte message;
    public boolean messageOn;
    public byte value;

    @Override
    public final boolean equals(final Object object) {
        if (this == object) return true;
        if (!(object instanceof CiConInfoMessage)) return false;
        final CiConInfoMessage CICon_Info_Message_Typ = (CiConInfoMessage) object;
        return message == CICon_Info_Message_Typ.message && messageOn == CICon_Info_Message_Typ.messageOn && value == CICon_Info_Message_Typ.value;
    }

    @Override
    public final int hashCode() {
        // Bytes widen with their sign; for message=1, messageOn=true and value=2 the hash is
        // (1*31+1231)*31+2 = 39124.
        return ((message * 31 + (messageOn ? 1231 : 1237)) * 31 + value);
    }

    @Override
    public final String toString() {
        // Both byte fields are rendered through ByteValue.format, while the boolean is appended as
        // it is.
        String message_ = ByteValue.format(this.message);
        final boolean message_on = this.messageOn;
        String value0 = ByteValue.format(this.value);
        return Strings.concat(new StringBuilder().append("CiCon_Info_Message_Typ(message=").append(message_).append(", message_on=").append(message_on).append(", value="), value0, ")");
    }
}
