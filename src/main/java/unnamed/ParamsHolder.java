/*
 * An immutable holder that ties a text and an index to the ParamSet they belong to.
 */
package unnamed;

public final class ParamsHolder {
    public final int index;
    public final ParamSet owner;
    public final String text;

    public ParamsHolder(ParamSet params, String text, int index) {
        this.index = index;
        this.owner = params;
        this.text = text;
    }
}
