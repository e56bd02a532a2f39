/*
 * Routes RxJava schedulers through two optional static hooks. createComputationScheduler passes
 * its factory to singleSchedulerHook if set, otherwise calls the factory directly; applySingleHook
 * passes a scheduler through computationSchedulerHook if set, otherwise returns it unchanged. Both
 * reject a null argument, and createComputationScheduler also rejects a null scheduler from either
 * path.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerHooks {
   private static volatile Function<Scheduler, Scheduler> computationSchedulerHook;
   private static volatile Function<Callable<Scheduler>, Scheduler> singleSchedulerHook;

   /**
    * Any throwable from the hook, checked or not, is rethrown via Exceptions.propagate, so callers
    * need no throws clause.
    */
   static <T, R> R applyHook(Function<T, R> f, T param) {
      try {
         return f.apply(param);
      } catch (Throwable e) {
         throw io.reactivex.rxjava3.exceptions.Exceptions.propagate(e);
      }
   }

   static Scheduler applyCallableHook(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> deflt) {
      Scheduler scheduler = applyHook(f, deflt);
      Objects.requireNonNull(scheduler, "Scheduler Callable returned null");
      return scheduler;
   }

   static Scheduler callSchedulerFactory(Callable<Scheduler> call) {
      try {
         Scheduler scheduler = call.call();
         if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
         }
         return scheduler;
      } catch (Throwable e) {
         throw io.reactivex.rxjava3.exceptions.Exceptions.propagate(e);
      }
   }

   public static Scheduler createComputationScheduler(Callable<Scheduler> threadFactory) {
      Objects.requireNonNull(threadFactory, "scheduler == null");
      // Reading the volatile field once means a concurrent change cannot make the null check and
      // the call see different hooks.
      Function<Callable<Scheduler>, Scheduler> f = singleSchedulerHook;
      return f == null ? callSchedulerFactory(threadFactory) : applyCallableHook(f, threadFactory);
   }

   public static Scheduler applySingleHook(Scheduler scheduler) {
      Objects.requireNonNull(scheduler, "scheduler == null");
      Function<Scheduler, Scheduler> f = computationSchedulerHook;
      return f == null ? scheduler : applyHook(f, scheduler);
   }
}
