package unnamed;

import java.util.concurrent.Executor;

/** Executor that runs each task in the thread invoking {@link #execute execute}. */
final class DirectExecutor implements Executor {

  @Override
  public final void execute(Runnable command) {
    // Runs synchronously, so exceptions reach the caller of execute.
    command.run();
  }

}
