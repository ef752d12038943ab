package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Lists shared with background threads during a session; cleared under their own locks. */
public final class SyncState {
    public static final List queue = Collections.synchronizedList(new ArrayList<>());
    public static final List history = Collections.synchronizedList(new ArrayList<>());
    public static Date lastTime = new Date(0L);

    private SyncState() {
    }
}
