/*
 * Presents one repeating child element of an XmlBeans complex-content node as a java.util.List, so
 * list code can read and edit, for example, the col entries of a spreadsheet cols element or the
 * runs inside a hyperlink. The constructor fixes a backing node and an integer kind. Each
 * overridden operation switches on kind, casts backing to the matching implementation class and
 * calls that class's generated accessor for one element array. The view holds no elements of its
 * own, so every call reads or changes the backing node directly. AbstractList supplies the
 * remaining List methods on top of size, get, set, remove and add.
 */
package unnamed;

import java.util.AbstractList;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTEffectStyleItem;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGeomGuide;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableRow;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGeomGuideListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.CTProperty;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.CTComment;
import org.openxmlformats.schemas.presentationml.x2006.main.CTCommentAuthor;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideMasterIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentAuthorListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCalcCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfRule;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRElt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSingleXmlCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCalcChainImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTConditionalFormattingImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSingleXmlCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdn;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLsdException;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTStyle;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTc;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTEndnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFootnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFtnEdnImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTLatentStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRowImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRunTrackChangeImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRunImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;

import schemasMicrosoftComOfficeExcel.CTClientData;

import schemasMicrosoftComVml.impl.CTShapeImpl;

/**
 * Kinds 0 to 28 each pick one parent class, named in the switch cases. Every other kind value,
 * including 29, negative numbers and anything larger, falls to the default branch, which expects a
 * table node and its tr rows. The list is raw and typed Object, so callers must pass elements of
 * the class the chosen kind expects and must cast what get, set and remove return.
 */
public final class XmlArrayView extends AbstractList {

    /**
     * The node whose child array the view exposes. Its runtime class must be the one that kind
     * selects. A mismatch is not caught here: the cast inside the first size, get, set, remove or
     * add call throws ClassCastException instead.
     */
    public final XmlComplexContentImpl backing;

    /**
     * Chooses which parent class and which element array every call addresses. It is final and
     * read afresh in each switch, so one view always targets the same array of the same node for
     * its whole life.
     */
    public final int kind;

    /**
     * Stores both arguments without checking that they agree. For example, kind 2 paired with a
     * table node constructs fine, but the first size() call then fails when it casts that node to
     * CTColsImpl.
     */
    public XmlArrayView(XmlComplexContentImpl xml, int kind) {
        this.kind = kind;
        this.backing = xml;
    }

    @Override
    public final int size() {
        // each case is the method sizeOf*Array
        switch (kind) {
            case 0: return ((CTCalcChainImpl) backing).sizeOfCArray();
            // Kind 1 is the only kind whose elements are plain Strings, the formula texts of a
            // conditional-formatting rule, rather than XmlBeans element objects.
            case 1: return ((CTCfRuleImpl) backing).sizeOfFormulaArray();
            case 2: return ((CTColsImpl) backing).sizeOfColArray();
            case 3: return ((CTCommentAuthorListImpl) backing).sizeOfCmAuthorArray();
            // Kinds 4 and 11 both count p paragraphs, but of a word-processing comment and of a
            // footnote or endnote body respectively. The kind alone tells them apart.
            case 4: return ((CTCommentImpl) backing).sizeOfPArray();
            case 5: return ((CTCommentListImpl) backing).sizeOfCmArray();
            case 6: return ((CTCommentsImpl) backing).sizeOfCommentArray();
            case 7: return ((CTConditionalFormattingImpl) backing).sizeOfCfRuleArray();
            case 8: return ((CTEffectStyleListImpl) backing).sizeOfEffectStyleArray();
            case 9: return ((CTEndnotesImpl) backing).sizeOfEndnoteArray();
            case 10: return ((CTFootnotesImpl) backing).sizeOfFootnoteArray();
            case 11: return ((CTFtnEdnImpl) backing).sizeOfPArray();
            case 12: return ((CTGeomGuideListImpl) backing).sizeOfGdArray();
            case 13: return ((CTHyperlinkImpl) backing).sizeOfRArray();
            case 14: return ((CTLatentStylesImpl) backing).sizeOfLsdExceptionArray();
            case 15: return ((CTPath2DListImpl) backing).sizeOfPathArray();
            case 16: return ((CTPropertiesImpl) backing).sizeOfPropertyArray();
            case 17: return ((CTRowImpl) backing).sizeOfTcArray();
            case 18: return ((CTRstImpl) backing).sizeOfRArray();
            case 19: return ((CTRunTrackChangeImpl) backing).sizeOfRArray();
            case 20: return ((CTSdtContentRunImpl) backing).sizeOfRArray();
            // Kind 21 is the one parent from the VML shape schema; it counts the client-data
            // children of a shape.
            case 21: return ((CTShapeImpl) backing).sizeOfClientDataArray();
            case 22: return ((CTSheetsImpl) backing).sizeOfSheetArray();
            case 23: return ((CTSimpleFieldImpl) backing).sizeOfRArray();
            case 24: return ((CTSingleXmlCellsImpl) backing).sizeOfSingleXmlCellArray();
            case 25: return ((CTSlideIdListImpl) backing).sizeOfSldIdArray();
            case 26: return ((CTSlideMasterIdListImpl) backing).sizeOfSldMasterIdArray();
            case 27: return ((CTStylesImpl) backing).sizeOfStyleArray();
            case 28: return ((CTTableColumnsImpl) backing).sizeOfTableColumnArray();
            // Reached for kind 29 and for any value outside 0 to 28. It counts the tr rows of a
            // table, so an unintended kind lands here and fails only if backing is not a
            // CTTableImpl.
            default: return ((CTTableImpl) backing).sizeOfTrArray();
        }
    }

    @Override
    public final Object get(int index) {
        // each case is the method get*Array(index)
        switch (kind) {
            case 0: return ((CTCalcChainImpl) backing).getCArray(index);
            // Returns a String for kind 1. Every other case returns an XmlBeans element object of
            // the type listed in the matching remove and set cases.
            case 1: return ((CTCfRuleImpl) backing).getFormulaArray(index);
            case 2: return ((CTColsImpl) backing).getColArray(index);
            case 3: return ((CTCommentAuthorListImpl) backing).getCmAuthorArray(index);
            case 4: return ((CTCommentImpl) backing).getPArray(index);
            case 5: return ((CTCommentListImpl) backing).getCmArray(index);
            // Kind 6 yields the word-processing comment type. It shares a simple name with the
            // presentation comment type returned by kind 5, which is why its type is spelled out
            // in full elsewhere in this class.
            case 6: return ((CTCommentsImpl) backing).getCommentArray(index);
            case 7: return ((CTConditionalFormattingImpl) backing).getCfRuleArray(index);
            case 8: return ((CTEffectStyleListImpl) backing).getEffectStyleArray(index);
            case 9: return ((CTEndnotesImpl) backing).getEndnoteArray(index);
            case 10: return ((CTFootnotesImpl) backing).getFootnoteArray(index);
            case 11: return ((CTFtnEdnImpl) backing).getPArray(index);
            case 12: return ((CTGeomGuideListImpl) backing).getGdArray(index);
            // Kinds 13, 19, 20 and 23 all return CTR runs, each from a different parent class:
            // hyperlink, run track change, sdt run content and simple field. The kind, not the
            // element class, decides which node is read.
            case 13: return ((CTHyperlinkImpl) backing).getRArray(index);
            case 14: return ((CTLatentStylesImpl) backing).getLsdExceptionArray(index);
            case 15: return ((CTPath2DListImpl) backing).getPathArray(index);
            case 16: return ((CTPropertiesImpl) backing).getPropertyArray(index);
            case 17: return ((CTRowImpl) backing).getTcArray(index);
            // Kind 18 returns CTRElt, the spreadsheet rich-text run, which is a different type
            // from the CTR runs of kinds 13, 19, 20 and 23.
            case 18: return ((CTRstImpl) backing).getRArray(index);
            case 19: return ((CTRunTrackChangeImpl) backing).getRArray(index);
            case 20: return ((CTSdtContentRunImpl) backing).getRArray(index);
            case 21: return ((CTShapeImpl) backing).getClientDataArray(index);
            case 22: return ((CTSheetsImpl) backing).getSheetArray(index);
            case 23: return ((CTSimpleFieldImpl) backing).getRArray(index);
            case 24: return ((CTSingleXmlCellsImpl) backing).getSingleXmlCellArray(index);
            case 25: return ((CTSlideIdListImpl) backing).getSldIdArray(index);
            case 26: return ((CTSlideMasterIdListImpl) backing).getSldMasterIdArray(index);
            case 27: return ((CTStylesImpl) backing).getStyleArray(index);
            case 28: return ((CTTableColumnsImpl) backing).getTableColumnArray(index);
            // Default branch, the same catch-all as in size(): table rows for kind 29 and any
            // unlisted kind.
            default: return ((CTTableImpl) backing).getTrArray(index);
        }
    }

    @Override
    public final Object remove(int index) {
        // each case is the method get*Array(index) followed by remove*(index)
        switch (kind) {
            case 0: {
                // Each case casts backing once into a local, so the read and the delete address
                // the same typed node.
                CTCalcChainImpl i = (CTCalcChainImpl) backing;
                CTCalcCell o = i.getCArray(index);
                i.removeC(index);
                return o; 
            }
            case 1: {
                CTCfRuleImpl i = (CTCfRuleImpl) backing;
                // The removed formula comes back as a String, matching what get returns for this
                // kind.
                String o = i.getFormulaArray(index);
                i.removeFormula(index);
                return o; 
            }
            case 2: {
                CTColsImpl i = (CTColsImpl) backing;
                CTCol o = i.getColArray(index);
                i.removeCol(index);
                return o; 
            }
            case 3: {
                CTCommentAuthorListImpl i = (CTCommentAuthorListImpl) backing;
                CTCommentAuthor o = i.getCmAuthorArray(index);
                i.removeCmAuthor(index);
                return o; 
            }
            case 4: {
                CTCommentImpl i = (CTCommentImpl) backing;
                CTP o = i.getPArray(index);
                i.removeP(index);
                return o; 
            }
            case 5: {
                CTCommentListImpl i = (CTCommentListImpl) backing;
                CTComment o = i.getCmArray(index);
                i.removeCm(index);
                return o; 
            }
            case 6: {
                CTCommentsImpl i = (CTCommentsImpl) backing;
                // The full package name is needed because the imported simple name CTComment
                // already refers to the presentation comment type used in case 5.
                org.openxmlformats.schemas.wordprocessingml.x2006.main.CTComment o = i.getCommentArray(index);
                i.removeComment(index);
                return o; 
            }
            case 7: {
                CTConditionalFormattingImpl i = (CTConditionalFormattingImpl) backing;
                CTCfRule o = i.getCfRuleArray(index);
                i.removeCfRule(index);
                return o; 
            }
            case 8: {
                CTEffectStyleListImpl i = (CTEffectStyleListImpl) backing;
                CTEffectStyleItem o = i.getEffectStyleArray(index);
                i.removeEffectStyle(index);
                return o; 
            }
            case 9: {
                CTEndnotesImpl i = (CTEndnotesImpl) backing;
                // Kinds 9 and 10 both return CTFtnEdn elements. Only the parent, endnotes here and
                // footnotes in the next case, differs, so the accessor names carry the
                // distinction.
                CTFtnEdn o = i.getEndnoteArray(index);
                i.removeEndnote(index);
                return o; 
            }
            case 10: {
                CTFootnotesImpl i = (CTFootnotesImpl) backing;
                CTFtnEdn o = i.getFootnoteArray(index);
                i.removeFootnote(index);
                return o; 
            }
            case 11: {
                CTFtnEdnImpl i = (CTFtnEdnImpl) backing;
                CTP o = i.getPArray(index);
                i.removeP(index);
                return o; 
            }
            case 12: {
                CTGeomGuideListImpl i = (CTGeomGuideListImpl) backing;
                CTGeomGuide o = i.getGdArray(index);
                i.removeGd(index);
                return o; 
            }
            case 13: {
                CTHyperlinkImpl i = (CTHyperlinkImpl) backing;
                CTR o = i.getRArray(index);
                i.removeR(index);
                return o; 
            }
            case 14: {
                CTLatentStylesImpl i = (CTLatentStylesImpl) backing;
                CTLsdException o = i.getLsdExceptionArray(index);
                i.removeLsdException(index);
                return o; 
            }
            case 15: {
                CTPath2DListImpl i = (CTPath2DListImpl) backing;
                CTPath2D o = i.getPathArray(index);
                i.removePath(index);
                return o; 
            }
            case 16: {
                CTPropertiesImpl i = (CTPropertiesImpl) backing;
                CTProperty o = i.getPropertyArray(index);
                i.removeProperty(index);
                return o; 
            }
            case 17: {
                CTRowImpl i = (CTRowImpl) backing;
                // Deleting a tc shifts every later cell of the row down by one index, so a caller
                // removing several cells in a loop must account for the shift, for example by
                // walking from the highest index down.
                CTTc o = i.getTcArray(index);
                i.removeTc(index);
                return o; 
            }
            case 18: {
                CTRstImpl i = (CTRstImpl) backing;
                // The returned value is a spreadsheet CTRElt, not the word-processing CTR that the
                // neighbouring run cases return.
                CTRElt o = i.getRArray(index);
                i.removeR(index);
                return o; 
            }
            case 19: {
                CTRunTrackChangeImpl i = (CTRunTrackChangeImpl) backing;
                CTR o = i.getRArray(index);
                i.removeR(index);
                return o; 
            }
            case 20: {
                CTSdtContentRunImpl i = (CTSdtContentRunImpl) backing;
                CTR o = i.getRArray(index);
                i.removeR(index);
                return o; 
            }
            case 21: {
                CTShapeImpl i = (CTShapeImpl) backing;
                // The VML shape case returns CTClientData, a type from the excel-specific schema
                // package imported at the top.
                CTClientData o = i.getClientDataArray(index);
                i.removeClientData(index);
                return o; 
            }
            case 22: {
                CTSheetsImpl i = (CTSheetsImpl) backing;
                CTSheet o = i.getSheetArray(index);
                i.removeSheet(index);
                return o; 
            }
            case 23: {
                CTSimpleFieldImpl i = (CTSimpleFieldImpl) backing;
                CTR o = i.getRArray(index);
                i.removeR(index);
                return o; 
            }
            case 24: {
                CTSingleXmlCellsImpl i = (CTSingleXmlCellsImpl) backing;
                CTSingleXmlCell o = i.getSingleXmlCellArray(index);
                i.removeSingleXmlCell(index);
                return o; 
            }
            case 25: {
                CTSlideIdListImpl i = (CTSlideIdListImpl) backing;
                CTSlideIdListEntry o = i.getSldIdArray(index);
                i.removeSldId(index);
                return o; 
            }
            case 26: {
                CTSlideMasterIdListImpl i = (CTSlideMasterIdListImpl) backing;
                CTSlideMasterIdListEntry o = i.getSldMasterIdArray(index);
                i.removeSldMasterId(index);
                return o; 
            }
            case 27: {
                CTStylesImpl i = (CTStylesImpl) backing;
                CTStyle o = i.getStyleArray(index);
                i.removeStyle(index);
                return o; 
            }
            case 28: {
                CTTableColumnsImpl i = (CTTableColumnsImpl) backing;
                CTTableColumn o = i.getTableColumnArray(index);
                i.removeTableColumn(index);
                return o; 
            }
            // Catch-all for kind 29 and any unlisted kind. It removes a table row and returns it.
            default: {
                CTTableImpl i = (CTTableImpl) backing;
                CTTableRow o = i.getTrArray(index);
                i.removeTr(index);
                return o; 
            }
        }
    }

    @Override
    public final Object set(int index, Object e) {
        // each case is the method get*Array(index), set*Array(index, e)
        switch (kind) {
            case 0: {
                // A null e passes this cast unchanged and is handed straight to setCArray, so what
                // null does depends on the generated setter.
                CTCalcCell element = (CTCalcCell) e;
                CTCalcChainImpl i = (CTCalcChainImpl) backing;
                // Read before the write, so the caller receives what sat at index before setCArray
                // changed it.
                CTCalcCell previous = i.getCArray(index);
                i.setCArray(index, element);
                return previous; 
            }
            case 1: {
                // The formula case takes and returns Strings. Any other object passed as e fails
                // the cast before getFormulaArray runs.
                String element = (String) e;
                CTCfRuleImpl i = (CTCfRuleImpl) backing;
                String previous = i.getFormulaArray(index);
                i.setFormulaArray(index, element);
                return previous; 
            }
            case 2: {
                CTCol element = (CTCol) e;
                CTColsImpl i = (CTColsImpl) backing;
                CTCol previous = i.getColArray(index);
                i.setColArray(index, element);
                return previous; 
            }
            case 3: {
                CTCommentAuthor element = (CTCommentAuthor) e;
                CTCommentAuthorListImpl i = (CTCommentAuthorListImpl) backing;
                CTCommentAuthor previous = i.getCmAuthorArray(index);
                i.setCmAuthorArray(index, element);
                return previous; 
            }
            case 4: {
                CTP element = (CTP) e;
                CTCommentImpl i = (CTCommentImpl) backing;
                CTP previous = i.getPArray(index);
                i.setPArray(index, element);
                return previous; 
            }
            case 5: {
                CTComment element = (CTComment) e;
                CTCommentListImpl i = (CTCommentListImpl) backing;
                CTComment previous = i.getCmArray(index);
                i.setCmArray(index, element);
                return previous; 
            }
            case 6: {
                // Both the cast and the local type use the fully qualified word-processing comment
                // class, for the same name clash noted in remove.
                org.openxmlformats.schemas.wordprocessingml.x2006.main.CTComment element = (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTComment) e;
                CTCommentsImpl i = (CTCommentsImpl) backing;
                org.openxmlformats.schemas.wordprocessingml.x2006.main.CTComment previous = i.getCommentArray(index);
                i.setCommentArray(index, element);
                return previous; 
            }
            case 7: {
                CTCfRule element = (CTCfRule) e;
                CTConditionalFormattingImpl i = (CTConditionalFormattingImpl) backing;
                CTCfRule previous = i.getCfRuleArray(index);
                i.setCfRuleArray(index, element);
                return previous; 
            }
            case 8: {
                CTEffectStyleItem element = (CTEffectStyleItem) e;
                CTEffectStyleListImpl i = (CTEffectStyleListImpl) backing;
                CTEffectStyleItem previous = i.getEffectStyleArray(index);
                i.setEffectStyleArray(index, element);
                return previous; 
            }
            case 9: {
                // The cast only checks for CTFtnEdn, the same type that kind 10 accepts, so it
                // does not distinguish an endnote from a footnote. Either is accepted here.
                CTFtnEdn element = (CTFtnEdn) e;
                CTEndnotesImpl i = (CTEndnotesImpl) backing;
                CTFtnEdn previous = i.getEndnoteArray(index);
                i.setEndnoteArray(index, element);
                return previous; 
            }
            case 10: {
                CTFtnEdn element = (CTFtnEdn) e;
                CTFootnotesImpl i = (CTFootnotesImpl) backing;
                CTFtnEdn previous = i.getFootnoteArray(index);
                i.setFootnoteArray(index, element);
                return previous; 
            }
            case 11: {
                CTP element = (CTP) e;
                CTFtnEdnImpl i = (CTFtnEdnImpl) backing;
                CTP previous = i.getPArray(index);
                i.setPArray(index, element);
                return previous; 
            }
            case 12: {
                CTGeomGuide element = (CTGeomGuide) e;
                CTGeomGuideListImpl i = (CTGeomGuideListImpl) backing;
                CTGeomGuide previous = i.getGdArray(index);
                i.setGdArray(index, element);
                return previous; 
            }
            case 13: {
                CTR element = (CTR) e;
                CTHyperlinkImpl i = (CTHyperlinkImpl) backing;
                CTR previous = i.getRArray(index);
                i.setRArray(index, element);
                return previous; 
            }
            case 14: {
                CTLsdException element = (CTLsdException) e;
                CTLatentStylesImpl i = (CTLatentStylesImpl) backing;
                CTLsdException previous = i.getLsdExceptionArray(index);
                i.setLsdExceptionArray(index, element);
                return previous; 
            }
            case 15: {
                CTPath2D element = (CTPath2D) e;
                CTPath2DListImpl i = (CTPath2DListImpl) backing;
                CTPath2D previous = i.getPathArray(index);
                i.setPathArray(index, element);
                return previous; 
            }
            case 16: {
                CTProperty element = (CTProperty) e;
                CTPropertiesImpl i = (CTPropertiesImpl) backing;
                CTProperty previous = i.getPropertyArray(index);
                i.setPropertyArray(index, element);
                return previous; 
            }
            case 17: {
                CTTc element = (CTTc) e;
                CTRowImpl i = (CTRowImpl) backing;
                CTTc previous = i.getTcArray(index);
                i.setTcArray(index, element);
                return previous; 
            }
            case 18: {
                // The cast demands CTRElt. A CTR from one of the other run kinds fails here even
                // though the accessor is also named setRArray.
                CTRElt element = (CTRElt) e;
                CTRstImpl i = (CTRstImpl) backing;
                CTRElt previous = i.getRArray(index);
                i.setRArray(index, element);
                return previous; 
            }
            case 19: {
                CTR element = (CTR) e;
                CTRunTrackChangeImpl i = (CTRunTrackChangeImpl) backing;
                CTR previous = i.getRArray(index);
                i.setRArray(index, element);
                return previous; 
            }
            case 20: {
                CTR element = (CTR) e;
                CTSdtContentRunImpl i = (CTSdtContentRunImpl) backing;
                CTR previous = i.getRArray(index);
                i.setRArray(index, element);
                return previous; 
            }
            case 21: {
                // The value is cast to CTClientData before the shape is touched, so a wrong type
                // leaves the shape's client-data children untouched.
                CTClientData element = (CTClientData) e;
                CTShapeImpl i = (CTShapeImpl) backing;
                CTClientData previous = i.getClientDataArray(index);
                i.setClientDataArray(index, element);
                return previous; 
            }
            case 22: {
                CTSheet element = (CTSheet) e;
                CTSheetsImpl i = (CTSheetsImpl) backing;
                CTSheet previous = i.getSheetArray(index);
                i.setSheetArray(index, element);
                return previous; 
            }
            case 23: {
                CTR element = (CTR) e;
                CTSimpleFieldImpl i = (CTSimpleFieldImpl) backing;
                CTR previous = i.getRArray(index);
                i.setRArray(index, element);
                return previous; 
            }
            case 24: {
                CTSingleXmlCell element = (CTSingleXmlCell) e;
                CTSingleXmlCellsImpl i = (CTSingleXmlCellsImpl) backing;
                CTSingleXmlCell previous = i.getSingleXmlCellArray(index);
                i.setSingleXmlCellArray(index, element);
                return previous; 
            }
            case 25: {
                CTSlideIdListEntry element = (CTSlideIdListEntry) e;
                CTSlideIdListImpl i = (CTSlideIdListImpl) backing;
                CTSlideIdListEntry previous = i.getSldIdArray(index);
                i.setSldIdArray(index, element);
                return previous; 
            }
            case 26: {
                CTSlideMasterIdListEntry element = (CTSlideMasterIdListEntry) e;
                CTSlideMasterIdListImpl i = (CTSlideMasterIdListImpl) backing;
                CTSlideMasterIdListEntry previous = i.getSldMasterIdArray(index);
                i.setSldMasterIdArray(index, element);
                return previous; 
            }
            case 27: {
                CTStyle element = (CTStyle) e;
                CTStylesImpl i = (CTStylesImpl) backing;
                CTStyle previous = i.getStyleArray(index);
                i.setStyleArray(index, element);
                return previous; 
            }
            case 28: {
                CTTableColumn element = (CTTableColumn) e;
                CTTableColumnsImpl i = (CTTableColumnsImpl) backing;
                CTTableColumn previous = i.getTableColumnArray(index);
                i.setTableColumnArray(index, element);
                return previous; 
            }
            // Catch-all for kind 29 and any unlisted kind. The value must be a CTTableRow, and the
            // node must be a CTTableImpl.
            default: {
                CTTableRow element = (CTTableRow) e;
                CTTableImpl i = (CTTableImpl) backing;
                CTTableRow previous = i.getTrArray(index);
                i.setTrArray(index, element);
                return previous; 
            }
        }

    }

    @Override
    public final void add(int index, Object e) {
        // each case is the method insertNew*(index).set(e)
        switch (kind) {
            case 0: {
                // The cast runs before insertNewC. A wrong element type therefore fails before any
                // new cell exists; the reverse order would leave an empty element in the chain
                // after the failed cast.
                CTCalcCell o = (CTCalcCell) e;
                CTCalcChainImpl i = (CTCalcChainImpl) backing;
                // The child added to the array is the new element that insertNewC returns. The
                // object o is passed to that element's set method rather than placed in the array
                // itself.
                i.insertNewC(index).set(o);
                return;
            }
            case 1: {
                String o = (String) e;
                CTCfRuleImpl i = (CTCfRuleImpl) backing;
                // Kind 1 has no element object to create, so the String goes in through
                // insertFormula in one call instead of the insertNew-then-set pair the other cases
                // use.
                i.insertFormula(index, o);
                return;
            }
            case 2: {
                CTCol o = (CTCol) e;
                CTColsImpl i = (CTColsImpl) backing;
                i.insertNewCol(index).set(o);
                return;
            }
            case 3: {
                CTCommentAuthor o = (CTCommentAuthor) e;
                CTCommentAuthorListImpl i = (CTCommentAuthorListImpl) backing;
                i.insertNewCmAuthor(index).set(o);
                return;
            }
            case 4: {
                CTP o = (CTP) e;
                CTCommentImpl i = (CTCommentImpl) backing;
                i.insertNewP(index).set(o);
                return;
            }
            case 5: {
                CTComment o = (CTComment) e;
                CTCommentListImpl i = (CTCommentListImpl) backing;
                i.insertNewCm(index).set(o);
                return;
            }
            case 6: {
                org.openxmlformats.schemas.wordprocessingml.x2006.main.CTComment o = (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTComment) e;
                CTCommentsImpl i = (CTCommentsImpl) backing;
                // Same two-step insert as the other element cases, using the fully qualified
                // word-processing comment type for o.
                i.insertNewComment(index).set(o);
                return;
            }
            case 7: {
                CTCfRule o = (CTCfRule) e;
                CTConditionalFormattingImpl i = (CTConditionalFormattingImpl) backing;
                i.insertNewCfRule(index).set(o);
                return;
            }
            case 8: {
                CTEffectStyleItem o = (CTEffectStyleItem) e;
                CTEffectStyleListImpl i = (CTEffectStyleListImpl) backing;
                i.insertNewEffectStyle(index).set(o);
                return;
            }
            case 9: {
                CTFtnEdn o = (CTFtnEdn) e;
                CTEndnotesImpl i = (CTEndnotesImpl) backing;
                i.insertNewEndnote(index).set(o);
                return;
            }
            case 10: {
                CTFtnEdn o = (CTFtnEdn) e;
                CTFootnotesImpl i = (CTFootnotesImpl) backing;
                i.insertNewFootnote(index).set(o);
                return;
            }
            case 11: {
                CTP o = (CTP) e;
                CTFtnEdnImpl i = (CTFtnEdnImpl) backing;
                i.insertNewP(index).set(o);
                return;
            }
            case 12: {
                CTGeomGuide o = (CTGeomGuide) e;
                CTGeomGuideListImpl i = (CTGeomGuideListImpl) backing;
                i.insertNewGd(index).set(o);
                return;
            }
            case 13: {
                CTR o = (CTR) e;
                CTHyperlinkImpl i = (CTHyperlinkImpl) backing;
                i.insertNewR(index).set(o);
                return;
            }
            case 14: {
                CTLsdException o = (CTLsdException) e;
                CTLatentStylesImpl i = (CTLatentStylesImpl) backing;
                i.insertNewLsdException(index).set(o);
                return;
            }
            case 15: {
                CTPath2D o = (CTPath2D) e;
                CTPath2DListImpl i = (CTPath2DListImpl) backing;
                i.insertNewPath(index).set(o);
                return;
            }
            case 16: {
                CTProperty o = (CTProperty) e;
                CTPropertiesImpl i = (CTPropertiesImpl) backing;
                i.insertNewProperty(index).set(o);
                return;
            }
            case 17: {
                CTTc o = (CTTc) e;
                CTRowImpl i = (CTRowImpl) backing;
                i.insertNewTc(index).set(o);
                return;
            }
            case 18: {
                CTRElt o = (CTRElt) e;
                CTRstImpl i = (CTRstImpl) backing;
                // Creates a new spreadsheet rich-text run, a CTRElt, at index and fills it from o.
                // A CTR from the word-processing run kinds would already have failed the cast
                // above.
                i.insertNewR(index).set(o);
                return;
            }
            case 19: {
                CTR o = (CTR) e;
                CTRunTrackChangeImpl i = (CTRunTrackChangeImpl) backing;
                i.insertNewR(index).set(o);
                return;
            }
            case 20: {
                CTR o = (CTR) e;
                CTSdtContentRunImpl i = (CTSdtContentRunImpl) backing;
                i.insertNewR(index).set(o);
                return;
            }
            case 21: {
                CTClientData o = (CTClientData) e;
                CTShapeImpl i = (CTShapeImpl) backing;
                // The new client-data child is created on the VML shape and then given o's content
                // through set.
                i.insertNewClientData(index).set(o);
                return;
            }
            case 22: {
                CTSheet o = (CTSheet) e;
                CTSheetsImpl i = (CTSheetsImpl) backing;
                // Adding a sheet entry here changes only this sheets list in the node.
                i.insertNewSheet(index).set(o);
                return;
            }
            case 23: {
                CTR o = (CTR) e;
                CTSimpleFieldImpl i = (CTSimpleFieldImpl) backing;
                i.insertNewR(index).set(o);
                return;
            }
            case 24: {
                CTSingleXmlCell o = (CTSingleXmlCell) e;
                CTSingleXmlCellsImpl i = (CTSingleXmlCellsImpl) backing;
                i.insertNewSingleXmlCell(index).set(o);
                return;
            }
            case 25: {
                CTSlideIdListEntry o = (CTSlideIdListEntry) e;
                CTSlideIdListImpl i = (CTSlideIdListImpl) backing;
                i.insertNewSldId(index).set(o);
                return;
            }
            case 26: {
                CTSlideMasterIdListEntry o = (CTSlideMasterIdListEntry) e;
                CTSlideMasterIdListImpl i = (CTSlideMasterIdListImpl) backing;
                i.insertNewSldMasterId(index).set(o);
                return;
            }
            case 27: {
                CTStyle o = (CTStyle) e;
                CTStylesImpl i = (CTStylesImpl) backing;
                i.insertNewStyle(index).set(o);
                return;
            }
            case 28: {
                CTTableColumn o = (CTTableColumn) e;
                CTTableColumnsImpl i = (CTTableColumnsImpl) backing;
                i.insertNewTableColumn(index).set(o);
                return;
            }
            // Catch-all for kind 29 and any unlisted kind. It inserts a new tr row at index and
            // fills it from the cast CTTableRow.
            default: {
                CTTableRow o = (CTTableRow) e;
                CTTableImpl i = (CTTableImpl) backing;
                i.insertNewTr(index).set(o);
                return;
            }
        }
    }
}
