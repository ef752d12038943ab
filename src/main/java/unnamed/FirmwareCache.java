/*
 * Keeps downloaded firmware files in a folder under the app's files directory, and records the
 * known firmware list and last poll time in shared preferences. The static initializer creates
 * that folder and empties an older files folder and preferences set before any member runs.
 * startUpdate requests the list over HTTP on the IO dispatcher. downloadNext takes one entry per
 * call and hands the remaining list to a NextDownloadStep, calling finishUpdate once nothing is
 * left. The static updating, cancelled and firmwareRef fields are shared by this whole flow, and
 * the UI callback is held only weakly.
 */
package unnamed;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class FirmwareCache {
    static {
        // Runs once when the class loads, so the firmware folder exists before any file is saved
        // into it.
        File cacheDir = new File(firmwareDir());
        if (!cacheDir.exists()) cacheDir.mkdirs();
        // Files in the older softwares folder are deleted one by one. listFiles returns null when
        // that folder is missing, which the null check covers.
        var old = new File(AppContext.get().getFilesDir().getPath() + "/softwares");
        var files = old.listFiles();
        if (files != null) for (var f : files) {
            if (!f.delete())
                f.getName();
            else
                f.getName();
        }

        // The older preferences set is emptied; apply writes the change asynchronously.
        final var oldPrefs = AppContext.get().getSharedPreferences("softwares", Context.MODE_PRIVATE);
        oldPrefs.edit().clear().apply();
    }

    public static String firmwareDir() {
        return AppContext.get().getFilesDir().getPath() + "/firmware";
    }

    public static SharedPreferences getPrefs() {
        return AppContext.get().getSharedPreferences("firmwarePrefs", Context.MODE_PRIVATE);
    }

    /**
     * Kept in memory after the first read, and replaced by saveFirmwareSet.
     */
    public static Set firmwareSet;
    public static Set getFirmwareSet() {
        if (firmwareSet!=null)
            return firmwareSet;
        // Starts as an empty set, so if the stored JSON cannot be decoded the caught exception
        // leaves an empty result rather than null.
        firmwareSet = java.util.Collections.emptySet();
        var cacheSetJson = getPrefs().getString("kFirmware", "");
        if (cacheSetJson!=null) try {
            // Stored as a JSON list of FirmwareEntry, which ByteConverters turns into a set.
            var setList = (List) JsonInstances.json.decodeFromString(BuiltinSerializersKt.ListSerializer(FirmwareEntry.Companion.serializer()), cacheSetJson);
            firmwareSet = ByteConverters.toSet(setList);
        } catch (Exception ex) { /* ignore */ }
        return firmwareSet;
    }

    public static void saveFirmwareSet(Set set) {
        set.size();
        // The in-memory copy is replaced before the preferences write, so getFirmwareSet sees the
        // new set even before apply finishes.
        firmwareSet = set;
        var setList = ByteConverters.toList(set);
        var json = JsonInstances.json.encodeToString(BuiltinSerializersKt.ListSerializer(FirmwareEntry.Companion.serializer()), setList);
        final var prefs = getPrefs();
        final var ed = prefs.edit();
        ed.putString("kFirmware", json);
        ed.apply();
    }

    public static Date getLastPoll() {
        // A stored 0, which is also the default, means no poll was recorded and maps to null.
        var lp = getPrefs().getLong("kFirmwareLastPoll", 0);
        return lp == 0 ? null : new Date(lp);
    }

    public static void finishUpdate(ErrorInfo error) {
        // Only a run without error records the poll time. A failed run keeps the old time, so the
        // countdown in secondsUntilPoll is not restarted.
        if (error == null) {
            final var now = new Date();
            final var editor = getPrefs().edit();
            if (editor.putLong("kFirmwareLastPoll", now.getTime())==null)
                editor.putLong("kFirmwareLastPoll", 0);
            editor.apply();
        }
        FirmwareUiCallback callback;
        // The weak reference may already be cleared if the UI is gone, and then no event is sent.
        // The reference and the updating flag are reset either way, so a new update can start.
        if (firmwareRef != null && (callback = firmwareRef.get()) != null)
            callback.onFirmwareEvent(new FirmwareEvent(FirmwareState.DONE, 0, 0, error, 6));
        firmwareRef = null;
        updating = false;
    }

    public static long secondsUntilPoll() {
        // Six hours in seconds, 21600. A poll 2 hours ago gives 21600 - 7200 = 14400. With no
        // recorded poll, 0 is used as the last time, so the result is far below zero, meaning a
        // poll is due.
        final var period = 6*60*60;
        var now = new Date().getTime();
        var lastPoll = getLastPoll();
        var lastPollMillis = lastPoll != null ? lastPoll.getTime() : 0L;
        var secondsSinceLastPoll = (now-lastPollMillis) / 1000L;
        var untilNextPoll = period - secondsSinceLastPoll;
        return untilNextPoll;
    }

    /**
     * updating stops a second update from starting while one runs. cancelled makes downloadNext
     * stop before its next download. firmwareRef holds the UI callback weakly so the UI can be
     * collected.
     */
    public static boolean updating = false;
    public static boolean cancelled = false;
    public static WeakReference<FirmwareUiCallback> firmwareRef;

    public static void startUpdate(FirmwareUiCallback firmwareCallback) {
        // A call during a running update gets an immediate DONE event with a Busy error and leaves
        // the shared state as it is.
        if (updating) {
            firmwareCallback.onFirmwareEvent(new FirmwareEvent(FirmwareState.DONE, 0, 0, new ErrorInfo("Busy", 0), 6));
            return;
        }
        // Resets cancelled so a cancel from an earlier run does not stop this one.
        cancelled = false;
        updating = true;
        FirmwareCache.firmwareRef = new WeakReference<>(firmwareCallback);
        // notify UI
        firmwareCallback.onFirmwareEvent(new FirmwareEvent(FirmwareState.UPDATING_LIST, 0, 0, null, 14));
        // request the firmware list
        MultiActionFunction onReceiveFileList = new MultiActionFunction(11);
        final Dispatcher dispatcher = Dispatchers.io;
        // The list request runs on the IO dispatcher, and its completion goes to the paired
        // actions built here.
        BuilderUtil.create(dispatcher, dispatcher, new RequestTask(HttpClients.newRequest(ApiConfig.firmwareUrl, false))).onComplete(
                new PairedAction(28, new MultiActionFunction(12), onReceiveFileList)
        );
    }

    public static void downloadNext(int totalFiles, List<FirmwareEntry> firmwareDTOList) {
        // Works on a copy, so removing the head leaves the caller's list unchanged; the copy
        // without its head goes to the next step.
        var downloadSet = new ArrayList<>(firmwareDTOList);
        final var dto = downloadSet.isEmpty() ? null : downloadSet.remove(0);
        if (dto != null) {
            // update callback
            if (firmwareRef != null) {
                FirmwareUiCallback callback = firmwareRef.get();
                // Progress counts files already started. With 5 in total and 5 remaining, the
                // first event reports 0 of 5; the next call, with 4 remaining, reports 1 of 5.
                if (callback != null)
                    callback.onFirmwareEvent(new FirmwareEvent(FirmwareState.DOWNLOADING, totalFiles - firmwareDTOList.size(), totalFiles, null, 8));
            }
            // Checked after the progress event, so the UI still sees that event; returning here
            // ends the chain before any download.
            if (cancelled) {
                return;
            }
            var firwmwareId = dto.firmwareId;
            // download firmware...
            String firmwareSavePath = firmwareFile(String.valueOf(firwmwareId)).toString();
            File savedFwFile = firmwareFile(String.valueOf(firwmwareId));
            // Each file is fetched from the firmware URL with its id appended, and is saved in the
            // firmware folder with the id as its file name.
            var str = ApiConfig.firmwareUrl + "/" + firwmwareId;
            NextDownloadStep async = new NextDownloadStep(dto, downloadSet, totalFiles);
            final ReadCallbackApp continuation = new ReadCallbackApp(12, dto);
            final RequestTask readFile = new RequestTask(HttpClients.newRequest(str, false));
            final Dispatcher ioScope = Dispatchers.io;
            // FirmwareFileSaver gets the response together with the target file and the next step,
            // which carries the remaining list.
            BuilderUtil.create(ioScope,ioScope, readFile)
                    .onComplete(new FirmwareFileSaver(continuation, savedFwFile, async));
        } else {
            // An empty list ends the run with no error.
            finishUpdate(null);
        }
    }

    public static File firmwareFile(String filename) {
        var f = new File(firmwareDir(), filename);
        return f;
    }

    public static LinkedHashSet<String> listFirmwareFiles() {
        // listFiles returns null when the folder is missing, and the set is then returned empty.
        var files = new File(firmwareDir()).listFiles();
        var set = new LinkedHashSet<String>();
        if (files != null)
            for (var f : files) set.add(f.getName());
        return set;
    }

    public static void clearFirmware() {
        // Clears the flag, deletes every file in the folder, empties the stored list and resets
        // the poll time to 0, so secondsUntilPoll reports a poll as due.
        updating = false;
        var files = listFirmwareFiles();
        for (var file : files) firmwareFile(file).delete();
        saveFirmwareSet(java.util.Collections.emptySet());
        final var editor = getPrefs().edit();
        editor.putLong("kFirmwareLastPoll", 0);
        editor.apply();
    }
}
