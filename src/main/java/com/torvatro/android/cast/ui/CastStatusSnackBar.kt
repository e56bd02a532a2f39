/*
 * Shows Material snackbars that track a cast connection: "connecting" with a Cancel action,
 * "connected" with a Disconnect action, and a failure message that carries the error code.
 * Callbacks from the cast session listener drive showSnackbar, which dismisses the previous
 * snackbar it tracked before showing a new one. Cancel does not stop the connection directly. It
 * sets a flag, and when the application then connects, the session is ended instead of being
 * announced. Ending a session runs on a main-thread coroutine after a 200 ms delay.
 */
package com.torvatro.android.cast.ui

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.eastlink.tivostream.R
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.material.snackbar.Snackbar
import com.torvatro.android.screens.videoplayer.VideoPlayerActivity
import com.torvatro.android.utils.Analytics2
import com.torvatro.android.utils.TivoLogger
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CastSessionController

class CastStatusSnackBar(
  private val activity: Activity
): CastSessionController.CastSessionListener() {

  private val logTag = "CastStatusSnackBar"
  /**
   * Resolved once at construction, and sessionManager below is taken from it, so every later
   * end-session call goes through this shared context.
   */
  private val castContext = CastContext.getSharedInstance(activity)
  private val sessionManager: SessionManager = castContext.sessionManager
  /**
   * Set only by the Cancel action. It is read and cleared in onApplicationConnected and cleared on
   * connection failure, so a cancel affects only the attempt that was in progress.
   */
  private var sessionStartCanceled = false
  /**
   * Held weakly so this listener does not keep a dismissed snackbar and its views alive. It is
   * used only to dismiss the last snackbar before a new one is shown.
   */
  private var snackBarRef: WeakReference<Snackbar>? = null

  private fun endCurrentCastSession() {
    // The coroutine runs on a fresh main-thread scope that is not tied to the activity's
    // lifecycle. After 200 ms it ends the session with stopCasting set to true, which also stops
    // playback on the receiver.
    CoroutineScope(Dispatchers.Main).launch {
      delay(200)
      TivoLogger.log(logTag, "endCurrentCastSession")
      Analytics2.logEvent("cast_disconnecting_time")
      sessionManager.endCurrentSession(true)
    }
  }

  private fun handleDisconnectAction(view: View) {
    TivoLogger.log(logTag, "onSessionStarted: action disconnect session")
    endCurrentCastSession()
  }

  /**
   * Only records the cancel. The session keeps connecting, and onApplicationConnected ends it once
   * the connection completes.
   */
  private fun handleCancelAction(view: View) {
    sessionStartCanceled = true
    TivoLogger.log(logTag, "onSessionStarting: action cancel session")
  }

  private fun handleConnectionFailedAction(view: View) {
    TivoLogger.log(logTag, "onCastDeviceConnectionFailed: showing error toast")
  }

  private fun styleSnackbar(snackbar: Snackbar) {
    snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.ACCENT))

    val snackbarView = snackbar.view
    // The !! throws if the snackbar layout has no view with this id.
    val snackbarText = snackbarView.findViewById<TextView>(R.id.snackbar_text)!!

    snackbarText.setTextColor(ContextCompat.getColor(activity, R.color.ACCENT)) // Set the text color
  }

  private fun showSnackbar(
    message: String,
    actionMessage: String,
    duration: Int = Snackbar.LENGTH_SHORT,
    ellipsize: Boolean = true,
    listener: View.OnClickListener
  ) {
    // Only the most recent snackbar is tracked, so dismissing it first keeps at most one status
    // snackbar from this class on screen.
    snackBarRef?.get()?.dismiss()
    val rootView = activity.findViewById<View>(android.R.id.content)!!

    val snackbar = Snackbar.make(rootView, message, duration)
      .setAction(actionMessage, listener)
    styleSnackbar(snackbar)

    // In portrait the snackbar keeps its default full-width layout, and only landscape gets the
    // centering margins.
    val isLandscape =  activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    if (isLandscape) {
      val snackbarView = snackbar.view
      // This cast requires the snackbar view's params to be FrameLayout.LayoutParams. Any other
      // type throws ClassCastException.
      val snackbarParams = snackbarView.layoutParams as FrameLayout.LayoutParams

      // Set left and right margins to center the Snackbar
      val widthMargin: Int
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = activity.windowManager.currentWindowMetrics
        // Example: a window 2400 px wide gives 600 px margins on each side, so the snackbar spans
        // the middle 1200 px.
        widthMargin = windowMetrics.bounds.width() / 4
      } else {
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        widthMargin = displayMetrics.widthPixels / 4
      }
      // setMargins takes raw pixels, so 24 is pixels, not dp. Inside the video player the snackbar
      // sits flush with the bottom.
      val bottomMargin = if (activity is VideoPlayerActivity) 0 else 24

      snackbarParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
      snackbarParams.setMargins(
        widthMargin,
        0,
        widthMargin,
        bottomMargin
      )
      snackbarView.layoutParams = snackbarParams
      snackbarView.requestLayout()
    }

    // Keeps the message on one line and fades its right edge rather than adding an ellipsis,
    // because the ellipsize mode is null. The failure message passes false so it can wrap.
    if (ellipsize) {
      val snackbarText = snackbar.view
        .findViewById<TextView>(R.id.snackbar_text)!!
      snackbarText.setHorizontalFadingEdgeEnabled(true)
      snackbarText.setSingleLine(true)
      snackbarText.setFadingEdgeLength(activity.resources.getDimensionPixelSize(R.dimen.fading_edge_length))
      snackbarText.setEllipsize(null)
    }
    snackbar.show()
    // Stored after show so the next call can dismiss this snackbar.
    snackBarRef = WeakReference(snackbar)
  }

  override fun onApplicationConnected(castSession: CastSession) {
    TivoLogger.log(logTag, "onApplicationConnected $castSession")
    val device: CastDevice? = castSession.castDevice
    // With no device the callback does nothing, and a pending cancel flag stays set.
    if (device != null) {
      // The user pressed Cancel while connecting, so the now-connected session is ended and no
      // "connected" snackbar is shown.
      if (sessionStartCanceled) {
        TivoLogger.log(logTag, "onSessionStarted session was canceled, it will end")
        endCurrentCastSession()
      } else {
        // Display connected toast
        val toastMessage = activity.getString(R.string.CONNECTED_TO_DEVICE, device.friendlyName)
        val disconnectMessage = activity.getString(R.string.cast_disconnect)
        showSnackbar(toastMessage, disconnectMessage,
          listener = { view -> handleDisconnectAction(view) })
      }
      // Cleared after either branch so the next connection starts without a pending cancel.
      sessionStartCanceled = false
    }
  }

  override fun onApplicationConnecting(castSession: CastSession){
    TivoLogger.log(logTag, "onApplicationConnecting $castSession")
    val device: CastDevice? = castSession.castDevice
    if (device != null) {
      TivoLogger.log(
        logTag, "onSessionStarting: DeviceId: ${device.deviceId}, " +
          "FriendlyName: ${device.friendlyName}, " +
          "ModelName: ${device.modelName}"
      )
      val toastMessage = activity.getString(R.string.CONNECTING_TO_DEVICE, device.friendlyName)
      val cancelMessage = activity.getString(R.string.CANCEL)
      showSnackbar(toastMessage, cancelMessage,
        listener = { view -> handleCancelAction(view) })
    }
  }

  override fun onCastDeviceConnectionFailed(errorCode: Int) {
    TivoLogger.log(logTag, "onCastDeviceConnectionFailed")
    // Drops any cancel pressed during the failed attempt so it cannot end a later successful
    // connection.
    sessionStartCanceled = false
    val message = activity.getString(R.string.CONNECTED_TO_DEVICE_FAILED, errorCode.toString())

    // Display error toast
    showSnackbar(message, "", Snackbar.LENGTH_LONG, ellipsize = false,
      listener = { view -> handleConnectionFailedAction(view) })
  }

  /**
   * Only logs. No snackbar is shown on disconnect.
   */
  override fun onApplicationDisconnected(errorCode: Int) {
    TivoLogger.log(logTag, "onApplicationDisconnected with error $errorCode")
  }

}
