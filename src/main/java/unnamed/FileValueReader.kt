/*
 * Reads a value of T from a file through the serializer, as a DataStore read scope. After close()
 * sets the flag, further reads fail, and a file that does not exist yields the serializer's
 * default value instead of an error.
 */
package unnamed

import androidx.datastore.core.ReadScope
import androidx.datastore.core.Serializer as ValueSerializer
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileValueReader<T>(
    @JvmField val file: File,
    @JvmField val serializer: ValueSerializer<T>,
) : ReadScope<T> {
    @JvmField
    val closed = AtomicBoolean(false)

    override suspend fun readData(): T {
        // After close(), readData throws IllegalStateException before it touches the file.
        check(!closed.get()) { "This scope has already been closed." }
        return try {
            FileInputStream(file).use { stream -> serializer.readFrom(stream) }
        } catch (e: FileNotFoundException) {
            // The file may have been replaced between attempts; retry once if it exists.
            if (file.exists()) {
                FileInputStream(file).use { stream -> serializer.readFrom(stream) }
            } else {
                // The file is absent even after the first open failed, so the caller gets the
                // default value and no exception.
                serializer.defaultValue
            }
        }
    }

    final override fun close() {
        // A read that has already passed the check at the top of readData keeps running, because
        // close only sets the flag.
        closed.set(true)
    }
}
