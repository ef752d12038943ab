/*
 * Static helpers for several areas: building serial descriptors and classifying JSON kinds,
 * checked integer arithmetic, deleting files and writing text in chunks, Android lookups
 * (instant-app detection, notification-delegation setup, resource package name, toolbar text
 * views), grouping error entries, and running coroutine blocks. The methods share little state.
 * appContext and instantAppCache are a cache used only by isInstantApp2, and errorLogger is the
 * dispatcher that awaitFirst gives to both sources. writeText leaves all encoding to
 * writeStringChunked, and classifyJsonKind uses unwrapInlineDescriptor before checking a map's
 * key. The class is abstract and declares three abstract instance methods for subclasses.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CommonUtils {
    public static final LockHolder sharedLock = new LockHolder(28);
    /**
     * Passed as the dispatcher to both sources' collect calls in awaitFirst.
     */
    public static final ErrorLogger errorLogger = new ErrorLogger(1);
    /**
     * Together with instantAppCache, this is a one-entry cache for isInstantApp2. A stored result
     * is reused only while the identical application Context object is passed in. Both fields are
     * read and written only inside that synchronized method.
     */
    public static Context appContext;
    
    public static Boolean instantAppCache;

    public abstract void applyTransform(Transform matrix, float px, float py);

    /**
     * Creates a primitive descriptor of kind ScalarKind.ROOT. A blank name is refused first. A
     * name that any registered serializer's descriptor in SerializerRegistry.converters already
     * reports is also refused, so each serial name stays tied to one serializer. Each call scans
     * every registered converter.
     */
    public static final PrimitiveDescriptor newSerialDescriptor(String serialName) {
        ScalarKind kind = ScalarKind.ROOT;
        boolean isBlank = TextChecks.isBlank(serialName);
        if (!isBlank) {
            for (KSerializer serializer : SerializerRegistry.converters.values()) {
                boolean equals = serialName.equals(serializer.descriptor().getName());
                if (equals) {
                    String trimIndent = TextUtil.trimIndent(
                            RuntimeHelpers.concat(
                                    "\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name ", 
                                    serialName, 
                                    " there already exists ")
                            .append(ClassRefs.of(serializer.getClass())
                            .simpleName())
                            .append(".\n                Please refer to SerialDescriptor documentation for additional information.\n            ")
                            .toString());
                    Failures.illegalArgument(trimIndent);
                    return null;
                }
            }
            return new PrimitiveDescriptor(serialName, kind);
        }
        String message = "Blank serial names are prohibited";
        Failures.illegalArgument(message);
        return null;
    }

    /**
     * Builds a descriptor for any kind other than ExtraSizeKind.PRIMARY, which is refused, as is a
     * blank name. builderAction runs on a fresh ElementRegistry before anything is read from it,
     * so the descriptor sees every element it added.
     */
    public static final StructureDescriptor buildStructureDescriptor(String serialName, Checks kind, JobHandle[] typeParameters, UnaryCallback builderAction) {
        boolean isBlank = TextChecks.isBlank(serialName);
        if (!isBlank) {
            boolean equals = kind.equals(ExtraSizeKind.PRIMARY);
            if (!equals) {
                ElementRegistry elementRegistry = new ElementRegistry(serialName);
                builderAction.apply(elementRegistry);
                // Must come after builderAction.apply; read earlier, the count would miss the
                // elements the builder just added.
                int size = elementRegistry.names.size();
                List list = ByteArrays.asList(typeParameters);
                return new StructureDescriptor(serialName, kind, size, list, elementRegistry);
            } else {
                String message = "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead";
                Failures.illegalArgument(message);
                return null;
            }
        } else {
            String message = "Blank serial names are prohibited";
            Failures.illegalArgument(message);
            return null;
        }
    }

    /**
     * Same name and kind checks as buildStructureDescriptor, but with no builder step. The element
     * count is whatever a freshly constructed ElementRegistry holds.
     */
    public static StructureDescriptor buildStructureDescriptorUnchecked(
            String serialName, 
            Checks kind, 
            JobHandle[] typeParameters) {
        boolean isBlank = TextChecks.isBlank(serialName);
        if (!isBlank) {
            boolean equals = kind.equals(ExtraSizeKind.PRIMARY);
            if (!equals) {
                ElementRegistry elementRegistry = new ElementRegistry(serialName);
                List list = ByteArrays.asList(typeParameters);
                return new StructureDescriptor(serialName, kind, elementRegistry.names.size(), list, elementRegistry);
            } else {
                String message = "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead";
                Failures.illegalArgument(message);
                return null;
            }
        } else {
            String message = "Blank serial names are prohibited";
            Failures.illegalArgument(message);
            return null;
        }
    }

    /**
     * Walks down packed descriptors through their nested type 0. It returns the first descriptor
     * that is either INLINE or not packed. For example, a packed A whose element 0 is an unpacked
     * B yields B, and an unpacked A yields A itself.
     */
    public static final JobHandle unwrapInlineDescriptor(JobHandle descriptor, JsonConfig json) {
        JobHandle nestedDescriptor;
        Checks kind = descriptor.getFieldType();
        boolean equals = Checks.areEqual(kind, InlineMarker.INLINE);
        if (equals) {
            ContextualDescriptors.unwrapJobHandle(descriptor);
            return descriptor;
        }
        nestedDescriptor = descriptor.isPacked() ? unwrapInlineDescriptor(descriptor.getNestedType(0), json) : descriptor;
        return nestedDescriptor;
    }

    /**
     * Accepts only 0 <= fromIndex <= toIndex <= size. The bounds are checked before the order. So
     * (2, 5, 4) throws IndexOutOfBoundsException, (3, 1, 4) hits the illegal-argument failure, and
     * an empty range such as (2, 2, 4) passes.
     */
    public static void checkRangeBounds(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            String message = "fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size;
            throw new IndexOutOfBoundsException(message);
        }
        if (fromIndex > toIndex) {
            String msg = RuntimeHelpers.rangeMessage(fromIndex, toIndex, "fromIndex: ", " > toIndex: ");
            Failures.illegalArgument(msg);
        }
    }

    // Deletes the files below a directory; the directories themselves are kept.
    public static boolean deleteRecursively(File file) {
        // A non-directory yields true whatever delete returns, so false can come only from a
        // directory whose listFiles returned null.
        boolean isDirectory = file.isDirectory();
        if (isDirectory) {
            File[] files = file.listFiles();
            if (files == null) {
                return false;
            }
            // The &= keeps evaluating every recursive call, so one failing subdirectory does not
            // stop the rest of the tree from being processed.
            boolean accumulate = true;
            for (File child : files) {
                boolean deleted = deleteRecursively(child);
                accumulate &= deleted;
            }
            return accumulate;
        } else {
            file.delete();
            return true;
        }
    }

    /**
     * Integer division rounded toward positive infinity, with the mode fixed to CEILING. An exact
     * division returns the plain quotient. Otherwise the truncated quotient is stepped by one only
     * when the exact result is positive. For 7 / 2, quotient 3, remainder 1 and sign +1 give 4.
     * For -7 / 2, the truncated -3 is already the ceiling. A zero denominator throws
     * ArithmeticException.
     */
    public static int divideRoundingCeiling(int numerator, int denominator) {
        RoundingMode mode = RoundingMode.CEILING;
        mode.getClass();
        if (denominator == 0) {
            ArithmeticException exception = new ArithmeticException("/ by zero");
            throw exception;
        } else {
            // Built from truncated division, so the remainder carries the numerator's sign: -7 / 2
            // gives quotient -3 and remainder -1.
            int remainder = numerator - (numerator / denominator) * denominator;
            if (remainder == 0) {
                return numerator / denominator;
            } else {
                // (numerator ^ denominator) >> 31 is -1 when the signs differ and 0 when they
                // match. OR with 1 turns that into -1 or +1, the side of the truncated quotient on
                // which the exact result lies.
                int sign = (numerator ^ denominator) >> 31 | 1;
                switch (mode) {
                    case CEILING:
                    case FLOOR:
                    case HALF_DOWN:
                    case HALF_UP:
                    case UP:
                    case DOWN:
                    case UNNECESSARY:
                    case HALF_EVEN:
                        switch (mode) {
                            case UP:
                                return numerator / denominator + sign;
                            case DOWN:
                                return numerator / denominator;
                            case UNNECESSARY:
                                if (remainder != 0) {
                                    ArithmeticException exception = new ArithmeticException(
                                            "mode was UNNECESSARY, but rounding was necessary");
                                    throw exception;
                                } else {
                                    return numerator / denominator;
                                }
                            case FLOOR:
                                if (sign < 0) {
                                    return numerator / denominator + sign;
                                } else {
                                    return numerator / denominator;
                                }
                            // The branch this method's fixed mode reaches: step up only when the
                            // exact quotient is positive.
                            case CEILING:
                                if (sign > 0) {
                                    return numerator / denominator + sign;
                                } else {
                                    return numerator / denominator;
                                }
                            case HALF_DOWN:
                            case HALF_UP:
                            case HALF_EVEN:
                                int absRemainder = Math.abs(remainder);
                                int cmpRemainderToHalfDivisor = absRemainder - (Math.abs(denominator) - absRemainder);
                                if (cmpRemainderToHalfDivisor == 0) {
                                    return numerator / denominator;
                                } else if (cmpRemainderToHalfDivisor > 0) {
                                    return numerator / denominator + sign;
                                } else {
                                    return numerator / denominator;
                                }
                        }
                    default:
                        Unreachable.throwAssertionError();
                        return 0;
                }
            }
        }
    }

    /**
     * Two nulls, or the same reference, are equal. Otherwise a must be non-null and its equals
     * decides, so (null, x) is false without x.equals being called.
     */
    public static boolean equalsNullable(Object a, Object b) {
        boolean refEqual = (a == b);
        if (refEqual) {
            return true;
        }
        return a != null && a.equals(b);
    }

    public abstract void applyTypeface(Typeface typeface, boolean applyToNonBoldChildren);

    /**
     * Collects the toolbar's direct TextView children whose current text has the same characters
     * as text, in child order. Nested views are not searched. TextUtils.equals compares contents
     * and accepts null on either side.
     */
    public static ArrayList findTextViewsWithText(MaterialToolbar toolbar, CharSequence text) {
        ArrayList results = new ArrayList();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                boolean textMatches = TextUtils.equals(textView.getText(), text);
                if (textMatches) {
                    results.add(textView);
                }
            }
        }
        return results;
    }

    /**
     * Does nothing once the preference proxy_notification_initialized is true. Otherwise it reads
     * the manifest meta-data boolean for notification delegation, and the value stays enabled when
     * the package info, the meta-data or the key is absent. On API 29 and above it then runs an
     * InstantAppProbe with that value and a new ResultCallback3. Below API 29 it only creates a
     * task with a null result.
     */
    public static void initNotificationDelegation(Context context) {
        String key = "proxy_notification_initialized";
        boolean isInitialized = Checks.prefs(context).getBoolean(key, false);
        if (!isInitialized) {
            boolean isEnabled = true;
            // A NameNotFoundException is caught and ignored below, leaving isEnabled at its
            // default of true.
            try {
                Context app = context.getApplicationContext();
                PackageManager pm = app.getPackageManager();
                if (pm != null) {
                    String packageName = app.getPackageName();
                    int flags = 128; // PackageManager.GET_META_DATA
                    ApplicationInfo info = pm.getApplicationInfo(packageName, flags);
                    if (info != null) {
                        BaseBundle metaData = info.metaData;
                        if (metaData != null) {
                            String metaKey = "firebase_messaging_notification_delegation_enabled";
                            boolean hasKey = metaData.containsKey(metaKey);
                            if (hasKey) {
                                Bundle bundle = info.metaData;
                                boolean flag = bundle.getBoolean(metaKey);
                                isEnabled = flag;
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 29) {
                ResultCallback3 taskSource = new ResultCallback3();
                InstantAppProbe task = new InstantAppProbe(context, isEnabled, taskSource);
                task.run();
            } else {
                Object data = null;
                AppUtils.taskWithResult(data);
            }
        }
    }

    /**
     * A cache hit needs both a non-null stored result and the identical application Context;
     * otherwise the cache is cleared and recomputed. When ChallengeDialogs.isSupported() is true,
     * the PackageManager answers directly. Otherwise the result is whether the caller's class
     * loader can load the named runtime class, and a ClassNotFoundException means false. Being
     * synchronized keeps the two static fields consistent between threads.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = appContext;
        if (cachedContext != null) {
            Boolean cachedResult = instantAppCache;
            if (cachedResult != null && cachedContext == applicationContext) {
                return cachedResult;
            }
        }
        instantAppCache = null;
        boolean isAtLeastO26 = ChallengeDialogs.isSupported();
        if (isAtLeastO26) {
            PackageManager packageManager = applicationContext.getPackageManager();
            instantAppCache = packageManager.isInstantApp();
        } else {
            try {
                String runtimeClassName = "com.google.android.instantapps.supervisor.InstantAppsRuntime";
                ClassLoader classLoader = context.getClassLoader();
                
                Class runtimeClass = classLoader.loadClass(runtimeClassName);
                instantAppCache = true;
            } catch (java.lang.ClassNotFoundException e) {
                instantAppCache = false;
            }
        }
        // Recorded after the result so that the next call with this application Context is
        // answered from the cache.
        appContext = applicationContext;
        return instantAppCache;
    }

    /**
     * The mode is fixed to UNNECESSARY, so this returns the exact base-2 logarithm of a power of
     * two and throws for anything else. For x = 8, (7 & 8) == 0 and 31 - numberOfLeadingZeros(8) =
     * 31 - 28 = 3. For x = 6, 5 & 6 = 4, so ArithmeticException is thrown. Non-positive x throws
     * IllegalArgumentException before that.
     */
    public static int log2Ceiling(int x) {
        RoundingMode mode = RoundingMode.UNNECESSARY;
        if (x <= 0) {
            String message = new StringBuilder(27).append("x (").append(x).append(") must be > 0").toString();
            IllegalArgumentException exception = new IllegalArgumentException(message);
            throw exception;
        } else {
            switch (mode) {
                case CEILING:
                case FLOOR:
                case HALF_DOWN:
                case HALF_UP:
                case UP:
                case DOWN:
                case UNNECESSARY:
                case HALF_EVEN:
                    switch (mode) {
                        case UP:
                        case CEILING:
                            return 32 - Integer.numberOfLeadingZeros(x - 1);
                        case UNNECESSARY:
                            boolean isPositive = x > 0;
                            // A positive int is a power of two exactly when x & (x - 1), which
                            // clears its lowest set bit, leaves zero.
                            boolean isSingleBit = ((x - 1) & x) == 0;
                            boolean isLogFloor = (isPositive & isSingleBit);
                            if (!isLogFloor) {
                                ArithmeticException exception = new ArithmeticException(
                                        "mode was UNNECESSARY, but rounding was necessary");
                                throw exception;
                            } else {
                                return 31 - Integer.numberOfLeadingZeros(x);
                            }
                        case HALF_DOWN:
                            int leadingZeros2 = Integer.numberOfLeadingZeros(x);
                            int magnitude = -1257966797 >>> leadingZeros2;
                            int diff = magnitude - x;
                            int isLarger = ~~diff >>> 31;
                            return 31 - leadingZeros2 + isLarger;
                        case FLOOR:
                        case DOWN:
                            return 31 - Integer.numberOfLeadingZeros(x);
                        case HALF_UP:
                        case HALF_EVEN:
                            int leadingZeros3 = Integer.numberOfLeadingZeros(x);
                            int magnitude2 = -1257966797 >>> leadingZeros3;
                            int diff2 = magnitude2 - x;
                            int isLarger2 = ~~diff2 >>> 31;
                            return 31 - leadingZeros3 + isLarger2;
                        default:
                            Unreachable.throwAssertionError();
                            return 0;
                    }
                default:
                    Unreachable.throwAssertionError();
                    return 0;
            }
        }
    }

    /**
     * Sorts error occurrences and op events into ErrorGroup objects and returns the groups in
     * creation order. An existing group is reused when its header id matches, and sort indices are
     * only handed to the groups, not applied here. Mapped errors group by error type, unmapped
     * errors share a group with id -1, and op events share a group with id -2.
     */
    public static ArrayList groupEntries(List errorEntries, List opEvents, List mapList) {
        // Throws NullPointerException at once for a null errorEntries or opEvents; mapList alone
        // may be null.
        errorEntries.getClass();
        opEvents.getClass();
        ArrayList groups = new ArrayList();
        for (Object entryObj : errorEntries) {
            ErrorOccurrenceInfo entry = (ErrorOccurrenceInfo) entryObj;
            ErrItem error = entry.error;
            boolean isMapped = error.isMapped;
            if (isMapped) {
                Integer errType = error.errType;
                // A null error type becomes -1, the same id the Unmapped group uses, so such
                // entries and unmapped ones can end up in one group.
                int code = -1;
                if (errType != null) {
                    code = errType.intValue();
                }
                Iterator iterator1 = groups.iterator();
                Object match = null;
                while (true) {
                    boolean hasNext1 = iterator1.hasNext();
                    if (hasNext1) {
                        Object element1 = iterator1.next();
                        ErrorGroup group1 = (ErrorGroup) element1;
                        int groupId1 = group1.header.id;
                        boolean isTarget = (groupId1 == code);
                        if (isTarget) {
                            match = element1;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                ErrorGroup mappedGroup = (ErrorGroup) match;
                boolean hasMappedGroup = (mappedGroup != null);
                if (hasMappedGroup) {
                    mappedGroup.add(entry);
                } else {
                    // With no existing group, the first ColorEntry in mapList whose key equals the
                    // code supplies the header, and that key also serves as the sort index.
                    boolean hasMetaList = (mapList != null);
                    if (hasMetaList) {
                        Object metaMatch = null;
                        for (Object metaObj : mapList) {
                            ColorEntry meta = (ColorEntry) metaObj;
                            int metaId = meta.key;
                            boolean isTarget = (metaId == code);
                            if (isTarget) {
                                metaMatch = metaObj;
                                break;
                            }
                        }
                        ColorEntry metaEntry = (ColorEntry) metaMatch;
                        boolean hasMeta = (metaEntry != null);
                        if (hasMeta) {
                            int colorId = metaEntry.key;
                            int sortIndex = colorId;
                            ErrorGroup newGroup = new ErrorGroup(metaEntry, sortIndex);
                            newGroup.add(entry);
                            groups.add(newGroup);
                            // The entry is already placed, so the fallback group below is skipped.
                            continue;
                        }
                    }
                    // With no metadata for the code, a grey fallback header is made, titled "Type:
                    // 5" for code 5 or "Type: ?" for a negative code, and sorted at 1000.
                    int codeCopy = code;
                    String codeStr = (codeCopy >= 0) ? String.valueOf(code) : "?";
                    String title = RuntimeHelpers.concatPair("Type: ", codeStr);
                    ColorEntry defaultEntry = new ColorEntry(code, title, 0x7F7F7F);
                    int newSortIndex = 1000;
                    ErrorGroup defaultGroup = new ErrorGroup(defaultEntry, newSortIndex);
                    defaultGroup.add(entry);
                    groups.add(defaultGroup);
                }
            } else {
                // All unmapped errors share one group with id -1 and sort index 1001, created the
                // first time one is seen.
                int sortIndexUnmapped = -1;
                Iterator iterator2 = groups.iterator();
                Object matchUnmapped = null;
                while (true) {
                    boolean hasNext2 = iterator2.hasNext();
                    if (hasNext2) {
                        Object element2 = iterator2.next();
                        ErrorGroup group2 = (ErrorGroup) element2;
                        int headerId1 = group2.header.id;
                        boolean isUnmapped = headerId1 == sortIndexUnmapped;
                        if (isUnmapped) {
                            matchUnmapped = element2;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                ErrorGroup unmappedGroup = (ErrorGroup) matchUnmapped;
                boolean hasUnmapped = (unmappedGroup != null);
                if (hasUnmapped) {
                    unmappedGroup.add(entry);
                } else {
                    ColorEntry unmappedEntry = new ColorEntry(sortIndexUnmapped, "Unmapped", 0x7F7F7F);
                    int sortIndex2 = 1001;
                    ErrorGroup newUnmapped = new ErrorGroup(unmappedEntry, sortIndex2);
                    newUnmapped.add(entry);
                    groups.add(newUnmapped);
                }
            }
        }

        // Every op event goes into one white group with id -2 and sort index 1002, created on
        // first use.
        for (ErrorOccurrenceInfo opEvent : (List<ErrorOccurrenceInfo>) opEvents) {
            int sortIndexOpEvent = -2;
            Iterator iterator3 = groups.iterator();
            Object matchOpEvent = null;
            while (true) {
                boolean hasNext3 = iterator3.hasNext();
                if (hasNext3) {
                    Object element3 = iterator3.next();
                    ErrorGroup group3 = (ErrorGroup) element3;
                    int headerId2 = group3.header.id;
                    boolean isOpEvent = headerId2 == sortIndexOpEvent;
                    if (isOpEvent) {
                        matchOpEvent = element3;
                        break;
                    }
                } else {
                    break;
                }
            }
            ErrorGroup opEventGroup = (ErrorGroup) matchOpEvent;
            boolean hasOpEventGroup = (opEventGroup != null);
            if (hasOpEventGroup) {
                opEventGroup.add(opEvent);
            } else {
                ColorEntry opEventEntry = new ColorEntry(sortIndexOpEvent, "OP-events", 0xFFFFFF);
                int sortIndex3 = 1002;
                ErrorGroup newOpEventGroup = new ErrorGroup(opEventEntry, sortIndex3);
                newOpEventGroup.add(opEvent);
                groups.add(newOpEventGroup);
            }
        }
        return groups;
    }

    /**
     * Creates one result source and one ProbeCallback holding a shared AtomicBoolean. It registers
     * that same collector on both sources, with errorLogger as dispatcher, and returns the result
     * source's task. How the two outcomes are combined is decided inside ProbeCallback.
     */
    public static TaskSource awaitFirst(TaskSource left, TaskSource right) {
        TypedWrapper aggregator = new TypedWrapper(8, (byte) 0);
        ResultCallback3 resultSource = new ResultCallback3((ServiceWrapper) aggregator.target);
        AtomicBoolean consumed = new AtomicBoolean(false);
        ProbeCallback collector = new ProbeCallback(1, resultSource, consumed, aggregator);
        ErrorLogger dispatcher = errorLogger;
        left.collect(dispatcher, collector);
        right.collect(dispatcher, collector);
        return resultSource.taskSource;
    }

    /**
     * Shows a dialog with two filter options at indices 0 and 1. The option that matches the
     * stored onlyExisting setting gets a check-mark prefix: when the setting is false the labels
     * read "✓ All" and "Only existing". The config is stored on the activity's view-model holder,
     * and a FilterCallback carrying the current setting and callback is registered under the
     * config's name, before the dialog fragment is shown.
     */
    public static final void showFilterMenu(BaseActivity activity, UnaryCallback callback) {
        String capitalize = "Show";
        DisplaySettings settings = AppSettings.loadDisplaySettings();
        boolean onlyExisting = settings.onlyExisting;
        String prefix1 = !onlyExisting ? "\u2713 " : "";
        String allLabel = prefix1.concat("All");
        FilterKind kind1 = FilterKind.NORMAL;
        FilterItem allItem = new FilterItem(allLabel, kind1, 0);
        String prefix2 = onlyExisting ? "\u2713 " : "";
        String onlyExistingLabel = prefix2.concat("Only existing");
        FilterItem onlyExistingItem = new FilterItem(onlyExistingLabel, kind1, 1);
        List items = ListFactory.listOf(new FilterItem[]{allItem, onlyExistingItem});
        ConfigType config = new ConfigType(capitalize, items);
        ViewModelHolder holder = (ViewModelHolder) activity.viewModel.getValue();
        holder.config = config;
        FragmentHost fm = activity.fragmentManager();
        String title = config.name;
        FilterCallback dialogCallback = new FilterCallback(onlyExisting, callback);
        fm.show(title, activity, dialogCallback);
        FilterDialogFragment dialog = new FilterDialogFragment();
        FragmentHost fragmentManager = activity.fragmentManager();
        dialog.show(fragmentManager, dialog.dialogTag);
    }

    /**
     * Invokes block directly on coroutine and settles the result. A CoroutineDispatcherException
     * records its cause as the coroutine's exceptional state and rethrows it. Any other throwable
     * becomes a CompletedExceptionally result instead of escaping. A suspension marker from the
     * block, or EMPTY from tryResume, returns COROUTINE_SUSPENDED. Otherwise the coroutine is
     * finished and the final state is unwrapped or its cause thrown.
     */
    public static final Object runCoroutine(
            CoroutineState coroutine, 
            boolean rethrowFromState, 
            CoroutineState outer, 
            FileListener block) {
        Object newResult;
        try {
            try {
                int argc = 2;
                BuiltinSerializers.probeCoroutine(argc, block);
                newResult = block.invoke(outer, coroutine);
            } catch (CoroutineDispatcherException e) {
                Throwable cause = e.cause;
                CompletedExceptionally state = new CompletedExceptionally(cause, false);
                coroutine.setException(state);
                throw cause;
            } catch (Throwable e) {
                Throwable cause = e;
                newResult = new CompletedExceptionally(cause, false);
            }
            Suspend pending = Suspend.COROUTINE_SUSPENDED;
            if (newResult == pending) {
                return pending;
            } else {
                Object finalResult = coroutine.tryResume(newResult);
                if (finalResult == ResultUtils.EMPTY) {
                    return pending;
                } else {
                    coroutine.finish();
                    
                    boolean isFailure = finalResult instanceof CompletedExceptionally;
                    if (!isFailure) {
                        Object success = ResultUtils.unwrap(finalResult);
                        return success;
                    }
                    
                    // Unless rethrowFromState is set, a JobException raised for this very
                    // coroutine is answered from the block's own result rather than the state's
                    // cause. The block's cause is thrown if it failed; otherwise its value is
                    // returned.
                    boolean skipWrap = rethrowFromState;
                    if (!skipWrap) {
                        Throwable failure = ((CompletedExceptionally) finalResult).cause;
                        JobException jobException = failure instanceof JobException ? (JobException) failure : null;
                        
                        boolean isTarget = jobException != null && jobException.job == coroutine;
                        if (isTarget) {
                            if (newResult instanceof CompletedExceptionally) {
                                throw ((CompletedExceptionally) newResult).cause;
                            }
                            return newResult;
                        }
                    }
                    
                    throw ((CompletedExceptionally) finalResult).cause;
                }
            }
        } catch (Throwable undeclared) {
            // Lets checked throwables, such as the rethrown causes above, leave without a throws
            // clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Checked in this order: any PolymorphicKind gives POLY_OBJ, ExtraSizeKind.SECONDARY gives
     * LIST, ExtraSizeKind.TERTIARY gives MAP, and everything else gives OBJ. For MAP, the key
     * descriptor at element 0 is unwrapped first. Its kind must be a ScalarKind or equal
     * TaggedInt.DEFAULT, or the exception from ChallengeDialogs.illegalKey is thrown.
     */
    public static final PolyKind classifyJsonKind(JsonCodec decoder, JobHandle descriptor) {
        descriptor.getClass();
        Checks kind = descriptor.getFieldType();
        PolyKind result;
        
        boolean isPolymorphic = kind instanceof PolymorphicKind;
        if (isPolymorphic) {
            result = PolyKind.POLY_OBJ;
            return result;
        }
        
        boolean isList = Checks.areEqual(kind, ExtraSizeKind.SECONDARY);
        if (isList) {
            result = PolyKind.LIST;
            return result;
        }
        
        boolean isMap = Checks.areEqual(kind, ExtraSizeKind.TERTIARY);
        if (isMap) {
            int index = 0;
            JobHandle keyDescriptor = descriptor.getNestedType(index);
            JsonConfig config = decoder.config;
            JobHandle cookedKey = unwrapInlineDescriptor(keyDescriptor, config);
            
            Checks keyKind = cookedKey.getFieldType();
            boolean keyIsPrimitive = keyKind instanceof ScalarKind;
            if (!keyIsPrimitive) {
                boolean keyIsEnum = Checks.areEqual(keyKind, TaggedInt.DEFAULT);
                if (!keyIsEnum) {
                    throw ChallengeDialogs.illegalKey(cookedKey);
                }
            }
            result = PolyKind.MAP;
        } else {
            result = PolyKind.OBJ;
        }
        return result;
    }

    /**
     * Installs context for serializer in ThreadContext, then runs block with value and a
     * ContinuationWrapper around continuation. The previous thread-local value is restored in
     * finally, so it comes back whether block returns, suspends or throws. Blocks for which
     * RuntimeHelpers.isDirect is false are started through Checks.startCoroutine; the others are
     * invoked in place.
     */
    public static final Object executeWithContext(
            Transformable serializer, 
            Object value, 
            Object context, 
            FileListener block, 
            Continuation continuation) {
        Object oldThreadLocal = ThreadContext.update(serializer, context);
        Object result;
        try {
            ContinuationWrapper wrappedCont = new ContinuationWrapper(continuation, serializer);
            
            boolean isDirect = RuntimeHelpers.isDirect(block);
            if (!isDirect) {
                result = Checks.startCoroutine(block, value, wrappedCont);
            } else {
                int marker = 2;
                BuiltinSerializers.probeCoroutine(marker, block);
                result = block.invoke(value, wrappedCont);
            }
        } finally {
            ThreadContext.restore(serializer, oldThreadLocal);
        }

        if (result == Suspend.COROUTINE_SUSPENDED) {
            continuation.getClass();
        }
        return result;
    }

    /**
     * Replaces the file's contents with content encoded as UTF-8. If writing fails, the stream is
     * closed through closeFinally with that failure and the failure is rethrown; on success it is
     * closed normally. Checked exceptions leave unchecked through sneakyThrow.
     */
    public static void writeText(File file, String content) {
        try {
            String valueToWrite = content;
            Charset charset = Encodings.UTF_8;
            charset.getClass();
            
            FileOutputStream stream = new FileOutputStream(file);
            try {
                writeStringChunked(stream, valueToWrite, charset);
            } catch (Throwable failure) {
                try {
                    throw failure;
                } finally {
                    ViewVisibility.closeFinally(stream, failure);
                }
            }
            stream.close();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Strings under 16384 chars are encoded with a single getBytes call. Longer ones pass through
     * an encoder 8192 chars at a time, with malformed or unmappable input replaced. The output
     * buffer holds 8192 times the rounded-up maximum bytes per char, which is 24576 for UTF-8 with
     * its maximum of 3. One chunk therefore fits, and any result other than underflow fails the
     * check.
     */
    public static final void writeStringChunked(FileOutputStream stream, String content, Charset charset) throws IOException {
        int maxFastPathSize = 16384;
        boolean fitsInHeap = content.length() < maxFastPathSize;
        if (fitsInHeap) {
            byte[] bytes = content.getBytes(charset);
            bytes.getClass();
            stream.write(bytes);
            return;
        }

        CharsetEncoder encoder = charset.newEncoder();
        CodingErrorAction action = CodingErrorAction.REPLACE;
        encoder = encoder.onMalformedInput(action);
        encoder = encoder.onUnmappableCharacter(action);

        int bufferCapacity = 8192;
        CharBuffer input = CharBuffer.allocate(bufferCapacity);
        float maxBytesPerChar = encoder.maxBytesPerChar();
        int allocatedSize = bufferCapacity * (int) Math.ceil(maxBytesPerChar);
        ByteBuffer output = ByteBuffer.allocate(allocatedSize);
        output.getClass();
        
        int charsInInput = 0;
        boolean endOfInput = true;
        int endPos;
        // Each pass copies new chars after any carried one. A 20000-char string is read as 0-8192,
        // 8192-16384 and 16384-20000, with endOfInput true only on the last pass. When one char is
        // carried, only 8191 new chars fit.
        for (int pos = 0; pos < content.length(); pos = endPos) {
            int spaceLeft = bufferCapacity - charsInInput;
            int charsRemaining = content.length() - pos;
            int charsToCopy = Math.min(spaceLeft, charsRemaining);
            endPos = pos + charsToCopy;
            
            char[] destArray = input.array();
            content.getChars(pos, endPos, destArray, charsInInput);
            input.limit(charsToCopy + charsInInput);
            
            endOfInput = endPos == content.length();
            CoderResult result = encoder.encode(input, output, endOfInput);
            
            boolean unexpectedOverflow = !result.isUnderflow();
            if (unexpectedOverflow) {
                Failures.illegalState("Check failed.");
                break;
            }

            byte[] outArray = output.array();
            int outSize = output.position();
            // Only the bytes produced for this chunk, up to the buffer's position, are written.
            stream.write(outArray, 0, outSize);

            int remainingInputPos = input.position();
            int inputLimit = input.limit();
            boolean hasUnreadChar = remainingInputPos != inputLimit;
            
            // Carry a leftover char (e.g. half of a surrogate pair) into the next chunk.
            if (hasUnreadChar) {
                char unreadChar = input.get();
                input.put(0, unreadChar);
                charsInInput = 1;
            } else {
                charsInInput = 0;
            }

            // clear sets both positions back to 0, so the next encode starts at index 0, where any
            // carried char now sits.
            input.clear();
            output.clear();
        }
    }

    /**
     * Returns the name of the package that owns a fixed resource id, or the context's own package
     * name when that id cannot be resolved.
     */
    public static String getResourcePackageName2(Context context) {
        try {
            int resId = 2131886139;
            Resources resources = context.getResources();
            String fileType = resources.getResourcePackageName(resId);
            return fileType;
        } catch (Resources.NotFoundException ex) {
            return context.getPackageName();
        }
    }

    public abstract void onStateChanged(int newState);

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
