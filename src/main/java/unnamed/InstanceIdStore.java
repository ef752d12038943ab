/*
 * Holds an instance identifier and loads a token state from a TokenStore on first use, caching it
 * in a volatile field with double-checked locking. The constructor resolves the identifier from
 * the options and writes a computed value back into them, so later constructions with the same
 * options reuse it. getToken loads the stored state with disk writes allowed on the thread. Based
 * on auto-init, pending work and token content, it may schedule TokenTask work and register the
 * payload, then it caches the result. syncTopics sends a request for the store's instance id,
 * transforms the response through future chains and adds a success step and a listener on the app
 * executor.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;

public final class InstanceIdStore {
    public static final ContextBinder lock = new ContextBinder(1);
    public final AppComponents app;
    public final String instanceId;
    public final String subtype;
    public final boolean autoInitEnabled;
    public final ImmutableSetBase clock;
    public volatile TokenState cachedToken;
    public final CallbackRegistry subscriptions;
    public final TokenStore store;
    public static final ConfigHolder3 defaultOptions;

    static {
        ConverterFunction mapper = ConverterFunction.EMPTY_STRING_MAPPER;
        int spliteratorFlags = ImmutableSetBase.SPLITERATOR_FLAGS;
        ImmutableSetImpl clock = ImmutableSetImpl.DEFAULT;

        defaultOptions = new ConfigHolder3(mapper, false, clock);
    }

    public InstanceIdStore(AppComponents app, ConfigHolder3 options) {
        this.app = app;

        Context context = app.context;

        String configValue = options.cachedToken;

        // The identifier is computed from the context only when the options do not already hold
        // one.
        if (configValue == null) {
            configValue = (String) options.settings.apply(context);

            options.cachedToken = configValue;
        }

        this.instanceId = configValue;
        this.subtype = "";
        this.autoInitEnabled = options.forced;
        ImmutableSetBase clock = options.callback;

        this.clock = clock;
        this.cachedToken = null;
        this.subscriptions = new CallbackRegistry(1);
        this.store = new TokenStore(app, this.instanceId);
    }

    public final TokenState getToken() {
        TokenState result = this.cachedToken;

        // The first read of the volatile field skips the lock once a state is cached. The second
        // read inside the lock stops two threads from both loading it.
        if (result == null) {
            synchronized (this) {
                result = this.cachedToken;

                if (result == null) {
                    // Disk writes are allowed on this thread only for the load, and the finally
                    // block restores the previous policy even when load throws.
                    StrictMode.ThreadPolicy previousPolicy = StrictMode.allowThreadDiskWrites();

                    try {
                        result = this.store.load();
                    } finally {
                        StrictMode.setThreadPolicy(previousPolicy);
                    }

                    // The status code is lowered by two before the test. States whose lowered code
                    // is 15 or 16 skip all scheduling and registration.
                    int status = ((TokenStatus) result.status).code - 2;

                    if (status != 15 && status != 16) {
                        AppComponents app = this.app;

                        // Blocks until the app's init gate opens, before any task is queued or the
                        // payload registered.
                        app.initGate.await();

                        // Scheduling and registration happen when auto-init is on, the store has
                        // pending work, or the loaded token is non-empty. Otherwise TokenTask 0 is
                        // queued, and the returned state keeps its status but gets an empty
                        // registration.
                        if (this.autoInitEnabled || this.store.hasPendingWork() || ! ((String) result.token).isEmpty()) {
                            app.executor().execute(new TokenTask(this, 3));

                            app.registry.register((RegistrationData) result.payload, this.clock, this.instanceId);

                            if (! this.subtype.equals("")) {
                                app.executor().execute(new TokenTask(this, 1));
                            }

                            if (this.store.hasPendingWork()) {
                                app.executor().execute(new TokenTask(this, 2));
                            }
                        } else {
                            app.executor().execute(new TokenTask(this, 0));

                            result = new TokenState(EmptyRegistration.create(), (TokenStatus) result.status);
                        }
                    }

                    // With auto-init on, a state with status code 17 is returned without being
                    // cached, so the next call loads again.
                    if (this.autoInitEnabled && ((TokenStatus) result.status).code == 17) {
                        return result;
                    }

                    this.cachedToken = result;
                }
            }
        }

        return result;
    }

    public final void syncTopics() {
        TokenStore store = this.store;
        AppComponents value = (AppComponents) store.app;

        TopicService service = (TopicService) value.serviceProvider.get();
        String token = (String) store.instanceId;

        // Both values are null-checked by getClass, failing with NullPointerException before any
        // request is built.
        service.getClass();
        token.getClass();

        ApiClient client = service.client;
        RequestBuilder builder = RequestBuilder.newBuilder();

        builder.request = new TokenRequest(token, 3);
        TaskSource task = client.call(0, builder.build());
        ResponseParser parser = new ResponseParser(29);

        ImmediateExecutor executor = ImmediateExecutor.INSTANCE;
        // The call's task is continued on an immediate executor with a response parser, turned
        // into a future, then mapped with FLAGS_MAPPER on the app executor.
        ChainedFuture future = FutureChains.transform(TopicService.toFuture(task.continueWith(executor, parser)),
                ConverterFunction.FLAGS_MAPPER, value.executor());

        TopicsUpdate success = new TopicsUpdate(1, store);

        AppComponents app = this.app;

        // TopicsUpdate is chained after the mapped future, and SyncListener is attached to the
        // chained result. Both run on the app executor.
        FutureChains.chain(future, success, app.executor()).addListener(new SyncListener(this, future, 1), app.executor());
    }
}
