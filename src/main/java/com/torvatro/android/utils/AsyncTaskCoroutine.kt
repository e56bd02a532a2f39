/*
 * Runs doInBackground on the default background dispatcher, then passes its result to
 * onPostExecute on the main thread, in the style of AsyncTask.
 */
package com.torvatro.android.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AsyncTaskCoroutine<Params, Progress, Result> {

    fun execute(params: Params) {
        GlobalScope.launch(Dispatchers.Default) {
            val result = doInBackground(params)
            withContext(Dispatchers.Main) {
                onPostExecute(result)
            }
        }
    }

    /**
     * execute passes a single value, so the vararg array seen here holds exactly one element.
     */
    protected abstract fun doInBackground(vararg params: Params): Result
    protected open fun onPostExecute(result: Result) {}
}
