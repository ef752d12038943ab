/*
 * Decodes the reply body as a SerialDto through the shared JSON instance and wraps its number in
 * an EventFormatter for the target; the transport-failure path and every decoding failure pass
 * null instead.
 */
package unnamed;

import java.io.IOException;

import kotlinx.serialization.KSerializer;

/**
 * The server's answer to a new-serial-number request ({"serialNumber": n}): hands the number to
 * the serial-number callback, or null when the request failed or the answer can't be read.
 */
public final class SerialNumberResponse implements HttpCallback {
    public final SerialNumberCallback target;

    public SerialNumberResponse(SerialNumberCallback target) {
        this.target = target;
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        // Reading the body, malformed JSON and a missing field all throw into the catch and yield
        // null; the finally block closes the response on both paths.
        try {
            String body = response.body.string();
            int serialNumber = ((SerialDto) JsonInstances.json.decodeFromString(
                    (KSerializer) SerialDto.Companion.serializer(), body)).serialNumber;
            this.target.invoke(new EventFormatter(serialNumber));
        } catch (Exception e) {
            this.target.invoke(null);
        } finally {
            response.close();
        }
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        this.target.invoke(null);
    }
}
