package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between a settings file's bytes (ByteValue) and its parameter values (Item), one value
 * per parameter descriptor of the page.
 */
public interface Codec {
    /** The file bytes for the values. */
    ArrayList encode(List settings, List values);

    /**
     * Decodes input into output, one value per descriptor in settings. Returns a message when the
     * input does not fit the descriptors, else null.
     */
    String decode(List settings, List output, List input);
}
