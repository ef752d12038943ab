/*
 * Holds an ordered list of providers and answers a query by combining the providers that match it.
 * The Wrapper constructor always adds three adapters built from the wrapper's sources. On API 28
 * and later it then adds one ConnectivityProvider built on the connectivity service; below that it
 * adds four providers built on the secondary source. combineMatching filters the list in order,
 * turns each match into a flow for the query key and wraps them all in one batch. get hands the
 * same list to a new ProviderSupplier.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class ProviderChain implements ValueSupplier2 {
    /**
     * The order here is the order in which combineMatching creates its flows.
     */
    public final ArrayList providers;

    public ProviderChain(ArrayList providers) {
        this.providers = providers;
    }

    public ProviderChain(Wrapper wrapper) {
        wrapper.getClass();

        SourceBase primary = (SourceBase) wrapper.primarySource;
        SourceBase secondary = (SourceBase) wrapper.secondarySource;

        ProviderAdapter adapter0 = new ProviderAdapter(primary, 0);
        Source tertiary = (Source) wrapper.tertiarySource;
        ProviderAdapter adapter1 = new ProviderAdapter(tertiary);
        SourceBase quaternaryProvider = (SourceBase) wrapper.quaternarySource;
        ProviderAdapter adapter2 = new ProviderAdapter(quaternaryProvider, 4);

        ArrayList mutableProviders = ListFactory.mutableListOf(new Provider[]{adapter0, adapter1, adapter2});

        boolean isAtLeastP = Build.VERSION.SDK_INT >= 28;
        if (isAtLeastP) {
            Context context = (Context) wrapper.context;
            context.getClass();
            // On API 28 and later the connectivity service is required; getClass throws
            // NullPointerException if getSystemService returned null.
            Object connService = context.getSystemService("connectivity");
            connService.getClass();
            ConnectivityManager connManager = (ConnectivityManager) connService;
            ConnectivityProvider connProvider = new ConnectivityProvider(connManager);
            mutableProviders.add(connProvider);
        } else {
            // Below API 28 the secondary source must be non-null, and requireNonNull throws at
            // this point otherwise.
            SourceBase nonNullSecondary = (SourceBase) Objects.requireNonNull(secondary);
            ProviderAdapter wifiAdapter = new ProviderAdapter(nonNullSecondary, 2);
            ProviderAdapter abstractAdapter = new ProviderAdapter(secondary, 3);
            LegacyProvider legacyProvider = new LegacyProvider(secondary);
            FallbackProvider fallbackProvider = new FallbackProvider(secondary);

            List fallbackProviders = ListFactory.listOf(new AbstractFilterFlow[]{wifiAdapter, abstractAdapter, legacyProvider, fallbackProvider});
            mutableProviders.addAll((Collection) fallbackProviders);
        }

        this.providers = mutableProviders;
    }

    public ResultFactory combineMatching(Query query) {
        query.getClass();
        ArrayList matchingProviders = new ArrayList();
        
        ArrayList providersList = providers;
        for (Object item : providersList) {
            Provider provider = (Provider) item;
            boolean matches = provider.matches(query);
            if (matches) {
                matchingProviders.add(provider);
            }
        }

        ArrayList flowedProviders = new ArrayList(IterableSizes.capacityFor(matchingProviders, 10));
        for (Object item : matchingProviders) {
            Provider provider = (Provider) item;
            ResultFactory flow = provider.asFlow(query.key);
            flowedProviders.add(flow);
        }

        // The flows from asFlow are flattened into one collection and copied into the array given
        // to ResultBatch.
        Collection<ResultFactory> flattened = ByteConverters.flatten(flowedProviders);
        ResultFactory[] emptyArray = new ResultFactory[0];
        ResultFactory[] sources = flattened.toArray(emptyArray);

        ResultBatch batch = new ResultBatch(3, sources);
        ResultFactory wrapped = ResultFlows.wrap(batch);
        return wrapped;
    }

    @Override
    public Object get() {
        Object versionHint = Sentinel.VALUE;
        ArrayList providersList = providers;
        ProviderSupplier supplier = new ProviderSupplier(providersList);
        return supplier;
    }
}
