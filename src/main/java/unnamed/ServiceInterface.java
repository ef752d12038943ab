/*
 * Marker interface over IInterface that adds no methods of its own.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceInterface extends IInterface
{
}
