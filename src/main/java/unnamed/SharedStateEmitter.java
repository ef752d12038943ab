/*
 * Stores each collected SessionConfigs value into a shared AtomicReference and exposes that
 * reference as a flow. Two instances are equal when their flows are equal, so equality and hashing
 * follow SharedStateFlow rather than identity.
 */
package unnamed;

import kotlin.Unit;

import java.util.concurrent.atomic.AtomicReference;

public final class SharedStateEmitter implements StateCollector, FlowAdapter {
   public final AtomicReference key;

   public SharedStateEmitter(AtomicReference key) {
      this.key = key;
   }

   @Override
   public final FlowSource asFlow() {
      return new SharedStateFlow(this.key);
   }

   @Override
   public final Object invoke(Object source, ResumeCallback target) {
      // The cast rejects any other value type with ClassCastException; storing does not suspend,
      // so Unit is returned at once.
      this.key.set((SessionConfigs)source);
      return Unit.INSTANCE;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof StateCollector && other instanceof FlowAdapter) {
         return this.asFlow().equals(((FlowAdapter)other).asFlow());
      } 
         return false;
   }

   @Override
   public final int hashCode() {
      return this.asFlow().hashCode();
   }
}
