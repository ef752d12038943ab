/*
 * Defines one flag, read once at class load from the shared service wrapper under its key,
 * defaulting to true.
 */
package unnamed;

public final class BackgroundEngagementFlags {

    public static final Flag fixBackgroundEngagementFlag;

    static {
        ServiceWrapper serviceWrapper = CommandTable.serviceWrapper;
        fixBackgroundEngagementFlag = serviceWrapper.createSession("measurement.client.sessions.enable_fix_background_engagement", true);
    }
}
