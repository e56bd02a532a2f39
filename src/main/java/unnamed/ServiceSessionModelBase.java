package unnamed;

import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.TrioError;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.shim.net.StreamingDeviceTypes;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.model.Device2;

import haxe.root.Array;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A session (recording or VOD) whose URL the service's session manager gives: creating the
 * session sends a streamingSessionCreate request for the recording (recordingId) or the offer
 * (offerId) of this body, and the streaming URLs of its answer (uri) are the session's. A preview
 * whose asset carries its URL (asset field 48) plays from that URL without a request. The service's
 * refusal (an error) ends the session with the recording's or the offer's not-found error, or
 * with noSessionError when the content names nothing to ask for.
 */
public abstract class ServiceSessionModelBase extends SessionCreateProcessor {
    /** streamingSessionCreate.bodyId, .recordingId, .offerId, .deviceType; the answer's uri. */
    private static final int FIELD_BODY_ID = 80;
    private static final int FIELD_RECORDING_ID = 197;
    private static final int FIELD_OFFER_ID = 342;
    private static final int FIELD_DEVICE_TYPE = 67;
    private static final int FIELD_URI = 2023;
    /** asset.url */
    private static final int FIELD_ASSET_URL = 48;

    protected final TrioObject mContent;
    private final StreamErrorEnum mNoSessionError;
    /** The preview asset the session plays from, or null. */
    protected TrioObject mPreviewAsset;

    protected ServiceSessionModelBase(String tag, TrioObject content, StreamErrorEnum noSessionError) {
        super(tag);
        this.mContent = content;
        this.mNoSessionError = noSessionError;
    }

    /** Plays the preview from the asset's URL (field 48) instead of asking for a session. */
    public void setPreviewAsset(TrioObject asset) {
        this.mPreviewAsset = asset;
    }

    @Override
    protected void requestStreamingUrls() {
        if (this.previewUrl() != null) {
            super.requestStreamingUrls();
            return;
        }
        TrioObject request = this.createSessionRequest();
        if (request == null) {
            this.onStreamingUrlsResolved(null, this.mNoSessionError);
            return;
        }
        this.sendSessionCreateRequest(request);
    }

    /** The session-create request for the content of this session, or null when it names none. */
    protected TrioObject createSessionRequest() {
        Object id = this.mContent instanceof CloudRecording ? this.mContent.getField(FIELD_RECORDING_ID)
                : this.mContent instanceof Offer ? this.mContent.getField(FIELD_OFFER_ID) : null;
        if (id == null) {
            return null;
        }
        TrioObject request = TrioObject.createByType("streamingSessionCreate");
        request.setField(this.mContent instanceof CloudRecording ? FIELD_RECORDING_ID : FIELD_OFFER_ID, id);
        Device2 device = currentDevice();
        if (device != null && device.getBodyId() != null) {
            request.setField(FIELD_BODY_ID, new com.torvatro.core.trio.Id(device.getBodyId()));
        }
        request.setField(FIELD_DEVICE_TYPE, StreamingDeviceTypes.getStreamingDeviceTypeForUi());
        return request;
    }

    private String previewUrl() {
        Object url = this.mPreviewAsset == null ? null : this.mPreviewAsset.getField(FIELD_ASSET_URL);
        return url == null ? null : String.valueOf(url);
    }

    /** A preview plays from its asset's URL; other sessions have their URLs from the service. */
    @Override
    protected List<String> resolveStreamingUrls(StreamErrorEnum[] sessionError) {
        String url = this.previewUrl();
        if (url == null) {
            sessionError[0] = this.mNoSessionError;
            return null;
        }
        return Collections.singletonList(url);
    }

    @Override
    protected void onSessionCreated(QueryRequest response) {
        List<String> urls = new ArrayList<>();
        Object uris = response instanceof TrioObject ? ((TrioObject) response).getField(FIELD_URI) : null;
        if (uris instanceof Array) {
            Array<?> list = (Array<?>) uris;
            for (int i = 0; i < list.length; i++) {
                if (list.__get(i) != null) {
                    urls.add(String.valueOf(list.__get(i)));
                }
            }
        }
        this.onStreamingUrlsResolved(urls, StreamErrorEnum.FAILED_TO_CREATE_SESSION);
    }

    @Override
    protected void onSessionCreateFailed(QueryRequest errorResponse) {
        Object code = errorResponse instanceof TrioError ? ((TrioError) errorResponse).get_code() : null;
        StreamErrorEnum error = code != ErrorCode.OBJECT_NOT_FOUND ? StreamErrorEnum.FAILED_TO_CREATE_SESSION
                : this.mContent instanceof CloudRecording ? StreamErrorEnum.SESSION_RECORDING_NOT_FOUND : StreamErrorEnum.STREAMING_SESSION_NOT_FOUND;
        this.onStreamingUrlsResolved(null, error);
    }

    @Override
    public void destroy() {
        this.cancelSessionCreateRequest();
        super.destroy();
    }
}
