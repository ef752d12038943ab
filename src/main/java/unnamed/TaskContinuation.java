/*
 * Implements several future-chain steps in one class, with kind choosing the behavior and first
 * and second holding that step's arguments, whose types must match kind or a ClassCastException
 * follows. Kind 0 submits a service call, kind 1 builds a read-then-batch chain that reuses kind
 * 3, kind 2 writes the input to a file and records a pending result, and other kinds run a wrapped
 * function with a trace span installed.
 */
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Steps of a future chain; {@link #kind} selects the step. */
public final class TaskContinuation implements AsyncFunction {
  /**
   * Values 0 to 3 select specific steps; any other value takes the tracing branch, which toString
   * reports for kind 4.
   */
  public final int kind;
  public final Object first;
  public final Object second;

  public TaskContinuation(
      int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final ListenableFuture apply(Object input) throws IOException {
    switch (kind) {
      case 0: {
        ServiceComponents components = (ServiceComponents) this.first;
        ServiceRequest request = (ServiceRequest) this.second;
        return ((TaskExecutor) components.tertiary.get()).submit(new ServiceCall(components, request));
      }
      case 1: {
        List iterable = (List) this.first;
        ServiceHolder holder = (ServiceHolder) input;
        int size = iterable.size();
        ArrayList arrayList = new ArrayList(size);
        Iterator it = iterable.iterator();
        // Only an empty list proceeds; any element makes the call throw whatever
        // SharedHelpers.unexpectedElement returns.
        if (it.hasNext()) {
          throw SharedHelpers.unexpectedElement(it);
        }
        TaskContinuation collectStep = TaskPropagation.propagate(new BatchStep(
                this, arrayList, size));
        InlineExecutor directExecutor = InlineExecutor.INSTANCE;
        // The chain runs in order: read the store, chain collectStep onto the service chain
        // through a kind-3 step, map the result with ResultMapper, then finish with the second
        // BatchStep.
        return FutureUtils.transformAsync(FutureUtils.transform(FutureUtils.transformAsync(FutureUtils.wrap(holder.service.store.read()),
                TaskPropagation.propagate(new TaskContinuation(3, holder, collectStep)), directExecutor), new ResultMapper(), directExecutor), TaskPropagation.propagate(
                new BatchStep(this, size, arrayList)), directExecutor);
      }
      case 2: {
        EventBuilder eventBuilder = (EventBuilder) this.first;
        PendingResult pendingResult = (PendingResult) this.second;
        // pseudoId must already hold a completed future of the file's Uri.
        Uri uri = (Uri) FutureUtils.getDone((ListenableFuture) eventBuilder.pseudoId);
        eventBuilder.writeFile(uri, input);
        // The pending result is stored under the autoMetadata lock after the write, so readers
        // that take the same lock see it.
        synchronized (eventBuilder.autoMetadata) {
          eventBuilder.pendingFuture = pendingResult;
        }
        return FutureUtils.immediate(input);
      }
      case 3:
        return ((ServiceHolder) this.first).service.chain.transformAsync((TaskContinuation) this.second, InlineExecutor.INSTANCE);
      default: {
        TraceSpan span = (TraceSpan) this.first;
        TraceState traceState = Tracing.currentState();
        // swap installs span and returns the previous span, which finally restores even when apply
        // throws.
        TraceSpan previous = Tracing.swap(traceState, span);
        AsyncFunction function = (AsyncFunction) this.second;
        try {
          ListenableFuture propagate = function.apply(input);
          // A null result is rejected so later chain steps always receive a future.
          if (propagate == null) {
            throw new IllegalStateException("AsyncFunction should return a ListenableFuture instead of null.");
          }
          return propagate;
        } catch (Throwable throwable) {
          // The error is annotated and then rethrown unchanged.
          TraceErrors.annotate(throwable);
          throw throwable;
        } finally {
          Tracing.swap(traceState, previous);
        }
      }
    }
  }

  @Override
  public String toString() {
    switch (kind) {
      case 4: {
        AsyncFunction function = (AsyncFunction) this.second;
        // The extra 14 characters cover "propagating=[" (13) plus "]" (1).
        int length = function.toString().length();
        return new StringBuilder(length + 14).append("propagating=[").append(function).append("]")
                .toString();
      }
      default:
        // Every other kind falls back to Object.toString.
        return super.toString();
    }
  }
}
