/*
 * Turns the SIM status response into exactly one call of onError, pending or onSuccess. A failed
 * response or text that cannot be parsed goes to onError. An empty body or a missing, null or
 * empty phone number goes to pending, and only a non-empty number reaches onSuccess. The text is
 * parsed as JSON only when it is non-empty.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Subscriber of the SIM status request (GET baseUrl/status/<iccid>), handed the HttpResponse on
 * the main thread: a failed request goes to onError (ErrorInfo); an answer without a phone number
 * yet (204, or JSON without "phoneNumber") to pending (poll again); {"phoneNumber": "..."} to
 * onSuccess with the number. The kind is the call site's number (3).
 */
public final class MultiObserver implements Function1 {
    public final int kind;
    public final Function1 onError;
    public final Function0 pending;
    public final Function1 onSuccess;

    public MultiObserver(int kind, Function1 onError, Function0 pending, Function1 onSuccess) {
        this.kind = kind;
        this.onError = onError;
        this.pending = pending;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object invoke(Object result) {
        HttpResponse response = (HttpResponse) result;
        if (!response.isSuccessful()) {
            ErrorInfo error = response.error();
            // A failed response without error details still reports an error, using a fallback
            // ErrorInfo with the text "No data".
            this.onError.invoke(error != null ? error : new ErrorInfo("No data", 0));
            return Unit.INSTANCE;
        }
        String text = response.text();
        String phoneNumber = null;
        if (text != null && !text.isEmpty()) {
            try {
                // Text that is not valid JSON, or JSON that is not an object, throws here and is
                // reported as "Invalid data" rather than treated as pending.
                JsonObject answer = JsonElementKt.getJsonObject(JsonInstances.json.parseToJsonElement(text));
                JsonElement number = (JsonElement) answer.get("phoneNumber");
                if (number instanceof JsonPrimitive) {
                    // A JSON null has null content and so counts as pending. A number is taken as
                    // its text; for example, 12345 becomes "12345".
                    phoneNumber = JsonElementKt.getContentOrNull((JsonPrimitive) number);
                }
            } catch (Exception e) {
                this.onError.invoke(new ErrorInfo("Invalid data", 0));
                return Unit.INSTANCE;
            }
        }
        // An empty number is treated like a missing one, so the caller is told to poll again.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            this.pending.invoke();
        } else {
            this.onSuccess.invoke(phoneNumber);
        }
        return Unit.INSTANCE;
    }
}
