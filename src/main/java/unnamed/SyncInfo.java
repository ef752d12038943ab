/*
 * Plain holder filled by SyncInfoSerializer; every element is optional, so a missing objectId
 * reads as 0, online as false, and lastContact and serialNumber as null.
 */
package unnamed;

import java.util.Date;

/**
 * A fleet lift's connection status as the server answers GET elevators/<id>/status
 * (NodeLogbookController.syncInfo): JSON {objectId, online, lastContact?, serialNumber?}.
 */
public final class SyncInfo {
    public static final Companion Companion = new Companion();

    public int objectId;
    public boolean online;
    public Date lastContact;
    public String serialNumber;

    public static final class Companion {
        public SyncInfoSerializer serializer() {
            return SyncInfoSerializer.INSTANCE;
        }
    }
}
