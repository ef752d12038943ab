/*
 * Holds a source factory, an encoder and a decoder, each fixed once by the constructor, next to a
 * static set and a static lock object that every instance shares.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ComponentHolder2 {
    /**
     * One set for all instances; a LinkedHashSet keeps insertion order and ignores a second add of
     * an equal element.
     */
    public static final LinkedHashSet registry = new LinkedHashSet<>();
    public static final Object lock = new Object();
    public final SourceFactory sourceFactory;
    public final EncoderFunction encoder;
    public final ActionCallback decoder;

    public ComponentHolder2(SourceFactory sourceFactory, EncoderFunction encoder, ActionCallback decoder) {
        this.sourceFactory = sourceFactory;
        this.encoder = encoder;
        this.decoder = decoder;
    }
}
