/*
 * Receives cast playback failure messages as JSON strings and turns each one into either an
 * access-token renewal or an error dialog for the user. handleError reads the "playbackFailure"
 * object. A message with error code 200001 queues its API name, and the first queued name
 * registers sign-in and renewal listeners and asks the sign-in manager to renew the token. When
 * the renewal ends, the whole queue is sent to the cast manager as renewed or as failed. Other
 * messages marked critical are mapped to a stream error and shown in a dialog once the current
 * activity is resumed. State kept across calls includes the pending queue, the last critical code
 * and session id shown in dialog details, and the dialog or job that blocks further popups.
 */
package unnamed

import android.content.DialogInterface.OnClickListener
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.eastlink.tivostream.R
import com.torvatro.android.TivoApplication
import com.torvatro.android.cast.CastManager
import com.torvatro.android.screens.ScreenNavigator
import com.torvatro.android.utils.DialogFactory
import com.torvatro.android.utils.TivoLogger
import com.torvatro.android.widget.ProgressDialogFragment
import com.torvatro.android.widget.SoundClickListener
import com.torvatro.android.widget.TivoMediaPlayer
import com.torvatro.shim.stream.StreamErrorEnum
import com.torvatro.uimodels.model.AppModels
import com.torvatro.uimodels.model.setup.RenewAccessTokenListener
import com.torvatro.uimodels.model.setup.SetupStateProvider
import com.torvatro.uimodels.model.setup.SignInListener
import com.torvatro.uimodels.model.setup.SignInResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * All queue and dialog state lives in the instance, so the single-renewal and single-dialog rules
 * hold only across messages passed to the same instance.
 */
class CastErrorHandler {

    companion object {
        private const val TAG = "CastErrorHandler"
    }

    /**
     * These are non-null only while a renewal runs. removeSignInListeners unregisters both and
     * sets them to null, so a finished renewal leaves no callbacks on the sign-in manager.
     */
    private var signInListener: SignInListener? = null
    private var renewListener: RenewAccessTokenListener? = null

    /**
     * Holds the API names from renewal errors that wait on the current renewal. Duplicates are
     * kept because add is unconditional. The list is sent to the cast manager and emptied when the
     * token becomes available or sign-in fails.
     */
    private val pendingErrors = arrayListOf<String>()
    /**
     * Written only by parseStreamError, and only for critical messages. buildErrorDetails reads
     * it, so every dialog shows the code of the last critical stream error, and it stays 0 until
     * one arrives.
     */
    private var tivoErrorCode = 0
    /**
     * Set together with the error code for critical messages and shown in the dialog details. It
     * stays empty until the first critical error is parsed.
     */
    private var sessionId = ""
    /**
     * Holds the dialog returned by DialogFactory. showErrorPopup checks whether it is visible, and
     * the button listeners clear it.
     */
    private var errorDialogFragment: DialogFragment? = null
    /**
     * Holds the job of the last scheduled dialog. While that job is still active because the
     * activity has not resumed, showErrorPopup drops new errors.
     */
    private var errorDialogJob: Job? = null
    /**
     * Recomputed from every non-blank message, renewal errors included, and read later by
     * signInFailed. The value used there therefore belongs to the latest message, not necessarily
     * to the one that started the renewal.
     */
    private var critical = false

    /**
     * Text that is not valid JSON fails every parse: critical becomes false, the renewal check
     * returns false, and parseStreamError returns null, so the message only produces log lines.
     */
    fun handleError(message: String) {
        TivoLogger.info(TAG, "handleError message received: $message")
        if (message.isBlank()) {
            TivoLogger.error(TAG, "No error data to process. Returning...")
            return
        }
        critical = isCriticalError(message)

        // Example: {"playbackFailure":{"tivoErrorCode":200001,"API":"x"}} queues "x" and starts a
        // renewal if the queue was empty. Any other code goes to the stream-error branch.
        if (isAccessTokenRenewalError(message)) {
            TivoLogger.info(TAG, "handleError entered into access token renewal error")
            val parsedApiName = parseApiError(message)
            parsedApiName?.let {
                pendingErrors.add(it)
            }
            // Only the first queued name starts a renewal; names arriving while it runs are queued
            // and resent together when it ends. A message with no API name adds nothing and starts
            // no renewal. Without a current activity the queue is cleared, so a later error starts one.
            if (parsedApiName != null && pendingErrors.size == 1) {
                val activity = TivoApplication.getCurrentActivity() as? FragmentActivity
                if (activity == null) {
                    pendingErrors.clear()
                    return
                }
                startAccessTokenRenewal(activity)
            } else {
                TivoLogger.error(TAG, "Access token renew is in progress " + pendingErrors.joinToString(", "))
            }
        } else {
            TivoLogger.info(TAG, "handleError entered into non access token renewal errors")
            // A null result, for example for a non-critical or unparsable message, means no dialog
            // is shown.
            val streamError = parseStreamError(message)
            streamError?.let { error ->
                showErrorPopup(error)
            }
        }
    }

    /**
     * Registers listeners whose callbacks close over the activity and the local progress-dialog
     * state, then triggers the renewal. onAccessTokenAvailable and signInFailed each end the
     * renewal the same way: they unregister the listeners, dismiss the progress dialog and flush
     * pendingErrors to the cast manager.
     */
    private fun startAccessTokenRenewal(activity: FragmentActivity) {
        val signInManager = AppModels.getSignInManager()
        // These locals are shared by the callback that shows the dialog and by
        // dismissProgressDialog, and each renewal gets its own pair.
        var progressDialog: ProgressDialogFragment? = null
        var progressJob: Job? = null

        // Cancels the pending progress job, or dismisses the progress dialog once it is shown
        fun dismissProgressDialog() {
            val currentProgressJob = progressJob
            // An unfinished job means the dialog was never shown, so cancelling the job is enough.
            // Otherwise the dialog is dismissed once the activity is resumed, and only if it is
            // still added. If the renewal ended before any started callback, progressJob and
            // progressDialog are both null and nothing happens.
            if (currentProgressJob != null && !currentProgressJob.isCompleted) {
                TivoLogger.info(TAG, "dismissProgressDialog: cancel the job for progress dialog")
                currentProgressJob.cancel()
            } else {
                activity.lifecycleScope.launchWhenResumed {
                    TivoLogger.info(TAG, "dismissProgressDialog:")
                    val errorProgress = progressDialog
                    if (errorProgress != null && errorProgress.isAdded) {
                        errorProgress.dismiss()
                    }
                }
            }
        }

        renewListener = object : RenewAccessTokenListener {
            override fun onAccessTokenRenewalStarted() {
                TivoLogger.info(TAG, "onAccessTokenRenewalStarted: ")
                // Showing is deferred until the activity is resumed. The job is kept so
                // dismissProgressDialog can cancel it if the renewal ends first.
                progressJob = activity.lifecycleScope.launchWhenResumed {
                    TivoLogger.info(TAG, "onAccessTokenRenewalStarted: show progress dialog")
                    progressDialog = ProgressDialogFragment.newInstance(
                        0,
                        R.string.LOGIN_IN_RECONNECTING,
                        0,
                        false,
                        false
                    )
                    progressDialog!!.show(
                        activity.supportFragmentManager, "CAST_RECONNECTING"
                    )
                }
            }

            override fun onAccessTokenAvailable() {
                TivoLogger.info(TAG, "onAccessTokenAvailable: ")
                // Listeners are removed first, so later callbacks from the sign-in manager cannot
                // reach this finished renewal.
                removeSignInListeners(signInManager)
                dismissProgressDialog()
                // Renew the failed calls
                val applicationContext = activity.applicationContext
                // The queue is copied before it is cleared, so the cast manager gets every name
                // queued so far, including names that arrived during the renewal.
                val errorList = pendingErrors.toTypedArray()
                CastManager.getInstance(applicationContext).renewAccessToken(errorList)
                // Clearing lets the next renewal error start a new renewal, because handleError
                // starts one only when the queue size is exactly 1.
                pendingErrors.clear()
            }
        }
        // Only signInFailed and onGetIsUiListener have bodies; the other callbacks are left empty.
        signInListener = object : SignInListener {
            override fun onReconnectingSuccessful(p0: Boolean) {
                // not used
            }

            override fun noDvrFound() {
                //not used
            }

            override fun onLostNetwork() {
                // not used
            }

            override fun signInLanSuccessful(p0: SignInResult?) {
                // not used
            }

            override fun signInFailed(result: SignInResult?) {
                TivoLogger.info(TAG, "signInFailed: show error dialog")
                removeSignInListeners(signInManager)
                dismissProgressDialog()
                // The auth error dialog appears only when the latest message was critical, but the
                // failure is reported to the cast manager in every case.
                if (critical) {
                    showAuthError()
                }
                val applicationContext = activity.applicationContext
                val errorList = pendingErrors.toTypedArray()
                CastManager.getInstance(applicationContext).sendAccessTokenRefreshFailure(errorList)
                pendingErrors.clear()
            }

            override fun signInWanSuccessful(p0: SignInResult?) {
                // not used
            }

            override fun signInServerSuccessful(p0: SignInResult?) {
                // not used
            }

            override fun onSignInBackOffFailed(p0: SignInResult?) {
                // not used
            }

            override fun signOutDone() {
                // not used
            }

            override fun onSignInAttemptStarted() {
                // not used
            }

            override fun onSignInBackOffAttemptStarted() {
                // not used
            }

            override fun onAirplaneMode() {
                // not used
            }

            override fun onSignInCanceled() {
                // not used
            }

            override fun onGetIsUiListener(): Boolean {
                return true
            }

            override fun onSignOutFailed() {
                // not used
            }

            override fun onNetworkChanged() {
                // not used
            }
        }
        // Both listeners are registered before renewAccessToken is called, so callbacks fired
        // during that call reach them.
        signInListener?.let { signInManager.addSignInListener(it) }
        renewListener?.let {
            signInManager.addRenewAccessTokenListener(it)
        }
        signInManager.renewAccessToken()
    }

    /**
     * A second call does nothing, because both fields are null after the first.
     */
    private fun removeSignInListeners(signInManager: SetupStateProvider) {
        renewListener?.let {
            signInManager.removeRenewAccessTokenListener(it)
        }
        signInListener?.let {
            signInManager.removeSignInListener(it)
        }
        renewListener = null
        signInListener = null
    }

    /**
     * Returns the "API" string from playbackFailure. It returns null when the key is missing, when
     * there is no playbackFailure object, or when the text is not JSON. Parse failures are logged,
     * not thrown.
     */
    private fun parseApiError(message: String): String? {
        try {
            val errorMessage = JSONObject(message)
            val errorObject = errorMessage.getJSONObject("playbackFailure")
            if (errorObject.has("API")) {
                return errorObject.getString("API")
            }
        } catch (ex: Exception) {
            TivoLogger.error(TAG, "Unable to parse received error: message: $message")
        }
        return null
    }

    /**
     * Returns a stream error only when isCritical is true, and it also stores the error code and
     * session id for the dialog details. A missing sessionId throws after the code is already
     * stored, so null is returned while the error code field keeps the new code.
     */
    private fun parseStreamError(message: String): StreamErrorEnum? {
        try {
            val errorMessage = JSONObject(message)
            val errorObject = errorMessage.getJSONObject("playbackFailure")
            if (errorObject.has("isCritical")) {
                val isCritical = errorObject.getBoolean("isCritical")
                if (isCritical) {
                    tivoErrorCode = errorObject.getInt("tivoErrorCode")
                    sessionId = errorObject.getString("sessionId")
                    TivoLogger.info(TAG, "Critical error showing user error message. error code: $tivoErrorCode")
                    return CastErrorCodeMapper.toStreamError(tivoErrorCode)
                }
            }
        } catch (ex: Exception) {
            TivoLogger.error(TAG, "Unable to parse received error: message: $message")
        }
        return null
    }

    /**
     * Any parse failure, a missing code included, counts as not a renewal error, so that message
     * goes to the stream-error path.
     */
    private fun isAccessTokenRenewalError(message: String): Boolean {
        try {
            val errorMessage = JSONObject(message)
            val errorObject = errorMessage.getJSONObject("playbackFailure")
            val tivoErrorCode = errorObject.getInt("tivoErrorCode")
            return tivoErrorCode == 200001
        } catch (ex: Exception) {
            TivoLogger.error(TAG, "Unable to parse received error: message: $message")
            return false
        }
    }

    /**
     * A missing isCritical key and unparsable text both give false.
     */
    private fun isCriticalError(message: String): Boolean {
        try {
            val errorMessage = JSONObject(message)
            val errorObject = errorMessage.getJSONObject("playbackFailure")
            if (errorObject.has("isCritical")) {
                return errorObject.getBoolean("isCritical")
            }
        } catch (ex: Exception) {
            TivoLogger.error(TAG, "Unable to parse received error: message: $message")
            return false
        }
        return false
    }

    /**
     * Chooses the title and message resources for each stream error. Several errors share one text
     * pair, and any error not listed falls to the else branch with a generic text.
     */
    private fun showErrorPopup(streamErrorEnum: StreamErrorEnum) {
        // While a dialog is still tracked as shown, or waits for the activity to resume, new errors
        // are dropped. The button listeners reset the field to null so the next error can show.
        val isFragmentVisible =
            (errorDialogFragment?.isVisible ?: false) || (errorDialogJob?.isActive == true)
        if (isFragmentVisible) {
            TivoLogger.error(TAG, "showErrorPopup: already showing an error which user has not handled yet, don't show error")
            return
        }

        val activity = TivoApplication.getCurrentActivity() as? FragmentActivity
        if (activity == null) {
            TivoLogger.error(
                TAG,
                "showErrorPopup: No activity found can't show error message"
            )
            return
        }

        when (streamErrorEnum) {
            StreamErrorEnum.IP_LINEAR_NOT_AUTHORIZED -> {
                showStreamingErrorDialog(
                    activity,
                    R.string.STREAM_ERROR_NOT_PERMITTED_DEVICE_TITLE,
                    R.string.PROBLEM_STREAMING_SHOW_DESCRIPTION,
                    R.string.OK
                )
            }
            // These three authentication errors get a sign-in dialog instead of an OK dialog.
            StreamErrorEnum.IP_LINEAR_NOT_AUTHENTICATED,
            StreamErrorEnum.IP_LINEAR_NOT_REGISTERED,
            StreamErrorEnum.IP_LINEAR_AUTHENTICATION_EXPIRED -> {
                showLoginRequiredDialog(activity)
            }
            StreamErrorEnum.TOO_MANY_SESSIONS_FOR_ACCOUNT -> {
                showStreamingErrorDialog(
                    activity,
                    R.string.STREAM_ERROR_NOT_PERMITTED_DEVICE_TITLE,
                    R.string.STREAMING_NOT_PERMITTED_MAX_LIMIT_REACHED_TITLE,
                    R.string.OK
                )
            }
            StreamErrorEnum.TOO_MANY_SESSIONS_FOR_RESOURCE -> {
                showStreamingErrorDialog(
                    activity,
                    R.string.STREAMING_NOT_ALLOWED_ALERT_TITLE,
                    R.string.STREAMING_NOT_PERMITTED_MAX_LIMIT_PER_CHANNEL_REACHED_MSG,
                    R.string.OK
                )
            }
            StreamErrorEnum.UNKNOWN_ERROR -> {
                showStreamingErrorDialog(
                    activity,
                    R.string.CANNOT_STREAM_TITLE,
                    R.string.PROBLEM_STREAMING_SHOW_DESCRIPTION,
                    R.string.OK
                )
            }
            StreamErrorEnum.IP_LINEAR_NOT_AUTHORIZED_OUT_OF_REGION,
            StreamErrorEnum.IP_LINEAR_UNKNOWN_LOCATION -> {
                showStreamingErrorDialog(
                    activity,
                    R.string.STREAM_ERROR_NOT_PERMITTED_DEVICE_TITLE,
                    R.string.STREAM_NOT_AUTHORIZED_OUT_OF_REGION_MSG,
                    R.string.OK
                )
            }

            StreamErrorEnum.IP_LINEAR_NOT_AUTHORIZED_OOH -> {
                showStreamingErrorDialog(
                    activity,
                    R.string.STREAM_ERROR_NOT_PERMITTED_DEVICE_TITLE,
                    R.string.STREAM_ERROR_NOT_PERMITTED_BLOCKED_LIVETV_OOH_MSG,
                    R.string.OK
                )
            }

            StreamErrorEnum.STREAMING_SESSION_NOT_FOUND,
            StreamErrorEnum.SESSION_INTERNAL_ERROR,
            StreamErrorEnum.SESSION_BAD_ARGUMENT -> {
                showStreamingErrorDialog(
                    activity,
                    R.string.CANNOT_STREAM_TITLE,
                    R.string.PROBLEM_STREAMING_SHOW_DESCRIPTION,
                    R.string.OK
                )
            }

            StreamErrorEnum.STREAMING_NOT_PERMITTED_BY_DEVICE_TYPE -> {
                showStreamingErrorDialog(
                    activity,
                    R.string.STREAM_ERROR_NOT_PERMITTED_DEVICE_TITLE,
                    R.string.STREAMING_NOT_PERMITTED_DESCRIPTION,
                    R.string.OK
                )

            }
            else -> {
                showStreamingErrorDialog(
                    activity,
                    R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE,
                    R.string.UNABLE_TO_STREAM_REQUESTED_CONTENT,
                    R.string.OK
                )
            }
        }
    }

    /**
     * The dialog is built only once the activity is resumed. The job is stored so showErrorPopup
     * treats the pending dialog as already showing.
     */
    private fun showLoginRequiredDialog(activity: FragmentActivity) {
        errorDialogJob = activity.lifecycleScope.launchWhenResumed {
            val title = activity.getString(R.string.STREAMING_NOT_PERMITTED_PROBLEM_TITLE)
            val message = activity.getString(R.string.CAST_STREAMING_NOT_PERMITTED_LOGIN_REQUIRED)
            TivoLogger.info(
                TAG,
                "showLoginRequiredDialog: Title: $title Description: $message"
            )
            // The click clears the dialog field and then opens the sign-in screen.
            val loginRequiredErrorListener =
                SoundClickListener(
                    activity,
                    OnClickListener { _, _ ->
                        errorDialogFragment = null
                        TivoLogger.info(TAG, "showLoginRequiredDialog: do login")
                        ScreenNavigator.launchSignIn(activity, true, true)
                    },
                    TivoMediaPlayer.Sound.PAGE_DOWN
                )
            val errorDetails = buildErrorDetails(activity)
            // The details come from buildErrorDetails. The final false is the value
            // showStreamingErrorDialog computes for a dialog that has a button.
            errorDialogFragment = DialogFactory.showAlertDialog(
                activity,
                "CAST_LOGIN_ERROR_DIALOG",
                title,
                message,
                errorDetails,
                activity.getString(R.string.SIGN_IN),
                null,
                loginRequiredErrorListener,
                null,
                null,
                null,
                false
            )
        }
    }

    /**
     * buttonId may be null: then there is no button text and no listener, and the dialog is
     * requested as custom. Every call shown passes R.string.OK.
     */
    private fun showStreamingErrorDialog(
        activity: FragmentActivity,
        titleId: Int,
        messageId: Int,
        buttonId: Int?
    ) {
        errorDialogJob = activity.lifecycleScope.launchWhenResumed {
            val title = activity.getString(titleId)
            val message = activity.getString(messageId)
            TivoLogger.info(
                TAG,
                "showStreamingErrorDialog: Title: $title Message: $message"
            )
            // With a null buttonId, both the text and the listener stay null, so no handler clears
            // errorDialogFragment.
            val buttonString = buttonId?.let { activity.getString(it) }
            val errorListener = buttonId?.let {
                SoundClickListener(
                    activity,
                    OnClickListener { _, _ ->
                        errorDialogFragment = null
                        TivoLogger.info(TAG, "showStreamingErrorDialog: dismiss error dialog")
                    },
                    TivoMediaPlayer.Sound.PAGE_DOWN
                )
            }
            val isCustomDialog = buttonId == null
            val errorDetails = buildErrorDetails(activity)
            errorDialogFragment = DialogFactory.showAlertDialog(
                activity,
                "CAST_STREAMING_ERROR_DIALOG",
                title,
                message,
                errorDetails,
                buttonString,
                null,
                errorListener,
                null,
                null,
                null,
                isCustomDialog
            )
        }
    }

    /**
     * Example: with a stored code 5 and session "abc", the result is the reference label, a space
     * and 5, then a newline, the playback label, a space and abc. Before any critical error it
     * shows 0 and an empty id.
     */
    private fun buildErrorDetails(activity: FragmentActivity): String {
            val referenceId = activity.getString(R.string.REFERENCE_ID)
            val playbackId = activity.getString(R.string.PLAYBACK_ID)
            return "$referenceId $tivoErrorCode\n$playbackId $sessionId"
    }

    /**
     * Runs after a failed sign-in when the latest message was critical. It calls
     * showStreamingErrorDialog directly, not showErrorPopup, so the check that drops errors while
     * a dialog is shown does not apply here.
     */
    private fun showAuthError() {
        TivoLogger.info(TAG, "showAuthError")
        CoroutineScope(Dispatchers.IO).launch {
            // waiting for 500ms before showing the error alert
            delay(500)
            // The activity is looked up after the delay, so the dialog goes to whichever activity
            // is current then. If there is none, no dialog appears.
            val activity = TivoApplication.getCurrentActivity() as? FragmentActivity ?: return@launch
            // The dialog function schedules its own resumed-state job, which replaces
            // errorDialogJob.
            activity.lifecycleScope.launchWhenResumed {
                TivoLogger.info(TAG, "showAuthError: onResumed")
                showStreamingErrorDialog(
                    activity,
                    R.string.STREAM_ERROR_NOT_PERMITTED_DEVICE_TITLE,
                    R.string.PROBLEM_STREAMING_SHOW_DESCRIPTION,
                    R.string.OK
                )
            }
        }
    }
}
