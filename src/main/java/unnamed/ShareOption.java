/*
 * Immutable caption, style and result code of one share option. ShareDialog lists the titles in
 * order and sends back the result.
 */
package unnamed;

/**
 * An option of a "Share as" dialog (ShareDialog): its caption, its look and the result code the
 * dialog sends back when it is chosen (log screens: 1 the log file, 2 Excel).
 */
public final class ShareOption {
    public final String title;
    public final OptionStyle style;
    public final int result;

    public ShareOption(String title, OptionStyle style, int result) {
        this.title = title;
        this.style = style;
        this.result = result;
    }
}
