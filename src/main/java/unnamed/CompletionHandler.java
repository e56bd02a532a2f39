package unnamed;

import com.torvatro.core.util.Result;

/**
 * Receives the outcome of an asynchronous core operation; CompleteRunFunction hands it over on
 * the core thread.
 */
public interface CompletionHandler
{
    void runComplete(Result result);
}
