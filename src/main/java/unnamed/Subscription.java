/*
 * Keeps log files as JSON under folder(), a "logfiles" folder inside the files folder of
 * PSD.instance. Every path helper goes through folder(), so the folder exists after any call.
 * listFiles returns bare file names, formatName strips the suffix for display, and toPath turns a
 * name back into the path for reading, writing and deleting; findFile checks a name without
 * writing anything. readAsync and toLogData turn a LogResult into the LogData the log screen
 * shows, and toJson writes a copy into the cache folder for sharing.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.dorrizo.PSD;

/**
 * The stored log files: each log is kept as one JSON file named "<name>.eventlog" in the app's
 * private "logfiles" folder. Lists, reads, writes, renames (through toPath/findFile) and deletes
 * them, and gives the names shown for them.
 */
public final class Subscription {
    /** Read by callers only to make sure the class is initialised. */
    public static final int initMarker = 0;
    public static final int FLAGS = 0;

    public static final String SUFFIX = ".eventlog";
    public static final String FOLDER = "logfiles";

    private Subscription() {
    }

    /** The folder that holds the stored log files; it is created when missing. */
    public static File folder() {
        File dir = new File(PSD.instance.getFilesDir(), FOLDER);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The absolute path of the stored log file with this file name. */
    public static String toPath(String fileName) {
        return new File(folder(), fileName).getAbsolutePath();
    }

    /** The names of the stored log files, newest first. */
    public static List listFiles() {
        ArrayList names = new ArrayList();
        File[] files = folder().listFiles();
        // File.listFiles returns null when the folder can't be read, and the result is then an
        // empty list.
        if (files == null) {
            return names;
        }
        ArrayList<File> found = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(SUFFIX)) {
                found.add(file);
            }
        }
        // Newest modification time comes first; files with the same time are ordered by name, so
        // "a.eventlog" comes before "b.eventlog".
        Collections.sort(found, (a, b) -> {
            int byTime = Long.compare(b.lastModified(), a.lastModified());
            return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
        });
        for (File file : found) {
            names.add(file.getName());
        }
        return names;
    }

    public static List listEntries() {
        return listFiles();
    }

    /**
     * Checks that a log file may be stored under fileName: null when the name is free, an error
     * when a file of that name already exists or the name is not a plain file name.
     */
    public static ErrorInfo findFile(String fileName) {
        // A null fileName throws NullPointerException here. After trimming, the name has to be
        // longer than the nine-character suffix: ".eventlog" alone is rejected and "x.eventlog"
        // passes; whether the name ends with the suffix is not checked.
        if (fileName.trim().length() <= SUFFIX.length() || fileName.contains("/")) {
            return new ErrorInfo("Invalid log file name", 0);
        }
        if (new File(toPath(fileName)).exists()) {
            return new ErrorInfo("A log file with that name already exists", 0);
        }
        return null;
    }

    /** Stores the log as JSON under fileName; null on success, else the error. */
    public static ErrorInfo writeLogFile(LogResult log, String fileName) {
        // Only a slash is rejected here; an existing file of this name is overwritten, because
        // FileOutputStream truncates it.
        if (fileName.contains("/")) {
            return new ErrorInfo("Invalid log file name", 0);
        }
        try {
            // Encoding happens before the file is opened, so a failing encode leaves any existing
            // file untouched.
            String json = JsonInstances.json.encodeToString(LogResult.Companion.serializer(), log);
            try (FileOutputStream out = new FileOutputStream(toPath(fileName))) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return null;
        } catch (Exception e) {
            // An exception without a message falls back to its toString, so the error text is
            // never null.
            String reason = e.getMessage();
            return new ErrorInfo(reason != null ? reason : e.toString(), 0);
        }
    }

    /** The stored file to share: its path (BaseActivity.shareJson shares the file at a path). */
    public static String readContent(String fileName) {
        return toPath(fileName);
    }

    public static boolean deleteFile(String fileName) {
        // Returns false when the file is missing or could not be removed.
        return new File(toPath(fileName)).delete();
    }

    /** The name without the ".eventlog" suffix: what the user sees and types. */
    public static String formatName(String fileName) {
        // "a.eventlog" becomes "a", while a name without the suffix, such as "a.txt", comes back
        // unchanged.
        return fileName.endsWith(SUFFIX) ? fileName.substring(0, fileName.length() - SUFFIX.length()) : fileName;
    }

    public static String titleFor(String fileName) {
        return formatName(fileName);
    }

    /** The name offered when renaming: the current name without its suffix. */
    public static String suggestName(String fileName) {
        return formatName(fileName);
    }

    /** Read by callers only to make sure the class is initialised. */
    public static final int defaultLimit = 0;

    public static String displayName(String fileName) {
        return formatName(fileName);
    }

    public static String pathFor(String fileName) {
        return toPath(fileName);
    }

    /**
     * Turns a log (stored, opened from outside or just read) into what the log screen shows, off
     * the main thread, and hands the LogData to callback on the main thread (null when the log
     * can't be turned into records). Each section of the log holds one controller's event log
     * as raw records (LogDataDto, see LogRecords): the first is the main log, a "CINK" one the power unit's log.
     */
    public static void readAsync(final LogResult log, final kotlin.jvm.functions.Function1 callback) {
        // The handler is bound to the main looper, so the callback runs on the main thread
        // whichever thread called readAsync.
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        // Each call starts a new thread; an exception from toLogData becomes a null result instead
        // of keeping the callback from running.
        new Thread(() -> {
            LogData data;
            try {
                data = toLogData(log);
            } catch (Exception e) {
                data = null;
            }
            final LogData result = data;
            main.post(() -> callback.invoke(result));
        }, "log-read").start();
    }

    /** The same job under the name the log reader's finish calls it by. */
    public static void register(LogResult log, kotlin.jvm.functions.Function1 callback) {
        readAsync(log, callback);
    }

    /** The records of each section of the log (see readAsync). */
    public static LogData toLogData(LogResult log) {
        RecordsData primary = null;
        RecordsData secondary = null;
        List sections = log.sessions;
        if (sections != null) {
            for (Object item : sections) {
                LogDataDto section = (LogDataDto) item;
                // A section without HsopName counts as "" and so as a non-CINK section.
                String hsop = section.HsopName != null ? section.HsopName : "";
                RecordsData records = AppSettings.buildRecords(hsop, LogRecords.toEntries(section));
                // The first non-CINK section becomes primary and the first CINK one secondary;
                // records are still built for every later section but dropped. For sections [CINK,
                // A, B], secondary is CINK, primary is A, and B goes unused.
                if (primary == null && !"CINK".equals(hsop)) {
                    primary = records;
                } else if (secondary == null && "CINK".equals(hsop)) {
                    secondary = records;
                }
            }
        }
        // Without a non-CINK section there is no log to show, even when a CINK section exists.
        if (primary == null) {
            return null;
        }
        // The configs of log.sections, when present, go along with the records; otherwise null is
        // passed.
        List readData = log.sections != null ? log.sections.configs : null;
        return new LogData(primary, secondary, log.rows, null, readData);
    }

    /** A log file's JSON read back into its LogResult, or null when the text is not one. */
    public static LogResult parse(String content) {
        try {
            return (LogResult) JsonInstances.json.decodeFromString(LogResult.Companion.serializer(), content);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes the log as JSON to a file for sharing, named after fileName (with the ".eventlog"
     * suffix; "log" when the name is empty), in the app's cache folder "share", and returns its
     * path; null when it can't be written.
     */
    public static String toJson(LogResult log, String fileName) {
        // A null or blank name becomes "log" and each slash becomes "_", so "a/b" is written as
        // "a_b.eventlog" inside the share folder.
        String name = fileName == null || fileName.trim().length() == 0 ? "log" : fileName.replace('/', '_');
        if (!name.endsWith(SUFFIX)) {
            name = name.concat(SUFFIX);
        }
        File dir = new File(PSD.instance.getCacheDir(), "share");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        // An existing share file of the same name is replaced; any failure while opening, encoding
        // or writing gives null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            String json = JsonInstances.json.encodeToString(LogResult.Companion.serializer(), log);
            out.write(json.getBytes(StandardCharsets.UTF_8));
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
