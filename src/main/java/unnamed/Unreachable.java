/*
 * Static helpers that each build a message and throw an exception, plus implementations of four
 * callback interfaces. apply encodes an event into bytes through the shared adapter registry.
 * awaitTaskResult requires an already completed task and maps its response bundle to a result
 * string or an IOException. The boolean handler and onNoOp have no effect beyond the cast in the
 * former. The private rethrowUnchecked lets checked exceptions such as IOException leave methods
 * that do not declare them.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;

import org.apache.poi.POIXMLException;
import org.apache.poi.hssf.record.RecordFormatException;

import se.dorrizo.PrivacySettingsActivity;

public final class Unreachable implements PayloadTransformer, TaskContinuation, DataSourceListener, ResultCallback {
    public static void throwPoiException(Throwable throwable) {
        throw new POIXMLException(throwable);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * The message is the prefix followed by the object's string form.
     */
    public static void throwIllegalStateWithPrefix(Object object, String prefix) {
        StringBuilder stringBuilder = new StringBuilder(prefix);
        stringBuilder.append(object);
        stringBuilder.toString();
        throw new IllegalStateException(stringBuilder.toString());
    }

    public static void throwAssertionError() {
        throw new AssertionError();
    }

    public static void throwIllegalArgumentWithValue(int value, String message) {
        StringBuilder stringBuilder = new StringBuilder(message);
        stringBuilder.append(value);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    public static void throwIllegalStateWithValues(int param0, String message, Object value) {
        StringBuilder stringBuilder = new StringBuilder(message);
        stringBuilder.append(param0);
        stringBuilder.append(value);
        throw new IllegalStateException(stringBuilder.toString());
    }

    public static void throwIllegalStateWithCause(Object param0, Object param1, Object param2, Throwable cause) {
        // Starting with an empty string turns every argument, null included, into text, and the
        // cause is kept on the exception.
        String text = "" + param0 + param1 + param2;
        throw new IllegalStateException(text, cause);
    }

    public static void throwRuntimeWithValues(Object value0, Object value1, String message) {
        StringBuilder stringBuilder = new StringBuilder(message);
        stringBuilder.append(value0);
        stringBuilder.append(value1);
        throw new RuntimeException(stringBuilder.toString());
    }

    public static void throwIllegalStateWithDetail(Object object, String prefix) {
        StringBuilder stringBuilder = new StringBuilder(prefix);
        stringBuilder.append(object);
        throw new IllegalStateException(stringBuilder.toString());
    }

    /**
     * The IOException is caught at once and rethrown unchecked, so callers need no throws clause
     * but still receive an IOException.
     */
    public static void throwIoException(String message) {
        try {
            IOException exception = new IOException(message);

            throw exception;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The message order is prefix, size, start, end and then a closing parenthesis. Example:
     * ("a(", "x", 3, 5) gives "a(3x5)".
     */
    public static void throwIllegalArgumentWithRange(String prefix, Object start, int size, int end) {
        StringBuilder stringBuilder = new StringBuilder(prefix);
        stringBuilder.append(size);
        stringBuilder.append(start);
        stringBuilder.append(end);
        stringBuilder.append(")");
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    public static void throwIllegalStateWithThree(String prefix, Object value0, Object value1, Object value2) {
        StringBuilder stringBuilder = new StringBuilder(prefix);
        stringBuilder.append(value0);
        stringBuilder.append(value1);
        stringBuilder.append(value2);
        stringBuilder.toString();
        throw new IllegalStateException(stringBuilder.toString());
    }

    public static void throwIllegalStateWithFour(String prefix, Object value0, Object value1, Object value2, Object value3) {
        StringBuilder stringBuilder = new StringBuilder(prefix);
        stringBuilder.append(value0);
        stringBuilder.append(value1);
        stringBuilder.append(value2);
        stringBuilder.append(value3);
        throw new IllegalStateException(stringBuilder.toString());
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwIllegalArgumentFromBuffer(StringBuffer buffer) {
        String result = buffer.toString();
        throw new IllegalArgumentException(result);
    }

    /**
     * Appends to the caller's builder, so the builder passed in is left holding the full message.
     */
    public static void throwIllegalArgumentFromBuilder(StringBuilder builder, int value, Object object) {
        builder.append(value);
        builder.append(object);
        String result = builder.toString();
        throw new IllegalArgumentException(result);
    }

    public static void throwRuntimeFromCause(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwIndexOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }

    public static void throwIllegalStateWithNumber(int value, String prefix) {
        StringBuilder stringBuilder = new StringBuilder(prefix);
        stringBuilder.append(value);
        throw new IllegalStateException(stringBuilder.toString().toString());
    }

    public static void throwIllegalStateWithPair(Object value0, Object value1, String prefix) {
        StringBuilder stringBuilder = new StringBuilder(prefix).append(value0).append(value1);
        throw new IllegalStateException(stringBuilder.toString().toString());
    }

    /**
     * Unlike the other helpers, this one declares IOException, so callers must handle it.
     */
    public static void throwIoExceptionWithDetail(Object object, String prefix) throws IOException {
        StringBuilder stringBuilder = new StringBuilder(prefix).append(object);
        throw new IOException(stringBuilder.toString());
    }

    public static void throwRecordFormat(String message) {
        throw new RecordFormatException(message);
    }

    /**
     * Uses CodedException code 5 with the cause, while throwDefault below uses code 4 with no
     * cause.
     */
    public static void throwWrappedCause(Throwable cause) {
        throw new CodedException(5, cause);
    }

    public static void throwDefault() {
        throw new CodedException(4);
    }

    public static void throwIllegalStateWithMessage(Object value, String prefix) {
        StringBuilder stringBuilder = new StringBuilder(prefix);
        stringBuilder.append(value);
        throw new IllegalStateException(stringBuilder.toString());
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * Encoding writes into an in-memory stream. An IOException from the registry is dropped, and
     * whatever bytes were written so far are returned.
     */
    @Override
    public Object apply(Object rawInstance) {
        EncodableEvent instance = (EncodableEvent) rawInstance;
        TypeMap registry = AdapterRegistry.REGISTRY;
        registry.getClass();

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            registry.encode(instance, outputStream);
        } catch (IOException ignored) {
        }

        return outputStream.toByteArray();
    }

    @Override
    public void handleBooleanResult(Object rawValue) {
        Boolean keyFieldListLoaded = (Boolean) rawValue;

        int staticValue = PrivacySettingsActivity.DEFAULT_VALUE7;
    }

    @Override
    public void onNoOp(DataFeed source) {
    }

    @Override
    public Object awaitTaskResult(TaskSource source) {
        try {
            Bundle response;

            // All task fields are read under the task's lock, and the task must already be
            // complete or checkState fails with the given message.
            synchronized (source.lock) {
                Preconditions2.checkState("Task is not yet complete", source.complete);

                if (source.canceled) {
                    throw new CancellationException("Task is already canceled.");
                }

                // Cancellation is checked first. An IOException failure is then rethrown as is,
                // and any other failure is wrapped in WrappedRuntimeException.
                if (IOException.class.isInstance(source.exception)) {
                    throw (Throwable) IOException.class.cast(source.exception);
                }

                if (source.exception != null) {
                    throw new WrappedRuntimeException(source.exception);
                }

                response = (Bundle) source.result;
            }

            // A null result bundle is reported as SERVICE_NOT_AVAILABLE.
            if (response == null) {
                Unreachable.throwIoException("SERVICE_NOT_AVAILABLE");

                return null;
            }

            // Keys are tried in this order: registration_id, then unregistered, each returned when
            // present, then error. Example: a bundle with only error=RST throws INSTANCE_ID_RESET,
            // error=X throws IOException X, and a bundle with none of the keys logs a warning and
            // throws SERVICE_NOT_AVAILABLE.
            String failureDetail = response.getString("registration_id");

            if (failureDetail == null) {
                failureDetail = response.getString("unregistered");

                if (failureDetail != null) {
                    return failureDetail;
                }

                failureDetail = response.getString("error");

                if ("RST".equals(failureDetail)) {
                    Unreachable.throwIoException("INSTANCE_ID_RESET");

                    return null;
                } else if (failureDetail != null) {
                    Unreachable.throwIoException(failureDetail);

                    return null;
                } else {
                    Log.w("FirebaseMessaging", "Unexpected response: " + response, new Throwable());

                    Unreachable.throwIoException("SERVICE_NOT_AVAILABLE");

                    return null;
                }
            }

            return failureDetail;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased, so it never fails at run time. The RuntimeException return type
        // lets callers write throw rethrowUnchecked(...).
        throw (T) (Throwable) throwable;
    }
}
