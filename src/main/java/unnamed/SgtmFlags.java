/*
 * Registers one boolean flag, defaulting to false, through the shared service wrapper when the
 * class loads.
 */
package unnamed;

public final class SgtmFlags
{
    public static final Flag uploadOnBackgrounded;

    static {
        ServiceWrapper wrapper;
        wrapper = CommandTable.serviceWrapper;
        uploadOnBackgrounded = wrapper.createSession("measurement.sgtm.client.upload_on_backgrounded.dev", false);
    }
}
