/*
 * Runs as the callback of an HTTP request. It checks for a transport error or an empty body first,
 * then decodes the body, so one of onError and onSuccess runs for each response.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Reads the server's firmware list answer (a JSON array of firmware records): onSuccess gets the
 * List of FirmwareDto, onError an ErrorInfo when the request failed or the answer is no list.
 */
public final class PairedAction implements Function1 {
    public final int kind;
    public final Function1 onError;
    public final Function1 onSuccess;

    public PairedAction(int kind, Function1 onError, Function1 onSuccess) {
        this.kind = kind;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object invoke(Object result) {
        HttpResponse response = (HttpResponse) result;
        ErrorInfo error = response.error();
        String body = response.text();
        // A reported error wins over the body; with no error and no body, the caller gets No data
        // with code 0.
        if (error != null || body == null) {
            this.onError.invoke(error != null ? error : new ErrorInfo("No data", 0));
            return Unit.INSTANCE;
        }
        List list;
        try {
            list = (List) JsonInstances.json.decodeFromString(BuiltinSerializersKt.ListSerializer(FirmwareDto.Companion.serializer()), body);
        } catch (Exception e) {
            this.onError.invoke(new ErrorInfo("Invalid data", 0));
            return Unit.INSTANCE;
        }
        this.onSuccess.invoke(list);
        return Unit.INSTANCE;
    }
}
