/*
 * Keeps one process-wide link between the app and a Google Cast receiver. It follows session
 * events from CastSessionController, copies the live CastSession and CastDevice into two fields,
 * and registers six custom message channels on each newly connected session. Once connected,
 * callers push state to the receiver through those channels: mute, active and enabled flags,
 * answers to the receiver's prompts, and access-token renewals. loadMedia starts playback by
 * turning a ChromecastSessionDataModel into MediaInfo, with optional test-mode URL overrides and
 * Widevine licensing. Most senders read the stored session and do nothing while it is null, so
 * they depend on onApplicationConnected having run with no disconnect or release since.
 */
package com.torvatro.android.cast

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.torvatro.android.framework.events.EventBus
import com.torvatro.android.framework.events.InAppEvent
import com.torvatro.android.utils.TivoLogger
import com.torvatro.uimodels.model.chromecast.ChromecastSessionDataModel
import com.torvatro.uimodels.model.chromecast.ChromecastStreamingType
import com.torvatro.uimodels.model.AppModels
import com.torvatro.uimodels.model.watchvideo.WatchVideoDrmType
import com.torvatro.uimodels.utils.PreferenceKeys
import haxe.ds.StringMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.CastSessionController
import unnamed.CastStatusEvent
import unnamed.ChromecastMediaInfoBuilder
import unnamed.ConnectionChannel
import unnamed.DeviceInfoChannel
import unnamed.DiagnosticsChannel
import unnamed.MediaChannel
import unnamed.MessageChannel
import unnamed.ReceiverChannel
import unnamed.AnalyticsHelper
import java.io.IOException
import java.util.Base64

/**
 * The constructor is private, so the single instance comes only from getInstance in the companion
 * object.
 */
class CastManager private constructor(context: Context) {
    private val sessionManager = CastContext.getSharedInstance(context)
    /**
     * Fans session callbacks out to sessionListener below and to any listener callers add through
     * addListener.
     */
    private val sessionListeners = CastSessionController(context)
    /**
     * Only onApplicationConnected sets this field, so it stays null until then even when
     * castSession is already filled at construction.
     */
    private var castDevice: CastDevice? = null

    private val connectionChannel = ConnectionChannel()
    private val receiverChannel = ReceiverChannel()
    private val mediaChannel = MediaChannel()
    private val deviceInfoChannel = DeviceInfoChannel()
    /**
     * This channel is given a reference to this manager while the manager is still being
     * constructed.
     */
    private val messageChannel = MessageChannel(this)
    private val diagnosticsChannel = DiagnosticsChannel()

    /**
     * Observers read the latest receiver status here; setTrickPlayRestrictions is the only writer
     * shown.
     */
    val trickPlayRestrictions: MutableLiveData<CastStatusEvent> = MutableLiveData()

    /**
     * Picks up a session that is already running when the singleton is built. Channels are not
     * registered on it, and castDevice stays null, until the next onApplicationConnected.
     */
    private var castSession: CastSession? = sessionManager.sessionManager.currentCastSession

    private val sessionListener = object : CastSessionController.CastSessionListener() {
        override fun onApplicationConnected(session: CastSession) {
            TivoLogger.info(TAG, "onApplicationConnected $session")
            // The order matters: the session and device must be stored before sendDeviceInfo and
            // logEvent read them, and the channels must be registered before the mute and
            // device-info messages go out.
            castSession = session
            castDevice = session.castDevice
            setCommunicationChannels(session)

            AppModels.getChromeCastInfoModel().onCastConnected()

            // The receiver is told on every connect that the device is muted.
            setDeviceMuted(true)
            sendDeviceInfo()

            logEvent("connectedToCastDevice")
        }

        override fun onCastDeviceConnectionFailed(statusCode: Int) {
            TivoLogger.error(TAG, "onCastDeviceConnectionFailed")
            val properties = mapOf("errorCode" to CastStatusCodes.getStatusCodeString(statusCode))
            castSession = null
            castDevice = null

            AppModels.getChromeCastInfoModel().onCastDisconnected()

            // The fields were cleared above, so logEvent adds no device identity to this event.
            // Only the status-code string is sent.
            logEvent("connectionToCastDeviceFailed", properties)
        }

        override fun onCastDeviceConnectionSuspended() {
            TivoLogger.warn(TAG, "onCastDeviceConnectionSuspended")
            castSession = null
            castDevice = null

            AppModels.getChromeCastInfoModel().onCastDisconnected()

            logEvent("connectionToCastDeviceSuspended")
        }

        override fun onApplicationDisconnected(statusCode: Int) {
            TivoLogger.warn(TAG, "onApplicationDisconnected ")
            val properties = mapOf("errorCode" to CastStatusCodes.getStatusCodeString(statusCode))
            // Unlike the failure and suspension paths, this event is logged before the fields are
            // cleared, so it still carries the device's identity. The EventBus post below passes
            // the listener object itself as its source, not the manager.
            logEvent("disconnectedFromCastDevice", properties)
            castSession = null
            castDevice = null

            AppModels.getChromeCastInfoModel().onCastDisconnected()

            // Notify the app that the cast device was disconnected
            EventBus.postEvent(InAppEvent.EVENT_CAST_DEVICE_DISCONNECTED, this)
        }
    }

    init {
        // Kotlin runs property initializers and init blocks in textual order, so this block must
        // stay below sessionListener. If it moved above, null would be registered instead of the
        // listener.
        sessionListeners.addListener(sessionListener)
    }

    companion object {
        private const val TAG = "CastManager"
        private var instance: CastManager? = null

        /**
         * Creates a CastManager instance if it hasn't been created already and returns it, otherwise returns the CastManager instance that was previously created
         *
         * @param context used to create the instance
         * @return the CastManager instance
         */
        @JvmStatic
        fun getInstance(context: Context): CastManager {
            // Only the first call's context is used. Later calls return the existing instance and
            // ignore their argument.
            return instance ?: CastManager(context).also { instance = it }
        }

        /**
         * Returns the instance of the CastManager if it was previously created, otherwise it returns null
         */
        @JvmStatic
        fun getInstanceOrNull(): CastManager? {
            // Lets code that must not create the manager, such as code without a Context, reach it
            // only if it already exists.
            return instance
        }
    }

    /**
     * Each registration has its own try, so an IOException on one namespace is logged and the
     * remaining channels are still registered.
     */
    private fun setCommunicationChannels(session: CastSession) {
        try {
            session.setMessageReceivedCallbacks(connectionChannel.namespace, connectionChannel)
        } catch (e: IOException) {
            TivoLogger.exception(TAG, "setCommunicationChannel: exception while creating channel ", e)
        }

        try {
            session.setMessageReceivedCallbacks(receiverChannel.namespace, receiverChannel)
        } catch (e: IOException) {
            TivoLogger.exception(TAG, "setCommunicationChannel: exception while creating channel ", e)
        }

        try {
            session.setMessageReceivedCallbacks(mediaChannel.namespace, mediaChannel)
        } catch (e: IOException) {
            TivoLogger.exception(TAG, "setCommunicationChannel: exception while creating channel ", e)
        }

        try {
            session.setMessageReceivedCallbacks(deviceInfoChannel.namespace, deviceInfoChannel)
        } catch (e: IOException) {
            TivoLogger.exception(TAG, "setCommunicationChannel: exception while creating channel ", e)
        }

        try {
            session.setMessageReceivedCallbacks(messageChannel.namespace, messageChannel)
        } catch (e: IOException) {
            TivoLogger.exception(TAG, "setCommunicationChannel: exception while creating channel ", e)
        }

        try {
            session.setMessageReceivedCallbacks(diagnosticsChannel.namespace, diagnosticsChannel)
        } catch (e: IOException) {
            TivoLogger.exception(TAG, "setCommunicationChannel: exception while creating channel ", e)
        }

        // Initialize channels
        connectionChannel.connect(session)

        // These initialize steps run even if registration above failed. The device-info and
        // message channels are registered but get no initialize call here.
        receiverChannel.initialize(session)

        mediaChannel.initialize(session)

        diagnosticsChannel.initialize(session)
    }

    /**
     * Build MediaInfo for sending to cast service
     */
    private fun buildMediaInfo(sessionDataModel: ChromecastSessionDataModel, context: Context): MediaInfo {
        // Build a default MediaItem
        var uri = ""

        // If the override is turned on, grab the Urls we're overriding with
        var clientId = ""
        var drmKeyUrl = ""

        // Check if the test streaming mode overrides the Urls
        val sharedPrefrences = AppModels.getSharedPreferences()
        // In test streaming mode, the stream URL, client id and DRM key URL come from preferences.
        // Otherwise all three stay empty.
        if (sharedPrefrences.getBool(PreferenceKeys.ENABLE_CHROMECAST_TEST_STREAMING_MODE, false)) {
            uri = sharedPrefrences.getString(PreferenceKeys.TEST_CHROMECAST_STREAMING_URL, "")
            clientId = sharedPrefrences.getString(PreferenceKeys.TEST_CHROMECAST_VUID, "")
            drmKeyUrl = sharedPrefrences.getString(PreferenceKeys.TEST_CHROMECAST_KEY_STREAM_URL, "")
        }
        // The item is always tagged as HLS. Its URI is the test-mode override, or empty outside
        // test mode.
        var mediaItem = MediaItem.Builder().setUri(uri).setMimeType("application/x-mpegURL").build()

        // A preview asset gets its preview URL only when no test-mode URL was set. It also needs a
        // non-empty preview URL and session creation for previews turned off.
        if (sessionDataModel.isPreviewAsset) {
            // Preview URL
            if (uri.isEmpty()) {
                // Play the preview URL directly unless a session must be created for previews
                if (!sessionDataModel.previewUrl.isNullOrEmpty() && !sessionDataModel.enableSessionCreateForPreviews()) {
                    mediaItem = mediaItem.buildUpon().setUri(sessionDataModel.previewUrl).build()
                }
            }
        }
        // A missing DRM configuration is only logged. Loading continues, and drmKeyUrl keeps
        // whatever test-mode value it had.
        if (sessionDataModel.drmConfiguration == null) {
            TivoLogger.error(TAG, "buildMediaInfo: drmConfiguration found null")
        } else {
            // Use the configured DRM server URL unless it was overridden
            if (drmKeyUrl.isEmpty()) {
                // A test-mode key URL takes precedence; the configured mobile DRM server URL is
                // used only when no override was given.
                drmKeyUrl = sessionDataModel.drmConfiguration!!.mobileDrmServerUrl
            }
        }

        // Only a test-mode client id adds this parameter. For example, clientId "abc" is
        // Base64-encoded to "YWJj" and appended as deviceId=YWJj on the key URL.
        if (clientId.isNotEmpty()) {
            val drmClientData = Base64.getEncoder().encode(clientId.toByteArray()) // need API 26 for this
            val b = Uri.parse(drmKeyUrl).buildUpon().appendQueryParameter("deviceId", String(drmClientData))

            drmKeyUrl = b.build().toString()
        }
        // Check if we should set up the DRM entitlements
        if ((sessionDataModel.drmConfiguration?.mobileDrmServerType ?: null) == WatchVideoDrmType.WIDEVINE) {
            // For Widevine, the license URI is the final drmKeyUrl, including any deviceId
            // parameter added above.
            val builder = mediaItem.buildUpon().setDrmUuid(C.WIDEVINE_UUID).setDrmLicenseUri(drmKeyUrl)
            val licenseUrl = drmKeyUrl
            TivoLogger.info(TAG, "Server URL is $licenseUrl")
            return ChromecastMediaInfoBuilder.INSTANCE.buildMediaInfo(builder.build(), sessionDataModel, context)
        }
        // For any other DRM type, or no configuration at all, the item is sent without DRM fields.
        return ChromecastMediaInfoBuilder.INSTANCE.buildMediaInfo(mediaItem, sessionDataModel, context)
    }

    /**
     * @param eventName event to be logged in analytics
     */
    private fun logEvent(eventName: String, properties: Map<String, String>? = null) {
        // Builds the analytics properties in two passes. First come the four device fields, when a
        // device is known, then the caller's entries.
        val mapOfStringToString: StringMap<String> = StringMap<String>()
        castDevice?.let {
            mapOfStringToString.set("castDeviceId", it.deviceId)
            mapOfStringToString.set("castDeviceVersion", it.deviceVersion)
            mapOfStringToString.set("castModelName", it.modelName)
            mapOfStringToString.set("castFriendlyName", it.friendlyName)
        }
        // Caller entries are written last, so they replace a device field with the same key. For
        // example, passing castModelName would override the device's model name.
        properties?.let {
            for ((k, v) in it) {
                mapOfStringToString.set(k, v)
            }
        }
        AnalyticsHelper.logEvent(eventName, mapOfStringToString)
    }

    /**
     * Sends only when both a device and a session are stored; otherwise nothing is sent and no
     * error is raised.
     */
    private fun sendDeviceInfo() {
        castDevice?.let {
            val json = JSONObject()
            json.put("castDeviceId", it.deviceId)
            json.put("castDeviceVersion", it.deviceVersion)
            json.put("castModelName", it.modelName)
            json.put("castFriendlyName", it.friendlyName)
            castSession?.let { session ->
                deviceInfoChannel.sendDeviceInfo(session, json)
            }
        }
    }

    fun isCastSessionConnected(): Boolean {
        // A null session counts as not connected. After release this returns false even if the
        // Cast SDK still holds a live session.
        if (castSession?.isConnected == true) {
            return true
        }

        return false
    }

    /**
     * Forgets the session and device mirrored here, as after a session that failed to start or
     * resume; the next connect fills them again.
     */
    fun release() {
        // Channel callbacks stay registered on the old session; only the stored references are
        // cleared.
        TivoLogger.debug(TAG, "release")
        castSession = null
        castDevice = null
    }

    fun setTrickPlayRestrictions(trickPlayRestriction: CastStatusEvent) {
        TivoLogger.debug(TAG, "setTrickPlayRestrictions: ${trickPlayRestriction}")
        // Setting LiveData.value must happen on the main thread, so callers of this method have to
        // be on it.
        this.trickPlayRestrictions.value = trickPlayRestriction
    }

    /**
     * Listeners added here get the same session callbacks as sessionListener, through the shared
     * controller.
     */
    fun addListener(listener: CastSessionController.CastSessionListener) {
        sessionListeners.addListener(listener)
    }

    fun removeListener(listener: CastSessionController.CastSessionListener) {
        sessionListeners.removeListener(listener)
    }

    /**
     * Answers the receiver's long-pause prompt: true resumes playback on the receiver, false lets
     * it stop.
     */
    fun setResumePlaying(resume: Boolean) {
        castSession?.let {
            receiverChannel.sendResumePlaying(it, resume)
        }
    }

    /**
     * Answers the receiver's continue-watching prompt: true keeps the cast session playing, false
     * lets the receiver end it.
     */
    fun setCastSessionAction(continueWatching: Boolean) {
        castSession?.let {
            receiverChannel.sendContinueWatching(it, continueWatching)
        }
    }

    fun setDeviceActive(active: Boolean) {
        castSession?.let {
            deviceInfoChannel.setDeviceActive(it, active)
        }
    }

    fun setDeviceEnabled(enabled: Boolean) {
        castSession?.let {
            deviceInfoChannel.setDeviceEnabled(it, enabled)
        }
    }

    fun setDeviceMuted(muted: Boolean) {
        castSession?.let {
            deviceInfoChannel.setDeviceMuted(it, muted)
        }
    }

    /**
     * End the user's current cast session, if we're currently connected.
     */
    fun endCurrentCastSession() {
        // Runs on the main thread, where Cast framework calls are made. The connected check reads
        // the stored session, not the SDK's current one.
        CoroutineScope(Dispatchers.Main).launch {
            if (isCastSessionConnected()) {
                TivoLogger.debug(TAG, "endCurrentCastSession: ")
                // Passing true also stops the receiver application, not just this sender's
                // connection.
                sessionManager.sessionManager.endCurrentSession(true)
            } else {
                TivoLogger.debug(TAG, "endCurrentCastSession: no active cast session")
            }
        }
    }

    fun renewAccessToken(apiName: Array<String>) {
        CoroutineScope(Dispatchers.Main).launch {
            // Reads the SDK's current session directly instead of the stored field, so token
            // messages still go out before onApplicationConnected or after release.
            val castSession: CastSession? = sessionManager.sessionManager.currentCastSession
            castSession?.let {
                connectionChannel.renewAccessToken(it, apiName)
            }
        }
    }

    fun sendAccessTokenRefreshFailure(apiName: Array<String>) {
        CoroutineScope(Dispatchers.Main).launch {
            val castSession: CastSession? = sessionManager.sessionManager.currentCastSession
            castSession?.let {
                connectionChannel.sendAccessTokenRefreshFailure(it, apiName)
            }
        }
    }

    /**
     * Loads the media described by the session data model on the cast receiver.
     *
     * @param sessionDataModel the data of the media to be cast
     */
    fun loadMedia(sessionDataModel: ChromecastSessionDataModel, context: Context) {
        // Loading is silently skipped when no session is stored or the session has no
        // RemoteMediaClient.
        castSession?.let {
            TivoLogger.debug(TAG,"bookmarkPosition: ${sessionDataModel.bookmarkPosition}")

            val remoteMediaClient: RemoteMediaClient? = it.remoteMediaClient
            if (remoteMediaClient == null) {
                return
            }
            // bookmarkPosition >= 0 - regular bookmark / resume playback point
            // bookmarkPosition = Int.MAX_VALUE for IP linear streams
            val bookmarkPosition = when {
                // For example, a bookmark of 5000 is used as-is. A bookmark of -1 becomes
                // Int.MAX_VALUE for IP_LINEAR streams and 0 for any other type.
                sessionDataModel.bookmarkPosition >=0 -> sessionDataModel.bookmarkPosition
                sessionDataModel.chromecastStreamingType == ChromecastStreamingType.IP_LINEAR -> Int.MAX_VALUE
                else -> 0
            }

            // Playback starts automatically at the chosen position, widened to Long for the Cast
            // load options.
            val options = MediaLoadOptions.Builder()
                .setAutoplay(true)
                .setPlayPosition(bookmarkPosition.toLong())
                .build()
            remoteMediaClient.load(buildMediaInfo(sessionDataModel, context), options)
        }
    }
}
