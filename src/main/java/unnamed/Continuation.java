package unnamed;

import org.json.JSONException;

/** Produces a follow-up Task from a result. */
public interface Continuation<TResult, TContinuationResult> {
  /**
   * Returns the Task that continues from the given result.
   *
   * @param result  input result.
   * @return the follow-up Task.
   */
  com.google.android.gms.tasks.Task<TContinuationResult> continueWith(TResult result) throws JSONException;
}
