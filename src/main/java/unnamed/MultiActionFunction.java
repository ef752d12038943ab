/*
 * Packs many unrelated one-argument callbacks into one Function1. The kind fixed at construction
 * picks the branch, and invoke casts its argument to the type that branch expects. The branches
 * update shared export, location and firmware-cache state, test single characters, build a JSON
 * element descriptor, format map entries as text, and store a filtered node-info list in shared
 * preferences. Several kinds only cast the argument and return Unit or null. Kinds 4 and 10, and
 * any value outside 0 to 27, throw NoWhenBranchMatchedException, so a wrong kind fails on the
 * first call rather than at construction.
 */
package unnamed;

import java.util.Collections;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.internal.StringOpsKt;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.SerializationStrategy;

import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import se.dorrizo.ConfigurationExtractActivity;
import se.dorrizo.ElevatorActivity;
import se.dorrizo.FleetActivity;
import se.dorrizo.MessagesView;
import se.dorrizo.PSD;

/**
 * Each instance runs a single behaviour chosen by kind; a kind without a branch has no behaviour.
 */
public final class MultiActionFunction implements Function1 {
    /**
     * Selects the branch in invoke and never changes after construction.
     */
    public final int kind;

    public MultiActionFunction(int i) {
         this.kind = i;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                boolean isFresh = (Boolean) object;
                SerialNumberFetcher taskDispatcher = ExportSupport.taskDispatcher;

                return Unit.INSTANCE;
            }
            case 1: {
                boolean shouldClearState = (Boolean) object;

                ExportSupport.clearState();
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 2: {
                EventFormatter newFormatInfo = (EventFormatter) object;

                // A null argument leaves the shared formatter untouched and skips the refresh.
                // Otherwise a new EventFormatter built from the incoming value replaces the shared
                // one before refresh runs, so the refresh sees the new formatter.
                if (newFormatInfo != null) {
                    int newCount = newFormatInfo.value;

                    ExportSupport.formatter = new EventFormatter(newCount);
                    ExportSupport.refresh();
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 3: {
                ConfigData panel = (ConfigData) object;
                int panelCode = ConfigurationExtractActivity.NONE;

                return true;
            }
            case 5: {
                Map.Entry entry = (Map.Entry) object;

                String key = (String) entry.getKey();
                Object value = entry.getValue();

                StringBuilder sb = StringFormat.pair(key, " : ");

                // Only Object arrays are expanded through Arrays.toString, which gives text such
                // as [a, b] instead of the array's type-and-hash text. Primitive arrays such as
                // int[] are not Object[] and are appended as they are.
                if (value instanceof Object[]) {
                    String s = Arrays.toString((Object[]) value);

                    value = s;
                }
                sb.append(value);

                return sb.toString();
            }
            case 6: {
                Location location = (Location) object;

                // Overwrites the shared last known location with each update.
                PSD.lastKnownLocation = location;
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 7: {
                ErrorInfo e = (ErrorInfo) object;

                // The busy flag and pending task are cleared before the activity is refreshed, so
                // the refresh sees the export as finished with this error recorded.
                ExportGlobals.busy = false;
                ExportGlobals.pendingTask = null;
                ExportGlobals.lastError = e;

                Reference activityRef = ExportGlobals.activityRef;

                // The activity is held weakly. When the reference is unset or its activity is
                // gone, only the error report below runs.
                if (activityRef != null) {
                    ElevatorActivity activity = (ElevatorActivity) activityRef.get();

                    if (activity != null) {
                        activity.refreshOnMain();
                    }
                }
                ExportSupport.reportError(e);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 8: {
                ExportContext ctx = (ExportContext) object;
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 9: {
                ErrorInfo error = (ErrorInfo) object;

                return Unit.INSTANCE;
            }
            case 11: {
                List firmwareList = (List) object;
                // When the cache update was cancelled, the incoming list is ignored and nothing on
                // disk changes. Otherwise the records are converted, stale cached files are
                // deleted, and the remaining entries are split into cached and to-download. The
                // update then either finishes or continues with downloads. Example: records with
                // ids 3 and 5, with files "3" and "7" on disk, delete "7", keep 3 as cached and
                // download 5.
                if (!FirmwareCache.cancelled) {
                    ArrayList entries = new ArrayList();
                    Iterator firmwareRecordIt = firmwareList.iterator();

                    while (firmwareRecordIt.hasNext()) {
                        FirmwareDto record = (FirmwareDto) firmwareRecordIt.next();
                        FirmwareEntry entry = null;

                        // Records missing any required value are skipped
                        if (record.firmwareId != null && record.hsop != null && record.mainVersion != null
                                && record.subVersion != null && record.minorVersion != null
                                && record.betaVersion != null && record.hardwareVersion != null
                                && record.name != null) {
                            entry = new FirmwareEntry();
                            entry.firmwareId = record.firmwareId.intValue();
                            entry.hsop = record.hsop;
                            entry.mainVersion = record.mainVersion.intValue();
                            entry.subVersion = record.subVersion.intValue();
                            entry.minorVersion = record.minorVersion.intValue();
                            entry.betaVersion = record.betaVersion.intValue();
                            entry.hardwareVersion = record.hardwareVersion.intValue();
                            // description and type are copied without a null check, so they may be
                            // null in the entry.
                            entry.description = record.description;
                            entry.name = record.name;
                            entry.type = record.type;
                        }
                        if (entry != null) {
                            entries.add(entry);
                        }
                    }
                    // Cached files are keyed by the firmware id as a string, so ids are turned
                    // into strings before comparison.
                    LinkedHashSet presentMajors = FirmwareCache.listFirmwareFiles();
                    // collectionSizeOrDefault returns the list's size here, which is used only as
                    // the initial capacity.
                    Collection kept = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));

                    Iterator entryIt = entries.iterator();

                    while (entryIt.hasNext()) {
                        FirmwareEntry entry = (FirmwareEntry) entryIt.next();
                        String major = String.valueOf(entry.firmwareId);

                        kept.add(major);
                    }
                    Collection allowedMajors = ByteConverters.toSet((List) kept);
                    // Each present file name that is not among the listed ids is marked for
                    // deletion.
                    LinkedHashSet toDelete = new LinkedHashSet();
                    Iterator presentMajorsIt = presentMajors.iterator();

                    while (presentMajorsIt.hasNext()) {
                        Object presentMajor = presentMajorsIt.next();
                        if (!allowedMajors.contains(presentMajor)) {
                            toDelete.add(presentMajor);
                        }
                    }
                    String.valueOf(entries.size());
                    String.valueOf(toDelete.size());

                    Iterator toDeleteIt = toDelete.iterator();

                    while (toDeleteIt.hasNext()) {
                        String major = (String) toDeleteIt.next();
                        FirmwareCache.firmwareFile(major).delete();
                    }
                    LinkedHashSet cached = new LinkedHashSet();
                    LinkedHashSet toDownload = new LinkedHashSet();
                    Iterator entriesIt = entries.iterator();

                    while (entriesIt.hasNext()) {
                        FirmwareEntry entry = (FirmwareEntry) entriesIt.next();

                        // presentMajors was read before the deletions, but every deleted id is
                        // absent from entries. Only files that still exist can therefore match
                        // here.
                        if (presentMajors.contains(String.valueOf(entry.firmwareId))) {
                            cached.add(entry);
                        } else {
                            toDownload.add(entry);
                        }
                    }
                    // Entries whose files already exist are saved before any download starts.
                    FirmwareCache.saveFirmwareSet(cached);

                    String.valueOf(cached.size());
                    String.valueOf(toDownload.size());

                    // With nothing to download, the update finishes with a null error. Otherwise
                    // downloadNext gets the count and the entries sorted by SortKeyComparator(9).
                    if (toDownload.isEmpty()) {
                        FirmwareCache.finishUpdate(null);
                    } else {
                        List sorted = ByteConverters.sortedWith(toDownload, new SortKeyComparator(9));

                        FirmwareCache.downloadNext(toDownload.size(), sorted);
                    }
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 12: {
                ErrorInfo exception = (ErrorInfo) object;

                // Ends the firmware update with this error; the success path makes the same call
                // with null.
                FirmwareCache.finishUpdate(exception);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 13: {
                ErrorInfo e = (ErrorInfo) object;
                int defaultTab = FleetActivity.defaultTab;

                return Unit.INSTANCE;
            }
            case 14: {
                // Unboxing the Character throws NullPointerException on a null argument, and the
                // same holds in the other character tests.
                char c = (Character) object;
                boolean isExpectedMinus = c == '-';

                return isExpectedMinus;
            }
            case 15: {
                char c = (Character) object;
                boolean isExpectedMinus = c == '-';

                return isExpectedMinus;
            }
            case 16: {
                char c = (Character) object;
                // Accepts both upper- and lower-case T.
                boolean isExpectedT = (c == 'T') || (c == 't');

                return isExpectedT;
            }
            case 17: {
                char c = (Character) object;
                boolean isExpectedColon1 = c == ':';

                return isExpectedColon1;
            }
            case 18: {
                char c = (Character) object;
                boolean isExpectedColon2 = c == ':';

                return isExpectedColon2;
            }
            case 19: {
                char c = (Character) object;

                // ':' directly follows '9' in ASCII, so this accepts exactly '0' through '9'.
                boolean isGoodDigit = (c >= '0') && (c < ':');
                return isGoodDigit;
            }
            case 20: {
                // The element calls below fix the indices: JsonPrimitive 0, JsonNull 1,
                // JsonLiteral 2, JsonObject 3 and JsonArray 4.
                ClassSerialDescriptorBuilder bldr = (ClassSerialDescriptorBuilder) object;
                List noAnnotations = Collections.emptyList();

                // The five JSON element kinds are registered under these exact names, each with
                // the descriptor of its serializer.
                bldr.element("JsonPrimitive", JsonPrimitive.Companion.serializer().getDescriptor(), noAnnotations, false);
                bldr.element("JsonNull", JsonNull.INSTANCE.serializer().getDescriptor(), noAnnotations, false);
                // JsonLiteral takes no serializer's descriptor here; it is described as a
                // primitive string under its full name.
                bldr.element("JsonLiteral", SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING.INSTANCE), noAnnotations, false);
                bldr.element("JsonObject", JsonObject.Companion.serializer().getDescriptor(), noAnnotations, false);
                bldr.element("JsonArray", JsonArray.Companion.serializer().getDescriptor(), noAnnotations, false);
                return Unit.INSTANCE;
            }
            case 21: {
                Map.Entry kv = (Map.Entry) object;

                String key = (String) kv.getKey();
                JsonElement value = (JsonElement) kv.getValue();
                StringBuilder bldr = new StringBuilder();

                // The key is written quoted and escaped, followed by a colon and the value's own
                // text with no space. For example, key a with primitive 1 gives "a":1.
                StringOpsKt.printQuoted(bldr, key);

                bldr.append(':');
                bldr.append(value);

                return bldr.toString();
            }
            case 22: {
                ActionCallback cb = (ActionCallback) object;

                // Kinds 22 and 23 both just run the callback and return Unit.
                cb.execute();
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 23: {
                ActionCallback cb = (ActionCallback) object;

                cb.execute();
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 24: {
                NodesInfo nodeInfoData = (NodesInfo) object;
                List nodes = nodeInfoData.nodes;
                List newNodes = null;

                // Keep only the nodes that carry data
                if (nodes != null) {
                    newNodes = new ArrayList();
                    Iterator nodesIt = nodes.iterator();

                    while (nodesIt.hasNext()) {
                        Object object2 = nodesIt.next();
                        NodeInfoDto nodeInfoDto = (NodeInfoDto) object2;
                        boolean hasData = nodeInfoDto.sw != null;

                        if (hasData) {
                            newNodes.add(object2);
                        }
                    }
                }
                // The filtered list is written back into the argument object, so the caller's
                // instance changes too.
                nodeInfoData.nodes = newNodes;
                PSD psd = PSD.instance;

                // Mode 0 is Context.MODE_PRIVATE, and the same preferences file is opened again
                // below for the data.
                SharedPreferences preferences = AppContext.get().getSharedPreferences("kNodesInfoPrefs", 0);
                SharedPreferences.Editor editor = preferences.edit();
                // The check time is stored in milliseconds since the epoch, before and apart from
                // the data. It therefore advances even when the encoding or storing below throws.
                editor.putLong("kNodeBackendDataLastCheck", new Date().getTime());
                editor.apply();

                try {
                    Json json = JsonInstances.json;

                    // Encoded with the shared Json instance. The in-memory cache is set only after
                    // the text has been handed to the editor, and an exception from encoding
                    // leaves both the stored data and the cache as they were.
                    String rawData = json.encodeToString((KSerializer) NodesInfo.Companion.serializer(), nodeInfoData);
                    SharedPreferences preferences2 = AppContext.get().getSharedPreferences("kNodesInfoPrefs", 0);

                    editor = preferences2.edit();
                    editor.putString("kNodeBackendData", rawData);
                    editor.apply();
                    NodesInfoCache.nodesInfo = nodeInfoData;
                } catch (Exception e) {}
                Unit unit = Unit.INSTANCE;

                return unit;
            }
            case 25: {
                ErrorInfo errorInfo = (ErrorInfo) object;
                return Unit.INSTANCE;
            }
            case 26: {
                String s = (String) object;

                return null;
            }
            case 27: {
                TagBit tagBit = (TagBit) object;

                return null;
            }
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
