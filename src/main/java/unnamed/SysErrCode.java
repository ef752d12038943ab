/*
 * Splits a packed 32-bit system error code into three fields and turns them into display text.
 * format and describe look up errNo in an optional EventLogMapping and translate into the log-file
 * language from the display settings. format always returns text, using ??? when no item is found,
 * while describe returns null in that case. equals and hashCode cover all three fields.
 */
package unnamed;

public final class SysErrCode {
    public final int errNo;
    public final int value1;
    public final int value2;

    public SysErrCode(int n) {
        // Raw code as unsigned: top byte is the error number, bits 16-23 value1, bits 5-15 value2
        long bits = n & 0xFFFFFFFFL;
        this.errNo = (int) (bits / 0x1000000L);
        this.value1 = (int) (bits / 65536L) & 255;
        this.value2 = (int) (bits / 32L) & 2047;
    }

    public static String format(SysErrCode sysErrCode, EventLogMapping source) {
        String language = AppSettings.loadDisplaySettings().logFileLanguage;
        int value2 = sysErrCode.value2;
        int value1 = sysErrCode.value1;
        int errNo = sysErrCode.errNo;
        if (source != null) {
            ErrItem item = source.findErrItem(errNo);
            if (item != null) {
                // Example: with value1 3 and value2 2, the translated text is followed by " : 3 :
                // 2".
                return item.getTranslatedDisplay(language, true) + " : " + value1 + " : " + value2;
            }
        }
        return "??? " + errNo + " : " + value1 + " : " + value2;
    }

    public static String describe(SysErrCode sysErrCode, EventLogMapping source) {
        String language = AppSettings.loadDisplaySettings().logFileLanguage;
        if (source != null) {
            ErrItem item = source.findErrItem(sysErrCode.errNo);
            if (item != null) {
                return item.getTranslatedExplain(language, true);
            }
        }
        return null;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SysErrCode)) {
            return false;
        }
        SysErrCode other = (SysErrCode) object;
        if (this.errNo != other.errNo) {
            return false;
        }
        if (this.value1 != other.value1) {
            return false;
        }
        if (this.value2 != other.value2) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return (this.errNo * 31 + this.value1) * 31 + this.value2;
    }

    public final String toString() {
        return new StringBuilder("SysErrRecord(errNo=").append(this.errNo).append(", value1=").append(this.value1).append(", value2=").append(this.value2).append(")").toString();
    }
}
