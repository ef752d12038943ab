/*
 * Builds one of two components from a dependency container, choosing by the kind number fixed at
 * construction. The stored key is used to look up the Executor for kind 0 and is handed on
 * unchanged otherwise.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.concurrent.Executor;

public final class ComponentFactory implements InstanceFactory {
    public final int kind;
    public final QualifiedKey executor;

    public ComponentFactory(QualifiedKey qualifiedKey, int i) {
        this.kind = i;
        this.executor = qualifiedKey;
    }

    @Override // unnamed.InstanceFactory
    public final Object create(Wrapper wrapper) {
        int i = this.kind;
        QualifiedKey executor = this.executor;
        switch (i) {
            case 0:
                // Kind 0 takes the Context, the ConfigSource key, every MultiModeHelper and an
                // OptionalDependency provider from the container.
                return new ContextExecutorComponent((Context) wrapper.get(Context.class), ((ConfigSource) wrapper.get(ConfigSource.class)).getKey(), wrapper.getAll(MultiModeHelper.class), wrapper.getProvider(OptionalDependency.class), (Executor) wrapper.getByKey(executor));
            default:
                // Every kind other than 0 ends up here.
                return FirebaseMessagingRegistrar.a(executor, wrapper);
        }
    }
}
