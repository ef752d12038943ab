/*
 * Checks subclass that carries only a type tag; DEFAULT is a shared instance with tag 13.
 */
package unnamed;

public final class TaggedInt extends Checks {
    public static final TaggedInt DEFAULT = new TaggedInt(13);

    public TaggedInt(int typeTag) {
        super(typeTag);
    }

}
