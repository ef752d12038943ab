/*
 * Contract for querying a Uri for a cursor and closing the source afterwards.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface CursorSource {
    void close();

    Cursor query(Uri uri, String[] uriArr, String[] strArr);
}
