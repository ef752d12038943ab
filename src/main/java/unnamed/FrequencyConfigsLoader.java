/*
 * Takes the HttpResponse of the configurations request and ends it in exactly one of two
 * callbacks. Success means a body that decodes to FrequencyConfigs. Failure covers a transport or
 * HTTP error, an empty answer or text that does not decode.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Takes the frequency configurations answer: a good one is stored (FrequencyConfigCache.store) and
 * primary gets (configs, null); a failed one leaves the cache as it is and secondary gets
 * (null, error).
 */
public final class FrequencyConfigsLoader implements Function1 {
    public final Function2 primary;
    public final Function2 secondary;

    public FrequencyConfigsLoader(Function2 primary, Function2 secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object result) {
        HttpResponse response = (HttpResponse) result;
        ErrorInfo error = response.error();
        String body = response.text();
        // An answer with neither error nor text becomes the "No data" error, so primary is never
        // called with nothing to decode.
        if (error == null && body == null) {
            error = new ErrorInfo("No data", 0);
        }
        if (error == null) {
            try {
                // The cache is written only after the decode succeeds, so text that fails to
                // decode never replaces what is stored; the raw body is kept along with the
                // decoded object.
                FrequencyConfigs configs = (FrequencyConfigs) JsonInstances.json.decodeFromString(FrequencyConfigs.Companion.serializer(), body);
                FrequencyConfigCache.store(configs, body);
                this.primary.invoke(configs, null);
                return Unit.INSTANCE;
            } catch (Exception e) {
                error = new ErrorInfo("Invalid data", 0);
            }
        }
        // Every failure reaches here with a non-null error, and the cache is left untouched.
        this.secondary.invoke(null, error);
        return Unit.INSTANCE;
    }
}
