/*
 * Presents one repeated child array of a WordprocessingML paragraph as a java.util.List. Kind 1
 * exposes comment range starts, kind 0 bookmark starts, and any other kind hyperlinks. Each
 * operation calls the paragraph's own accessors, so the list stores no elements and changes
 * through it edit the paragraph directly. AbstractList builds iteration, indexOf and the other
 * list methods on top of get and size.
 */
package unnamed;

import java.util.AbstractList;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class ParagraphRangeList extends AbstractList {
    /**
     * Chooses the child array; every value other than 0 and 1 maps to hyperlinks.
     */
    public final int kind;
    public final CTPImpl paragraph;

    public ParagraphRangeList(CTPImpl paragraph, int type) {
        kind = type;
        this.paragraph = paragraph;
    }

    @Override
    public final void add(int index, Object element) {
        switch (kind) {
            case 1 ->
                    paragraph.insertNewCommentRangeStart(index).set((CTMarkupRange) element);
            case 0 ->
                    paragraph.insertNewBookmarkStart(index).set((CTBookmark) element);
            default ->
                    paragraph.insertNewHyperlink(index).set((CTHyperlink) element);
        }
    }

    @Override
    public final Object get(int index) {
        return switch (kind) {
            case 1 -> paragraph.getCommentRangeStartArray(index);
            case 0 -> paragraph.getBookmarkStartArray(index);
            default -> paragraph.getHyperlinkArray(index);
        };
    }

    /**
     * The element is fetched before removal so it can be returned, as List.remove requires.
     */
    @Override
    public final Object remove(int index) {
        switch (kind) {
            case 1 -> {
                CTMarkupRange ret = paragraph.getCommentRangeStartArray(index);
                paragraph.removeCommentRangeStart(index);
                return ret;
            }
            case 0 -> {
                CTBookmark ret = paragraph.getBookmarkStartArray(index);
                paragraph.removeBookmarkStart(index);
                return ret;
            }
            default -> {
                CTHyperlink ret = paragraph.getHyperlinkArray(index);
                paragraph.removeHyperlink(index);
                return ret;
            }
        }
    }

    /**
     * The old element is read before the setter replaces it, so it can be returned under the
     * List.set contract.
     */
    @Override
    public final Object set(int index, Object element) {
        switch (kind) {
            case 1 -> {
                CTMarkupRange range = (CTMarkupRange) element;
                CTMarkupRange ret = paragraph.getCommentRangeStartArray(index);
                paragraph.setCommentRangeStartArray(index, range);
                return ret;
            }
            case 0 -> {
                CTBookmark bookmark = (CTBookmark) element;
                CTBookmark ret = paragraph.getBookmarkStartArray(index);
                paragraph.setBookmarkStartArray(index, bookmark);
                return ret;
            }
            default -> {
                CTHyperlink hyperlink = (CTHyperlink) element;
                CTHyperlink ret = paragraph.getHyperlinkArray(index);
                paragraph.setHyperlinkArray(index, hyperlink);
                return ret;
            }
        }
    }

    /**
     * Counts the chosen array on every call, so changes made directly on the paragraph show up at
     * once.
     */
    @Override
    public final int size() {
        return switch (kind) {
            case 1 -> paragraph.sizeOfCommentRangeStartArray();
            case 0 -> paragraph.sizeOfBookmarkStartArray();
            default -> paragraph.sizeOfHyperlinkArray();
        };
    }
}
