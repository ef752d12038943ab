/*
 * Runs coroutine blocks on the shared scheduler from SchedulerHolder, passing true as the second
 * flag; plain and yielding dispatch differ only in the third flag.
 */
package unnamed;

public final class IoDispatcher extends TaskDispatcher {
   public static final IoDispatcher INSTANCE;

   static {
      IoDispatcher dispatcher = new IoDispatcher();
      INSTANCE = dispatcher;
   }

   @Override
   public final void dispatch(ExecutionContext context, Runnable block) {
      SchedulerHolder.INSTANCE.scheduler.dispatchTask(block, true, false);
   }

   @Override
   public final void dispatchYield(ExecutionContext context, Runnable block) {
      SchedulerHolder.INSTANCE.scheduler.dispatchTask(block, true, true);
   }

   @Override
   public final TaskDispatcher limitedParallelism(int parallelism) {
      StreamUtils.checkParallelism(parallelism);
      // A limit of at least the scheduler's maximum returns this dispatcher itself; smaller limits
      // get a restricted view from the superclass.
      return parallelism >= SchedulerConfig.maxParallelism?this:super.limitedParallelism(parallelism);
   }

   @Override
   public final String toString() {
      return "Dispatchers.IO";
   }
}
