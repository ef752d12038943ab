/*
 * Callback that counts down a latch when success, failure, cancellation or completion is reported,
 * so a thread waiting on the latch wakes once the task settles, whichever way it ends.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class LatchCallback implements SuccessCallback, ExceptionCallback, CancelCallback, CompleteCallback {

    /**
     * With the no-argument constructor the count is 1, so the first callback releases waiters and
     * later ones change nothing.
     */
    public final CountDownLatch latch;

    public LatchCallback() {
        this.latch = new CountDownLatch(1);
    }

    @Override
    public void onCanceled() {
        this.latch.countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        this.latch.countDown();
    }

    @Override
    public void onSuccess(Object result) {
        this.latch.countDown();
    }

    @Override
    public void onComplete(TaskSource task) {
        this.latch.countDown();
    }

    /**
     * Lets several callbacks share one caller-supplied latch whose count the caller chooses.
     */
    public LatchCallback(CountDownLatch latch) {
        this.latch = latch;
    }
}
