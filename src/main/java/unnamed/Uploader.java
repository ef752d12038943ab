/*
 * Two static helpers: one posts a JSON body to a server path and reports success through a
 * callback, the other reads an InputStream to its end into a byte array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Sends reports to the server and reads streams whole. */
public final class Uploader {

    private Uploader() {
    }

    /**
     * Posts a JSON report to the server's endpoint of its kind (ApiConfig.baseUrl + "/" + kind,
     * for example "logfile" or "programming"); done gets Boolean.TRUE when the server took it.
     */
    public static void upload(String json, String kind, final Function1 done) {
        HttpRequest request = HttpClients.jsonRequest(ApiConfig.baseUrl + "/" + kind, json, false);
        BuilderUtil.create(Dispatchers.io, Dispatchers.io, new RequestTask(request)).subscribe(new Function1() {
            @Override
            public Object invoke(Object result) {
                HttpResponse response = (HttpResponse) result;
                // Only isSuccessful is passed on; done never sees the response body or status
                // code.
                done.invoke(Boolean.valueOf(response.isSuccessful()));
                return Unit.INSTANCE;
            }
        });
    }

    /** All bytes of the stream, read to its end; the stream stays open. */
    public static byte[] readBytes(InputStream input) throws IOException {
        // available is only a size hint: the buffer starts at no less than 8192 bytes and grows as
        // needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, input.available()));
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream. For example, a 20000-byte stream is copied in
        // pieces of at most 8192 bytes, such as 8192, 8192 and 3616.
        while ((n = input.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Gives the same result as readBytes.
     */
    public static byte[] readAllBytes(InputStream input) throws IOException {
        return readBytes(input);
    }
}
