/*
 * Turns a finished HttpResponse into exactly one callback. Missing text gives onError with the
 * response's own error, or a fallback when it has none. Text that fails to decode gives onError
 * with a fixed message. Otherwise onSuccess receives the decoded value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;

/**
 * Subscriber of a request task that reads a JSON answer: onSuccess gets the value decoded with
 * serializer; onError gets an ErrorInfo when the request failed, the answer holds no data or does
 * not decode.
 */
public final class JsonResult implements Function1 {
    public final KSerializer serializer;
    public final Function1 onSuccess;
    public final Function1 onError;

    public JsonResult(KSerializer serializer, Function1 onSuccess, Function1 onError) {
        this.serializer = serializer;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public final Object invoke(Object result) {
        HttpResponse response = (HttpResponse) result;
        String text = response.text();
        // Only null text counts as no data; any other text, however short, goes to the decoder.
        if (text == null) {
            ErrorInfo error = response.error();
            this.onError.invoke(error != null ? error : new ErrorInfo("No data", 0));
            return Unit.INSTANCE;
        }
        Object value;
        try {
            value = JsonInstances.json.decodeFromString(this.serializer, text);
        } catch (Exception e) {
            this.onError.invoke(new ErrorInfo("Invalid data", 0));
            return Unit.INSTANCE;
        }
        this.onSuccess.invoke(value);
        return Unit.INSTANCE;
    }
}
