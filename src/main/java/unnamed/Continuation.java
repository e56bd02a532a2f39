package unnamed;

import org.json.JSONException;

/** Produces a follow-up PendingMessage from a result. */
public interface Continuation<TResult, TContinuationResult> {
  /**
   * Returns the PendingMessage that continues from the given result.
   *
   * @param result  input result.
   * @return the follow-up PendingMessage.
   */
  com.google.android.gms.tasks.Task<TContinuationResult> continueWith(TResult result) throws JSONException;
}
