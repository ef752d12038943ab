/*
 * Acts as the completion callback of a firmware download. It checks the HTTP answer, writes the
 * whole body to the target file, and only after that calls the continuation. Exactly one of
 * onError or next runs for each invocation.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores a downloaded firmware file: the answer's body is written to file, then next runs; a
 * failed download or write goes to onError as an ErrorInfo.
 */
public final class FirmwareFileSaver implements Function1 {
    public final Function1 onError;
    public final File file;
    public final Runnable next;

    public FirmwareFileSaver(Function1 onError, File file, Runnable next) {
        this.onError = onError;
        this.file = file;
        this.next = next;
    }

    @Override
    public final Object invoke(Object result) {
        HttpResponse response = (HttpResponse) result;
        ErrorInfo error = response.error();
        // A 200 answer is required as well as the absence of an error. A non-200 answer without an
        // ErrorInfo is reported as "No data" with code 0.
        if (error != null || response.code != 200) {
            this.onError.invoke(error != null ? error : new ErrorInfo("No data", 0));
            return Unit.INSTANCE;
        }
        try {
            FileOutputStream out = new FileOutputStream(this.file);
            try {
                // The entire body is read into memory and then written in one call.
                out.write(response.body.bytes());
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Removes a partly written file so no truncated image remains. next is not run on this
            // path.
            this.file.delete();
            this.onError.invoke(new ErrorInfo(String.valueOf(e.getMessage()), 0));
            return Unit.INSTANCE;
        }
        // Reached only after the file has been fully written and closed.
        this.next.run();
        return Unit.INSTANCE;
    }
}
