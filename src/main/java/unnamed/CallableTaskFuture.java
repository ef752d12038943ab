/*
 * Runs either a plain Callable or an AsyncCallable and passes its outcome to the delegate
 * BootTask. runCallable produces the result and setResult forwards it, while setException sends
 * failures to setFailure for both kinds. The constructor used fixes kind, and kind picks the cast
 * in each switch.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

public final class CallableTaskFuture extends AbstractTaskFuture {
  public final int kind;
  public final BootTask delegate;
  public final Object callable;

  public CallableTaskFuture(BootTask delegate, Callable callable) {
    kind = 1;
    this.delegate = delegate;
    // getClass forces a NullPointerException for a null Callable here; the AsyncCallable
    // constructor has no such check.
    callable.getClass();
    this.callable = callable;
  }

  public CallableTaskFuture(BootTask delegate, AsyncCallable callable) {
    kind = 0;
    this.delegate = delegate;
    this.callable = callable;
  }

  @Override
  public final void setException(Throwable error) {
    switch (kind) {
      case 0:
        delegate.setFailure(error);
        break;
      default:
        delegate.setFailure(error);
    }
  }

  @Override
  public final void setResult(Object result) {
    switch (kind) {
      case 0:
        // The async result is the future returned by runCallable, so the delegate takes on that
        // future's eventual outcome instead of storing the future object as its value.
        delegate.setFuture((ListenableFuture) result);
        break;
      default:
        delegate.setValue(result);
    }
  }

  @Override
  public final boolean isDone() {
    switch (kind) {
      case 0:
        return delegate.isDone();
      default:
        return delegate.isDone();
    }
  }

  @Override
  public final Object runCallable() throws Exception {
    switch (kind) {
      case 0:
        AsyncCallable asyncCallable = (AsyncCallable) callable;
        ListenableFuture call = asyncCallable.call();
        FutureValidator.checkResult(call, "AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", asyncCallable);
        return call;
      default:
        return ((Callable) callable).call();
    }
  }

  @Override
  public final String pendingToString() {
    switch (kind) {
      case 0:
        return ((AsyncCallable) callable).toString();
      default:
        return ((Callable) callable).toString();
    }
  }
}
