/*
 * This callback drives ElevatorTagFragment through a read-then-build sequence. Mode 0 takes the
 * rows of a first read and stores the setup items, elevator mode and two label providers on the
 * fragment, then requests the tag data with a mode 1 callback. Mode 1 decodes 39 tag names and 39
 * twelve-byte tag records, builds the tag and reset adapters, binds the editors and starts a
 * repeating broadcast timer. The adapters receive callbacks for the remaining modes, which open
 * the tag editor or the reset tag editor when a row is tapped.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Timer;

import se.dorrizo.TagAddView;
import se.dorrizo.TagEditResetView;
import se.dorrizo.TagEditView;

public final class TagScreenCallback implements Function1 {
    /**
     * Mode 0 handles the first read and mode 1 the tag read. Mode 3 handles a tap on a reset row,
     * and any other value, such as the 2 created in mode 1, handles a tap on a tag row.
     */
    public final int mode;
    public final ElevatorTagFragment screen;

    public TagScreenCallback(ElevatorTagFragment elevatorTagFragment, int mode) {
        this.mode = mode;
        this.screen = elevatorTagFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ElevatorTagFragment elevatorTagFragment = this.screen;
        switch (this.mode) {
            case 0:
                List rows = (List) obj;
                // Each row is optional. A missing or too-short row leaves the matching fragment
                // field as it was.
                if (rows != null) {
                    rowResult doorRow = (rowResult) ByteConverters.getOrNull(0, rows);
                    if (doorRow != null) {
                        List doorData = doorRow.data;
                        // Row 0 needs at least 34 elements. Row 1 needs at least 101 elements,
                        // with element 100 read unsigned equal to 1.
                        if (doorData != null && doorData.size() >= 34) {
                            rowResult setupRow = (rowResult) ByteConverters.getOrNull(1, rows);
                            if (setupRow != null) {
                                List setupData = setupRow.data;
                                if (setupData != null && ((Collection) setupData).size() >= 101 && (((ByteValue) setupData.get(100)).value & 255) == 1) {
                                    FloorTable setupDecoder = new FloorTable(setupData);
                                    // FloorTable, built from row 1, decodes together with a
                                    // DoorMap built from row 0. The pair's first value becomes
                                    // setupItems, which mode 1 later passes to TagAdapter, and its
                                    // second value becomes elevatorMode.
                                    Pair2 decoded = setupDecoder.createFloorPlan(new DoorMap(doorData));
                                    elevatorTagFragment.setupItems = (List) decoded.first;
                                    elevatorTagFragment.elevatorMode = (ElevatorMode) decoded.second;
                                }
                            }
                        }
                    }
                }
                if (rows != null) {
                    rowResult saveRow = (rowResult) ByteConverters.getOrNull(2, rows);
                    if (saveRow != null) {
                        List saveData = saveRow.data;
                        if (saveData != null && saveData.size() >= 34) {
                            // Row 2 is loaded into a provider constructed with 1 and row 3 into
                            // one constructed with 0; each needs at least 34 elements.
                            TagLabelProvider tagLabelProvider = new TagLabelProvider(1);
                            tagLabelProvider.load(saveData);
                            elevatorTagFragment.labelProvider = tagLabelProvider;
                        }
                    }
                }
                if (rows != null) {
                    rowResult cancelRow = (rowResult) ByteConverters.getOrNull(3, rows);
                    if (cancelRow != null) {
                        List cancelData = cancelRow.data;
                        if (cancelData != null && cancelData.size() >= 34) {
                            TagLabelProvider tagLabelProvider2 = new TagLabelProvider(0);
                            tagLabelProvider2.load(cancelData);
                            elevatorTagFragment.secondaryLabelProvider = tagLabelProvider2;
                        }
                    }
                }
                // The tag read is requested even when rows is null or every check above failed, so
                // mode 1 always follows mode 0.
                elevatorTagFragment.readTagData(new TagScreenCallback(elevatorTagFragment, 1));
                return unit;
            case 1:
                TagNameColumn tagNameList = elevatorTagFragment.nameData;
                List results = (List) obj;
                results.getClass();
                // Element 0 holds the tag bytes and element 1 the name bytes. When the tag bytes
                // are null nothing is changed and no error is shown.
                List tagData = (List) results.get(0);
                if (tagData != null) {
                    TagEditConstants tagEditConstants = elevatorTagFragment.tagData;
                    List nameData = (List) results.get(1);
                    // Missing name bytes become an empty list, which decodes to a single empty
                    // piece, so all 39 names end up empty.
                    if (nameData == null) {
                        nameData = EmptyList.INSTANCE;
                    }
                    tagNameList.getClass();
                    byte[] nameBytes = ByteValues.toByteArray(nameData);
                    // Names are UTF-8 text separated by tabs. A limit of 0 splits without a limit
                    // and keeps empty pieces.
                    List names = kotlin.text.StringsKt.split(new String(Arrays.copyOf(nameBytes, nameBytes.length), kotlin.text.Charsets.UTF_8), new String[]{"\t"}, false, 0);
                    tagNameList.names = new ArrayList();
                    // The name list always has exactly 39 entries: extra pieces are dropped and
                    // missing ones become "". For example, "A\tB" gives A, B and then 37 empty
                    // names.
                    for (int i = 0; i < 39; i++) {
                        if (names.size() > i) {
                            tagNameList.names.add(names.get(i));
                        } else {
                            tagNameList.names.add("");
                        }
                    }
                    // Names are refreshed before the tag length check, so the name column updates
                    // even when the tag data is rejected.
                    tagNameList.refresh();
                    tagEditConstants.getClass();
                    ErrorInfo errorInfo;
                    // The tag data needs 468 bytes, which is 39 tags times 12 bytes. Shorter data
                    // is reported through showError and no adapters are built, while bytes beyond
                    // 468 are ignored.
                    if (tagData.size() < 468) {
                        String message = "Invalid data length: " + tagData.size();
                        errorInfo = new ErrorInfo(message, 0);
                    } else {
                        // 39 tag records of 12 bytes each
                        ArrayList tags = new ArrayList();
                        int tagIndex = 0;
                        while (tagIndex < 39) {
                            // Tag 2, for example, covers bytes 24 to 35. subList gives a view into
                            // tagData rather than a separate list.
                            int start = tagIndex * 12;
                            tagIndex++;
                            List record = tagData.subList(start, tagIndex * 12);
                            record.getClass();
                            TagState tagEntry = new TagState((byte) 0, (byte) 0, EmptyList.INSTANCE, (short) 0);
                            // Each record holds a little-endian int at offset 0 and another at
                            // offset 4, which become two EventFormatters in values. Byte 8 is
                            // kind, byte 9 is option, and the short at offset 10 is flags.
                            int firstValue = AppUtils.readIntLE(0, record);
                            EventFormatter firstCode = new EventFormatter(firstValue);
                            int secondValue = AppUtils.readIntLE(4, record);
                            tagEntry.values = ListFactory.of(new EventFormatter[]{firstCode, new EventFormatter(secondValue)});
                            tagEntry.kind = ((ByteValue) record.get(8)).value;
                            tagEntry.option = ((ByteValue) record.get(9)).value;
                            tagEntry.flags = AppUtils.readShortAt(10, record);
                            tags.add(tagEntry);
                        }
                        tagEditConstants.tags = tags;
                        tagEditConstants.refresh();
                        errorInfo = null;
                    }
                    if (errorInfo != null) {
                        elevatorTagFragment.showError(errorInfo.message);
                    } else {
                        List setupList = elevatorTagFragment.setupItems;
                        TagScreenCallback tagScreenCallback = new TagScreenCallback(elevatorTagFragment, 2);
                        // A tap on a tag row reaches this callback in mode 2, which opens
                        // showTagEditor; the reset adapter gets mode 3.
                        elevatorTagFragment.tagAdapter = new TagAdapter(tagEditConstants, tagNameList, setupList, tagScreenCallback);
                        RecyclerView recyclerView = elevatorTagFragment.tagRecyclerView;
                        if (recyclerView != null) {
                            recyclerView.setHasFixedSize(false);
                            recyclerView.getContext();
                            // Each list gets a LinearLayoutManager, which is vertical by default,
                            // and a DividerDecoration.
                            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                            TagAdapter tagAdapter = elevatorTagFragment.tagAdapter;
                            if (tagAdapter != null) {
                                recyclerView.setAdapter(tagAdapter);
                                recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext()));
                                ResetTagAdapter resetTagAdapter = new ResetTagAdapter(tagEditConstants, tagNameList, new TagScreenCallback(elevatorTagFragment, 3));
                                elevatorTagFragment.resetTagAdapter = resetTagAdapter;
                                RecyclerView resetRecyclerView = elevatorTagFragment.resetTagRecyclerView;
                                if (resetRecyclerView != null) {
                                    resetRecyclerView.setHasFixedSize(false);
                                    resetRecyclerView.getContext();
                                    resetRecyclerView.setLayoutManager(new LinearLayoutManager(resetRecyclerView.getContext()));
                                    ResetTagAdapter resetAdapter = elevatorTagFragment.resetTagAdapter;
                                    if (resetAdapter != null) {
                                        resetRecyclerView.setAdapter(resetAdapter);
                                        resetRecyclerView.addItemDecoration(new DividerDecoration(resetRecyclerView.getContext()));
                                        TagAdapter currentTagAdapter = elevatorTagFragment.tagAdapter;
                                        if (currentTagAdapter != null) {
                                            ResetTagAdapter currentResetAdapter = elevatorTagFragment.resetTagAdapter;
                                            if (currentResetAdapter != null) {
                                                List adapters = ListFactory.of(new BaseTagAdapter[]{currentTagAdapter, currentResetAdapter});
                                                TagAddView tagAddView = elevatorTagFragment.tagAddView;
                                                if (tagAddView != null) {
                                                    TagEditView tagEditView = elevatorTagFragment.tagEditView;
                                                    if (tagEditView != null) {
                                                        TagEditResetView tagEditResetView = elevatorTagFragment.tagEditResetView;
                                                        if (tagEditResetView != null) {
                                                            // Both adapters and all three editor views are
                                                            // handed to bindEditors in one call, with null as
                                                            // the third argument.
                                                            elevatorTagFragment.bindEditors(adapters, ListFactory.of(new ConstraintLayout[]{tagAddView, tagEditView, tagEditResetView}), null);
                                                            // TagBroadcastTask runs at once (delay 0) and then
                                                            // every 10000 ms; the timer is kept in the
                                                            // fragment's timer field.
                                                            Timer timer = ChallengeDialogs.newTimer("tagBroadcastTimer");
                                                            timer.schedule(new TagBroadcastTask(elevatorTagFragment), 0L, 10000L);
                                                            elevatorTagFragment.timer = timer;
                                                        } else {
                                                            // Each missing view or adapter leads to
                                                            // Checks.throwUninitialized with the field's name.
                                                            // If that call returns, throw null raises a
                                                            // NullPointerException.
                                                            Checks.throwUninitialized("tagEditResetView");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Checks.throwUninitialized("tagEditView");
                                                        throw null;
                                                    }
                                                } else {
                                                    Checks.throwUninitialized("tagAddView");
                                                    throw null;
                                                }
                                            } else {
                                                Checks.throwUninitialized("resetTagAdapter");
                                                throw null;
                                            }
                                        } else {
                                            Checks.throwUninitialized("tagAdapter");
                                            throw null;
                                        }
                                    } else {
                                        Checks.throwUninitialized("resetTagAdapter");
                                        throw null;
                                    }
                                } else {
                                    Checks.throwUninitialized("resetTagRecyclerView");
                                    throw null;
                                }
                            } else {
                                Checks.throwUninitialized("tagAdapter");
                                throw null;
                            }
                        } else {
                            Checks.throwUninitialized("tagRecyclerView");
                            throw null;
                        }
                    }
                }
                return unit;
            case 3:
                // The reset tag row was tapped.
                elevatorTagFragment.showResetTagEditor();
                return unit;
            default:
                // Here obj is the Integer that the tag adapter passes for the tapped row.
                elevatorTagFragment.showTagEditor((Integer) obj);
                return unit;
        }
    }
}
