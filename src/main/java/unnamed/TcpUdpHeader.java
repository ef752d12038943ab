/*
 * Mutable record of two sizes and an offset as shorts, sequence numbers, type and resend settings
 * as bytes, a data list and a sent flag. equals and hashCode cover all eleven fields, and toString
 * prints them under underscore-style names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TcpUdpHeader {
	public short sizeTotal;
	public short sizeBlock;
	public short offset;
	public byte sendSeq;
	public byte recLastSeq;
	public byte recAcceptSeq;
	public byte type;
	public final List data;
	public boolean sent;
	public byte resendTimes;
	public byte resendDelay;

	public TcpUdpHeader() {
		// data is final and starts empty, but its contents can change and that changes equals and
		// hashCode, so a header mutated while used as a HashSet element or map key can no longer
		// be found.
		data = new ArrayList<>();
	}

	@Override
	public final boolean equals(final Object other) {
		if (this != other) {
			if (!(other instanceof TcpUdpHeader)) {
				return false;
			}
			final TcpUdpHeader tcpUdpHeader = (TcpUdpHeader) other;
			if (sizeTotal != tcpUdpHeader.sizeTotal || sizeBlock != tcpUdpHeader.sizeBlock || offset != tcpUdpHeader.offset || sendSeq != tcpUdpHeader.sendSeq || recLastSeq != tcpUdpHeader.recLastSeq || recAcceptSeq != tcpUdpHeader.recAcceptSeq || type != tcpUdpHeader.type || !Checks.areEqual(data, tcpUdpHeader.data) || sent != tcpUdpHeader.sent || resendTimes != tcpUdpHeader.resendTimes || resendDelay != tcpUdpHeader.resendDelay) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		final int hashCode = ((((((sizeTotal * 31 + sizeBlock) * 31 + offset) * 31 + sendSeq) * 31 + recLastSeq) * 31 + recAcceptSeq) * 31 + type) * 31;
		int n;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		if (sent) {
			n = 1231;
		} else {
			n = 1237;
		}
		return ((StringFormat.hashListWith(data, hashCode, 31) + n) * 31 + resendTimes) * 31 + resendDelay;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("TCP_UDP_Type(");
		sb.append("size_total=");
		sb.append(TagBit.toUnsignedString(sizeTotal));
		sb.append(", size_block=");
		sb.append(TagBit.toUnsignedString(sizeBlock));
		sb.append(", offset=");
		sb.append(TagBit.toUnsignedString(offset));
		sb.append(", send_seq=");
		// The three sequence bytes print as signed ints, so a byte of 0xFF shows as -1, while the
		// sizes, type and resend fields go through the unsigned helpers.
		sb.append((int) sendSeq);
		sb.append(", rec_last_seq=");
		sb.append((int) recLastSeq);
		sb.append(", rec_accept_seq=");
		sb.append((int) recAcceptSeq);
		sb.append(", type=");
		sb.append(ByteValue.toUnsignedString(type));
		sb.append(", data=");
		sb.append(data);
		sb.append(", sent=");
		sb.append(sent);
		sb.append(", resend_times=");
		sb.append(ByteValue.toUnsignedString(resendTimes));
		sb.append(", resend_delay=");
		sb.append(ByteValue.toUnsignedString(resendDelay));
		sb.append(")");
		return sb.toString();
	}
}
