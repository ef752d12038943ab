/*
 * Checks a token result's expiry against the system clock to decide whether to refresh.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class SharedTokenValidator {
    public static final Pattern PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static SharedTokenValidator instance;
    public final AppContext appContext;

    // True when the token is missing or expires within the next hour.
    public final boolean needsRefresh(ExceptionResult result) {
        if (!TextUtils.isEmpty(result.token)) {
            // Both fields must be in seconds to match currentTimeMillis()/1000. For example,
            // issuedAt 1000 plus expiresIn 3600 gives 4600, below 5100 when the clock reads 1500
            // s, so this returns true.
            long expiresAt = result.issuedAt + result.expiresIn;
            this.appContext.getClass();
            if (expiresAt >= (System.currentTimeMillis() / 1000) + 3600) {
                return false;
            }
        }
        return true;
    }

    public SharedTokenValidator(AppContext appContext) {
        this.appContext = appContext;
    }
}
