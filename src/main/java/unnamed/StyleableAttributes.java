/*
 * Holds eleven constant integer arrays and nothing else; as an abstract class with no constructor
 * body of its own it is not meant to be instantiated. Each array lists its values in ascending
 * numeric order, so an added value belongs at its sorted position, which shifts every later index.
 * Several arrays overlap: tenthAttrs and eleventhAttrs have identical contents, fifthAttrs is the
 * first four entries of fourthAttrs, and thirdAttrs holds only that array's last value.
 */
package unnamed;

public abstract class StyleableAttributes {

    public static final int[] firstAttrs = new int[] {16843247, 16843248, 16843249, 2130903481, 2130904275, 2130904276};
    public static final int[] secondAttrs = new int[] {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130903474, 2130903475, 2130903476, 2130903480, 2130904042, 2130904097};
    public static final int[] thirdAttrs = new int[] {2130904505};
    public static final int[] fourthAttrs = new int[] {16842930, 16843256, 2130903539, 2130903540, 2130904505};
    public static final int[] fifthAttrs = new int[] {16842930, 16843256, 2130903539, 2130903540};
    public static final int[] sixthAttrs = new int[] {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130903088, 2130903090, 2130903468, 2130903471, 2130903524, 2130903526, 2130903656, 2130903700, 2130903706, 2130903739, 2130903772, 2130903790, 2130904057, 2130904085, 2130904159, 2130904188, 2130904209, 2130904274, 2130904429, 2130904529};
    public static final int[] seventhAttrs = new int[] {16843239, 2130903732, 2130904058};
    public static final int[] eighthAttrs = new int[] {16843039, 16843040, 2130903959, 2130903964};
    public static final int[] ninthAttrs = new int[] {16842994, 16843062, 2130903083, 2130903971, 2130904156, 2130904197, 2130904501};
    public static final int[] tenthAttrs = new int[] {16843247, 16843248, 16843249, 16843627, 16843628, 2130903481, 2130904275, 2130904276, 2130904283, 2130904284};
    public static final int[] eleventhAttrs = new int[] {16843247, 16843248, 16843249, 16843627, 16843628, 2130903481, 2130904275, 2130904276, 2130904283, 2130904284};
}
