/*
 * Holds the session stitching token feature flag, off by default.
 */
package unnamed;

public final class SessionStitchingFlags {

    public static final FeatureFlag sessionStitchingTokenFlag = CommandTable.factory.createFlag("measurement.session_stitching_token_enabled", false);
}
