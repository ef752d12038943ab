/*
 * Collects static helpers that share no state except a few static caches: colour-science
 * conversions built on the D65 white point and the CAT02 and sRGB matrices, scrollbar offset,
 * extent and range calculations for a list layout, a process-name lookup cached in sProcessName,
 * and scheduling of a periodic firmware sync through WorkManager. Several smaller helpers unwrap
 * job handles, build identity strings, complete API callbacks from a Status and copy boxed bytes
 * into an array. Subclasses implement the abstract node and entry operations at the end.
 */
package unnamed;

import android.app.Application;
import android.graphics.Point;
import android.os.Build;
import android.os.StrictMode;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.View;

import com.google.android.gms.common.api.Status;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import se.dorrizo.PSD;

public abstract class ColorUtils {
    /**
     * D65 reference white in XYZ, scaled so that Y is 100; lstarToArgb multiplies its normalised
     * x, y and z by these three values.
     */
    public static final float[] WHITE_POINT_D65 = new float[]{95.047F, 100.0F, 108.883F};
    /**
     * CAT02 chromatic adaptation matrix, which maps XYZ to cone-response space;
     * CAT02_INVERSE_MATRIX maps back.
     */
    public static final float[][] CAT02_MATRIX = new float[][]{
        new float[]{0.401288F, 0.650173F, -0.051461F},
        new float[]{-0.250268F, 1.204414F, 0.045854F},
        new float[]{-0.002079F, 0.048952F, 0.953127F}
    };
    public static final float[][] CAT02_INVERSE_MATRIX = new float[][]{
        new float[]{1.8620678F, -1.0112547F, 0.14918678F},
        new float[]{0.38752654F, 0.62144744F, -0.00897398F},
        new float[]{-0.0158415F, -0.03412294F, 1.0499644F}
    };
    /**
     * Linear sRGB to XYZ; the middle row holds the luminance weights, so it produces Y.
     */
    public static final float[][] SRGB_TO_XYZ_MATRIX = new float[][]{
        new float[]{0.41233894F, 0.35762063F, 0.18051042F},
        new float[]{0.2126F, 0.7152F, 0.0722F},
        new float[]{0.01932141F, 0.11916382F, 0.9503448F}
    };

    /**
     * Writes "namespace.name:suffix" only when mode is 1 and the component is not NONE, then
     * returns true; otherwise the builder is left untouched and the result is false.
     */
    public static boolean appendQualifiedName(int mode, AppComponent component, StringBuilder builder) {
        if (mode - 1 == 0 && component != AppComponent.NONE) {
            builder.append(component.getNamespace());
            builder.append('.');
            builder.append(component.getName());
            builder.append(':');
            builder.append(component.getSuffix());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Without smooth scrolling this counts items inclusively, so positions 3 and 7 give 5. With
     * it, it returns the pixel span from the start child's decorated start to the end child's
     * decorated end, capped at the total space. It returns 0 when there are no children or items,
     * or when either child is null.
     */
    public static int computeItemsBetween(LayoutManagerState state, OrientationHelper helper, View startChild, View endChild, LayoutManagerWrapper layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return Math.abs(LayoutManagerWrapper.getPosition(startChild) - LayoutManagerWrapper.getPosition(endChild)) + 1;
            } else {
                int position = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild);
                position = Math.min(helper.getTotalSpace(), position);
                return position;
            }
        } else {
            return 0;
        }
    }

    public static int computeStartOffset(LayoutManagerState state, OrientationHelper helper, View startChild, View endChild, LayoutManagerWrapper layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            int minPosition = Math.min(LayoutManagerWrapper.getPosition(startChild), LayoutManagerWrapper.getPosition(endChild));
            int maxPosition = Math.max(LayoutManagerWrapper.getPosition(startChild), LayoutManagerWrapper.getPosition(endChild));
            int extraLayoutSpace;
            // In reverse layout the offset counts the items after the last visible one, so 20
            // items with a maximum position of 7 give 12; otherwise it counts the items before the
            // first visible one.
            if (reverseLayout) {
                extraLayoutSpace = Math.max(0, state.getItemCount() - maxPosition - 1);
            } else {
                extraLayoutSpace = Math.max(0, minPosition);
            }

            if (!smoothScrollbarEnabled) {
                return extraLayoutSpace;
            } else {
                float laidOutArea = (float) Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild));
                int laidOutRange = Math.abs(LayoutManagerWrapper.getPosition(startChild) - LayoutManagerWrapper.getPosition(endChild)) + 1;
                // Scales the hidden item count by the average pixel size of a visible item, then
                // adds how far the first child sits past the padding. With 3 hidden items, 400px
                // across 5 visible items and a start child at -20 with padding 0, the result is
                // 3*80+20 = 260.
                extraLayoutSpace = Math.round((float) extraLayoutSpace * (laidOutArea / (float) laidOutRange) + (float) (helper.getStartAfterPadding() - helper.getDecoratedStart(startChild)));
                return extraLayoutSpace;
            }
        } else {
            return 0;
        }
    }

    /**
     * In smooth mode the extent is the average size of a visible item times the item count, so
     * 400px over 5 visible items with 20 items gives 1600; otherwise it is just the item count.
     */
    public static int computeScrollExtent(LayoutManagerState state, OrientationHelper helper, View startChild, View endChild, LayoutManagerWrapper layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return state.getItemCount();
            } else {
                // average laid-out size per item, scaled to the whole item count
                return (int) ((float) (helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild))
                        / (Math.abs(LayoutManagerWrapper.getPosition(startChild) - LayoutManagerWrapper.getPosition(endChild)) + 1)
                        * state.getItemCount());
            }
        } else {
            return 0;
        }
    }

    /**
     * Equal values pass; only a start greater than the end throws.
     */
    public static final void checkIndexRange(int start, int end) {
        if (start > end) {
            throw new IndexOutOfBoundsException("toIndex (" + start + ") is greater than size (" + end + ").");
        }
    }

    public static final TaskDispatcher3 asDispatcher(Executor executor) {
        return new ExecutorDispatcherImpl(executor);
    }

    /**
     * Follows wrappers recursively until it reaches a JobHandleImpl, and returns null for any
     * other handle type.
     */
    public static final Job unwrapJobHandle(JobHandle handle) {
        Job job;
        if (handle instanceof JobHandleImpl) {
            job = ((JobHandleImpl) handle).job;
        } else if (handle instanceof JobHandleWrapper) {
            job = unwrapJobHandle(((JobHandleWrapper) handle).handle);
        } else {
            job = null;
        }

        return job;
    }

    public static final String hexIdentity(Object obj) {
        // Uses the identity hash, so an overridden hashCode does not change the result.
        String hex = Integer.toHexString(System.identityHashCode(obj));
        return hex;
    }

    public static int sProcessPid;

    /**
     * The name is cached in sProcessName once found. If the read fails, null is stored, so the
     * next call tries again.
     */
    public static String getProcessName() {
        if (sProcessName == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                sProcessName = Application.getProcessName();
            } else {
                if (sProcessPid == 0) {
                    sProcessPid = android.os.Process.myPid();
                }

                BufferedReader reader = null;
                String processName = null;

                if (sProcessPid > 0) {
                    try {
                        // The capacity is 14 for "/proc/" plus "/cmdline" and the digits of the
                        // pid.
                        StringBuilder file = new StringBuilder(14 + String.valueOf(sProcessPid).length());
                        file.append("/proc/");
                        file.append(sProcessPid);
                        file.append("/cmdline");
                        // Disk reads are permitted only while the file is opened; the finally
                        // block restores the earlier policy even if opening throws.
                        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();

                        try {
                            reader = new BufferedReader(new FileReader(file.toString()));
                        } finally {
                            StrictMode.setThreadPolicy(policy);
                        }

                        // cmdline holds the process name as its first line, which is trimmed of
                        // surrounding whitespace.
                        processName = reader.readLine();
                        Checks.checkNotNull(processName);
                        processName = processName.trim();
                    } catch (IOException ignored) {
                        // the process name stays null when it cannot be read
                    } finally {
                        StreamUtils.close(reader);
                    }
                }

                sProcessName = processName;
            }
        }

        return sProcessName;
    }

    /**
     * Returns null below API 31, when the display has no corner for the rotation, or when the
     * position is outside 0 to 3; each valid position maps to the same id.
     */
    public static RoundedCornerInfo getRoundedCornerInfo(Display display, int rotation) {
        if (Build.VERSION.SDK_INT >= 31) {
            RoundedCorner roundedCorner = display.getRoundedCorner(rotation);

            if (roundedCorner != null) {
                int position = roundedCorner.getPosition();
                int id;

                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            if (position != 3) {
                                Util.logWarning(InsetsValueList.describe(position, "Invalid position: "));
                                return null;
                            }

                            id = 3;
                        } else {
                            id = 2;
                        }
                    } else {
                        id = 1;
                    }
                } else {
                    id = 0;
                }

                int radius = roundedCorner.getRadius();
                Point center = roundedCorner.getCenter();

                return new RoundedCornerInfo(id, radius, center);
            }
        }

        return null;
    }

    /**
     * Inputs below 1 return opaque black (0xFF000000) and inputs above 99 return opaque white
     * (-1). For an L* of 50, fy is 66/116, about 0.569, and y = fy³ ≈ 0.184, which the white point
     * scales to a Y of about 18.4.
     */
    public static int lstarToArgb(float lstar) {
        if (lstar < 1.0F) {
            return -16777216;
        } else if (lstar > 99.0F) {
            return -1;
        } else {
            float fy = (lstar + 16.0F) / 116.0F;
            float y = lstar > 8.0F ? fy * fy * fy : lstar / 903.2963F;

            boolean aboveEpsilon = fy * fy * fy > 0.008856452F;
            float x = aboveEpsilon ? fy * fy * fy : (116.0F * fy - 16.0F) / 903.2963F;
            float z = aboveEpsilon ? fy * fy * fy : (116.0F * fy - 16.0F) / 903.2963F;

            return ColorConverter.xyzToArgb(
                WHITE_POINT_D65[0] * x,
                WHITE_POINT_D65[1] * y,
                WHITE_POINT_D65[2] * z);
        }
    }

    public static FlowSource createFlow(FlowProducer producer, ErrorReporter reporter) {
        return FlowBuilders.wrap(new ProducerFlow(4, producer, ChannelDefaults.DEFAULT, reporter));
    }

    /**
     * Undoes sRGB gamma and returns the linear value on a 0 to 100 scale: 255 gives 100, and 10
     * falls in the linear segment, giving about 0.30.
     */
    public static float gammaToLinear(int rgb) {
        float normalized = (float) rgb / 255.0F;
        return (normalized <= 0.04045F
                ? normalized / 12.92F
                : (float) Math.pow((normalized + 0.055F) / 1.055F, 2.4000000953674316)) * 100.0F;
    }

    /**
     * Queues a cancellation of the uniquely named firmware-sync work first. A new request is then
     * built only when the auth state has the elevator_ProgramNode role.
     */
    public static void scheduleFirmwareSync() {
        PSD app = PSD.instance;
        // cancel any pending firmware sync before scheduling a new one
        WorkManagerInstance workManager = WorkManagerInstance.getInstance(AppContext.get());
        WorkTracer tracer = workManager.configuration.tracer;
        String label = "CancelWorkByName_".concat("WORK_MANAGER_MANAGER_SYNC_FIRMWARE");
        ExecutorHolder serialExecutor = (ExecutorHolder) workManager.taskExecutor.serialExecutor;
        OperationLauncher.launch(tracer, label, serialExecutor, new WorkManagerTask(workManager, 0));

        if (AppUtils.getAuthState().hasRole(Role.elevator_ProgramNode)) {
            long seconds = FirmwareCache.secondsUntilPoll();

            try {
                Object networkRequestDefaults = NetworkRequestWrapper.Companion;
                LinkedHashSet contentUriTriggers = new LinkedHashSet<>();
                NetworkType networkType = NetworkType.UNMETERED;
                NetworkRequestWrapper networkRequest = new NetworkRequestWrapper(null);
                Set triggers = Build.VERSION.SDK_INT >= 24 ? CollectionUtils.toSet(contentUriTriggers) : EmptySets.INSTANCE;
                Constraints constraints = new Constraints(networkRequest, networkType, false, true, true, false, -1L, -1L, triggers);

                // Short waits are raised to a 15-minute floor; otherwise seconds become whole
                // minutes, so 3600 seconds give 60.
                final long interval = (seconds < 900L) ? 15L : seconds / 60L;
                FirmwareSyncRequestBuilder builder = new FirmwareSyncRequestBuilder();
                builder.workSpec.constraints = constraints;
                TimeUnit unit = TimeUnit.MINUTES;
                builder.workSpec.initialDelay = unit.toMillis(interval);
                // Rejects delays that would overflow when added to the current time; this
                // exception is caught by the surrounding catch like any other failure.
                if (Long.MAX_VALUE - System.currentTimeMillis() <= builder.workSpec.initialDelay) {
                    throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
                }
                SyncWorkRequest workRequest = (SyncWorkRequest) builder.build();

                WorkManagerInstance syncWorkManager = WorkManagerInstance.getInstance(AppContext.get());
                // REPLACE makes the new request take the place of any pending work with the same
                // name.
                ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
                List requests = Collections.singletonList(workRequest);
                new UniqueWorkContinuation(syncWorkManager, "WORK_MANAGER_MANAGER_SYNC_FIRMWARE", policy, requests, 0).enqueue();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Combines two characters as first*128 + second, so 'A' (65) followed by 'B' (66) gives 8386;
     * index+1 must be inside the string.
     */
    public static final int readCharPair(int index, String text) {
        return (text.charAt(index) << 7) + text.charAt(index + 1);
    }

    /**
     * A status.i of zero or below delivers the result to the callback. Any other value fails the
     * callback's task, with a resolvable exception when status.m is set.
     */
    public static void completeWithStatus(Status status, Object result, ResultCallback3 callback) {
        if (status.i <= 0) {
            callback.onResult(result);
        } else {
            ApiException exception;
            if (status.m != null) {
                exception = new ResolvableApiException(status);
            } else {
                exception = new ApiException(status);
            }

            callback.task.setException(exception);
        }
    }

    /**
     * Builds "toString@identityHex". If the object's toString throws, it falls back to the class
     * name, so a faulty toString never escapes.
     */
    public static final String safeToString(Continuation continuation) {
        Object failure;

        if (continuation instanceof Failure) {
            failure = ((Failure) continuation).toString();
        } else {
            try {
                String description = continuation + "@" + hexIdentity(continuation);
                failure = description;
            } catch (Throwable e) {
                failure = new ThrowableFailure(e);
            }

            Throwable error = ResultUtils.exceptionOrNull(failure);
            if (error != null) {
                failure = continuation.getClass().getName() + "@" + hexIdentity(continuation);
            }
        }

        return (String) failure;
    }

    /**
     * Every element must be a ByteValue, or the cast throws; bytes follow the collection's
     * iteration order.
     */
    public static byte[] toByteArray(Collection values) {
        byte[] bytes = new byte[values.size()];
        Iterator iterator = values.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            bytes[index++] = ((ByteValue) iterator.next()).value;
        }

        return bytes;
    }

    public static float getLabEpsilon() {
        // (66/116)³ × 100 ≈ 18.42, the same Y that an L* of 50 yields in lstarToArgb.
        return (float) Math.pow(0.5689655172413793, 3.0) * 100.0F;
    }

    public static final Object sLock = new Object();
    public static String sProcessName = null;
    public static boolean sInitialized = false;
    public static Method sReflectedMethod = null;
    public static Boolean sCachedFlag = null;
    public static CachedResult sCachedResult = null;
    public static CallbackRegistry sCallback = null;

    public abstract boolean isSameNode(BootJob job, Node2 expected, Node2 update);

    public abstract boolean isEqualValue(BootJob job, Object expected, Object update);

    public abstract boolean isEqualKey(BootJob job, Entry expected, Entry update);

    public abstract List findKeys(String name, List keys);

    public abstract Node2 getNode(BootJob job);

    public abstract Entry getEntry(BootJob job);

    public abstract void linkAfter(Entry entry, Entry next);

    public abstract void unlockFor(Entry entry, Thread thread);
}
