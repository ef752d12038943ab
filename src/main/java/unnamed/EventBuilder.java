/*
 * Holds ten loosely typed slots that each method casts to its own meaning, so an instance must be
 * filled for the methods it is used with. putAutoMetadata and build2 treat the slots as event
 * properties and assemble an EventRecord once the required ones are set. getOrStartFuture locks on
 * autoMetadata, caches a started future in extraBytes and sequences tasks through the
 * TaskSequencer in rawBytes. readFile and writeFile use transportName as a file name,
 * encodedPayload as FileStorage, code as ProtoSerializer and uptimeMillis as Tracer, and replace a
 * stored message through a temporary file.
 */
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class EventBuilder {
    public String       transportName;
    public Object       pseudoId;
    public Object       code;
    public Object       productId;
    public Object       encodedPayload;
    public Serializable eventMillis;
    public Object       uptimeMillis;
    public Object       autoMetadata;
    public Object       rawBytes;
    public Object       extraBytes;

    /**
     * autoMetadata must already hold a HashMap, and the pair is added to that map. A missing map
     * is reported through Util.fail.
     */
    public void putAutoMetadata(final String s, final String s2) {
        final HashMap autoMetadata = (HashMap) this.autoMetadata;
        if (autoMetadata != null) {
            autoMetadata.put(s, s2);
            return;
        }
        Util.fail("Property \"autoMetadata\" has not been set");
    }

    /**
     * Collects the name of every missing required property, each with a leading space. A builder
     * lacking transportName and eventMillis therefore reports "Missing required properties:
     * transportName eventMillis". code, productId, pseudoId, rawBytes and extraBytes may stay
     * null.
     */
    public EventRecord build2() {
        String s = "";
        if (this.transportName == null) {
            s = "".concat(" transportName");
        }
        String concat = s;
        if (this.encodedPayload == null) {
            concat = s.concat(" encodedPayload");
        }
        s = concat;
        if (this.eventMillis == null) {
            s = concat.concat(" eventMillis");
        }
        concat = s;
        if (this.uptimeMillis == null) {
            concat = s.concat(" uptimeMillis");
        }
        s = concat;
        if (this.autoMetadata == null) {
            s = concat.concat(" autoMetadata");
        }
        if (s.isEmpty()) {
            return new EventRecord(this.transportName, (Integer) this.code, (EncodedPayload) this.encodedPayload, (Long) this.eventMillis, (Long) this.uptimeMillis, (HashMap) this.autoMetadata, (Integer) this.productId, (String) this.pseudoId, (byte[]) this.rawBytes, (byte[]) this.extraBytes);
        }
        Util.fail("Missing required properties:".concat(s));
        // Reached only if Util.fail returns.
        return null;
    }

    public ListenableFuture getOrStartFuture(final TaskContinuation taskContinuation, final Executor executor) {
        final ListenableFuture f;
        // autoMetadata serves as the lock, so it must be non-null and the same object for every
        // caller of this method.
        synchronized (this.autoMetadata) {
            final Future cached = (ListenableFuture) this.extraBytes;
            if (cached != null && cached.isDone()) {
                try {
                    // Only an ExecutionException from getDone clears the cache. A future that
                    // completed without one stays cached and is reused, and so does one still
                    // running.
                    FutureUtils.getDone((ListenableFuture) this.extraBytes);
                }
                catch (final ExecutionException ex) {
                    // a failed future is discarded so that it gets started again
                    this.extraBytes = null;
                }
            }
            if ((ListenableFuture) this.extraBytes == null) {
                // Starts the shared task on the SequentialExecutor held in productId and caches
                // the result in extraBytes.
                this.extraBytes = FutureUtils.nonCancelling(((TaskSequencer) this.rawBytes).submitAsync(TracePropagation.wrap(new UpdateRepository(15, this)), (SequentialExecutor) this.productId));
            }
            f = (ListenableFuture) this.extraBytes;
        }
        // Runs outside the lock. The sequenced task receives this builder, the cached future f,
        // and the caller's continuation and executor, and it is submitted with the same-thread
        // executor.
        return ((TaskSequencer) this.rawBytes).submitAsync(TracePropagation.wrap(new IndexedAsyncTask(24, this, f, taskContinuation, executor)), SameThreadExecutor.INSTANCE);
    }

    public ProtoMessage readFile(final Uri uri) throws IOException {
        final ProtoSerializer serializer = (ProtoSerializer) this.code;
        final String fileName = this.transportName;
        final FileStorage schemeProvider = (FileStorage) this.encodedPayload;
        try {
            // The span is closed whether parsing succeeds or throws.
            try (TraceSpan trace = ((Tracer) this.uptimeMillis).beginSpan("Read " + fileName)) {
                final ParsedMessage message;
                try (InputStream stream = FileStreams.openInputStream(schemeProvider.resolve(uri))) {
                    // The parser comes from the serializer's default message and parses with the
                    // serializer's extension registry.
                    final MessageParser parser = (MessageParser) serializer.defaultValue.invokeMethod(7);
                    message = ((BaseMessageParser) parser).parseFrom(stream, serializer.extensionRegistry);
                }
                return message;
            }
            catch (final FileNotFoundException ex) {
                // a missing file yields the default value
                final ResolvedFile file = schemeProvider.resolve(uri);
                // If the file does exist, the open failed for another reason, so the original
                // exception is rethrown and the outer handler then wraps it.
                if (file.backend.exists(file.path)) {
                    throw ex;
                }
                return serializer.defaultValue;
            }
        }
        catch (final IOException ex) {
            // Every IOException from opening or parsing leaves here wrapped with the storage, URI
            // and file name, including a rethrown FileNotFoundException.
            throw Preconditions2.wrapIoException(schemeProvider, uri, ex, fileName);
        }
    }

    public void writeFile(final Uri uri, final Object o) throws IOException {
        final String fileName = this.transportName;
        final FileStorage schemeProvider = (FileStorage) this.encodedPayload;
        // written to a temporary file first, then renamed over the target
        final Uri build = uri.buildUpon().path(String.valueOf(uri.getPath()).concat(".tmp")).build();
        try {
            try (TraceSpan trace = ((Tracer) this.uptimeMillis).beginSpan("Write " + fileName)) {
                try {
                    final CommandSpec syncer = new CommandSpec(27);
                    final ResolvedFile tmpFile = schemeProvider.resolve(build);
                    final ArrayList streams = tmpFile.wrapStreams(tmpFile.backend.openForWrite(tmpFile.path));
                    syncer.attach(streams);
                    try (OutputStream outputStream = (OutputStream) streams.get(0)) {
                        ((ProtoMessage) o).writeTo(outputStream);
                        // Without a file-backed stream the data cannot be forced to disk, so the
                        // write stops here before any rename. Otherwise buffered bytes are flushed
                        // first so the following fsync covers the whole message.
                        if ((FileStreamHolder) syncer.fileStream == null) {
                            throw new StorageException("Cannot sync underlying stream");
                        }
                        ((OutputStream) syncer.outputStream).flush();
                        ((FileStreamHolder) syncer.fileStream).stream.getFD().sync();
                    }
                }
                catch (final IOException ex) {
                    throw Preconditions2.wrapIoException(schemeProvider, uri, ex, fileName);
                }
            }
            final ResolvedFile source = schemeProvider.resolve(build);
            final ResolvedFile target = schemeProvider.resolve(uri);
            final StorageBackend backend = source.backend;
            // Both paths must resolve to the same backend, because a single backend performs the
            // rename.
            if (backend != target.backend) {
                throw new StorageException("Cannot rename file across backends");
            }
            // The target is replaced only after the temporary copy has been fully written and
            // synced.
            backend.rename(source.path, target.path);
        }
        catch (final IOException ex) {
            // A leftover temporary file is deleted on failure. A delete error is attached as
            // suppressed, so the original exception is still the one rethrown.
            final ResolvedFile tmpFile = schemeProvider.resolve(build);
            if (tmpFile.backend.exists(tmpFile.path)) {
                try {
                    final ResolvedFile toDelete = schemeProvider.resolve(build);
                    toDelete.backend.deleteFile(toDelete.path);
                }
                catch (final IOException deleteError) {
                    ex.addSuppressed(deleteError);
                }
            }
            throw ex;
        }
    }
}
