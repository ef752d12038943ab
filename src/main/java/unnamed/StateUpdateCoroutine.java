/*
 * Suspend lambda over a SessionState with two behaviours chosen by label. Label 0 returns the
 * state with its second field set to Clock.now(). Any other label reconciles the stored entries
 * with the owner's ParameterCatalog, resets or normalizes them, and saves mapped details in the
 * background on reset or staleness. invoke builds a fresh instance through create, which copies
 * the state argument into value, then runs invokeSuspend on it.
 */
package unnamed;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Map;

public final class StateUpdateCoroutine
        extends CountedValue
        implements ErrorReporter {
    /**
     * The SessionState argument, set by create and read by invokeSuspend.
     */
    public Object value;
    public final int label;
    public final SessionStateHolder owner;

    public StateUpdateCoroutine(SessionStateHolder owner, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        int i = this.label;
        SessionStateHolder store = this.owner;
        switch (i) {
            case 0:
                StateUpdateCoroutine store2 = new StateUpdateCoroutine(store, continuation, 0);
                store2.value = obj;
                return store2;
            default:
                StateUpdateCoroutine store1 = new StateUpdateCoroutine(store, continuation, 1);
                store1.value = obj;
                return store1;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.label;
        Unit z = Unit.INSTANCE;
        SessionState sessionState = (SessionState) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // Both labels go the same way here; the difference lives in invokeSuspend.
                return ((StateUpdateCoroutine) create(continuation, sessionState)).invokeSuspend(z);
            default:
                return ((StateUpdateCoroutine) create(continuation, sessionState)).invokeSuspend(z);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.label;
        SessionStateHolder store = this.owner;
        switch (i) {
            case 0:
                MathUtils2.throwOnFailure(obj);
                SessionState current = (SessionState) this.value;
                // Copy mask 5 sets bits 0 and 2, keeping the first and third fields of current, so
                // only the second becomes Clock.now().
                return SessionState.copy(current, null, Clock.now(), null, 5);
            default:
                MathUtils2.throwOnFailure(obj);
                SessionState state = (SessionState) this.value;
                ParameterCatalog catalog = store.catalog;
                boolean stale = store.shouldReset(state);
                Map c = state.entries;
                // Reset unless some stored entry still matches its catalog entry.
                boolean reset;
                // Example: a stored key whose version matches its catalog entry breaks out with
                // reset false; if no stored key matches, or no catalog key is stored, the loop
                // ends and reset becomes true.
                matched: {
                    if (c != null) {
                        reset = false;
                        // Once a reset has been done on this catalog, the matching is skipped and
                        // the entries are kept.
                        if (!catalog.resetDone) {
                            ArrayList arrayListImpl = DefaultSettings.toList(catalog.entries);
                            ArrayList<Pair2> arrayListImpl2 = new ArrayList<>();
                            for (Object obj2 : arrayListImpl) {
                                CatalogEntry group = (CatalogEntry) obj2;
                                StoredParameter entity = (StoredParameter) c.get(group.key);
                                Pair2 pair;
                                if (entity != null) {
                                    pair = new Pair2(group, entity);
                                } else {
                                    pair = null;
                                }
                                if (pair != null) {
                                    arrayListImpl2.add(pair);
                                }
                            }
                            for (Pair2 pair : arrayListImpl2) {
                                CatalogEntry group3 = (CatalogEntry) pair.first;
                                StoredParameter entity2 = (StoredParameter) pair.second;
                                boolean sameKey = Intrinsics.areEqual(catalog.currentKey(), group3.key);
                                int version = group3.version;
                                // The catalog's current key must also match on value, while other
                                // keys only need the same version.
                                if (sameKey ? version == entity2.version && Intrinsics.areEqual((String) catalog.currentValue.getValue(), entity2.value) : version == entity2.version) {
                                    break matched;
                                }
                            }
                            reset = true;
                        }
                    } else {
                        // No stored entries at all forces a reset.
                        reset = true;
                    }
                }
                boolean normalize = store.shouldNormalize(state);
                if (reset) {
                    // A reset rebuilds the entries from an empty map through normalize.
                    c = catalog.normalize(EmptyMap.INSTANCE);
                } else if (normalize) {
                    c = catalog.normalize(c);
                }
                SessionDetails sessionDetails = null;
                // Details survive only without a reset; on reset the mapper receives null.
                if (!reset) {
                    sessionDetails = state.details;
                }
                if (stale || reset) {
                    SessionDetails n = store.detailsMapper.map(sessionDetails);
                    SessionRepository repository = store.repository;
                    // The save runs in a coroutine launched on a scope obtained from the
                    // repository context, so this returns without waiting for it.
                    StateMachine.launch$default(ChallengeDialogs.scope(repository.context), null, null, new SaveDetailsTask(repository, n, null), 3);
                    // Marks the catalog so later runs skip the version check and keep stored
                    // entries.
                    catalog.resetDone = true;
                    // The new state starts with the mapped details, null for the middle field, and
                    // the entries chosen above.
                    state = new SessionState(n, null, c);
                } else {
                    if (normalize) {
                        // Copy mask 3 keeps the first two fields and replaces only the entries.
                        state = SessionState.copy(state, null, null, catalog.normalize(c), 3);
                    }
                }
                return state;
        }
    }
}
