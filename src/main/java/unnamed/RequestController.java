/*
 * Sends requests through BaseRequestController: request wraps a string in a RequestPayload, builds
 * the request and executes it with index 0.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import se.dorrizo.ElevatorActivity;

public final class RequestController extends BaseRequestController {
    public static final int defaultIndex = 0;
    
    public RequestController(Context context, ElevatorActivity activity, ApiClient client, 
                ApiConfig config, MainLooperHolder mainLooperHolder) {
                
        super(context, activity, client, config, mainLooperHolder);
    }

    static {
        RetryPolicy policy = new RetryPolicy(28);
        Pair.create(policy, AppUtils.taskWithResult(null));
    }

    /**
     * A new builder is created on every call, so concurrent requests share no payload. The 0
     * passed to execute matches defaultIndex.
     */
    public final RequestTask request(String str) {
                
        RequestBuilder builder = RequestBuilder.create();
        builder.payload = new RequestPayload(str);
        return execute(0, builder.build());
    }
}
