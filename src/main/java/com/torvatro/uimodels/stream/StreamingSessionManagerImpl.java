package com.torvatro.uimodels.stream;

import com.torvatro.core.trio.Asset;
import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

import unnamed.AbstractSessionModel;
import unnamed.SodiLiveTvTivoSessionModel;
import unnamed.SodiRecordingTivoSessionModel;
import unnamed.SodiVodTivoSessionModel;

/**
 * The streaming session manager over the process's session registry. Session models made for
 * the watch actions get an id the video screen finds them by; the flow listener is told the id.
 */
public class StreamingSessionManagerImpl implements StreamingSessionManager {

    @Override
    public int getActiveSessionCount() {
        return StreamingSessionRegistry.getInstance().size();
    }

    @Override
    public StreamingSessionModel getStreamingSessionModelBySessionId(int sessionId) {
        return AbstractSessionModel.findBySessionId(sessionId);
    }

    /**
     * A session model for content a watch action plays: a live TV session for a Channel, a
     * recording session for a CloudRecording, a VOD session for an Offer (or its preview). The
     * model gets the flow listener and is registered; null for other content.
     *
     * asset is the offer's transport asset (a preview plays from its URL), isPreview and
     * playFromBeginning may be null (false);
     * options is unused; bookmarkedOffer is the offer whose bookmark a preview keeps.
     */
    public static StreamingSessionModel getStreamingSessionModel(TrioObject content, Asset asset, ContentViewModel contentViewModel, StreamingFlowListener listener,
            Boolean isPreview, Boolean playFromBeginning, Object options, Offer bookmarkedOffer) {
        AbstractSessionModel model;
        if (content instanceof Channel) {
            model = new SodiLiveTvTivoSessionModel((Channel) content);
            ((SodiLiveTvTivoSessionModel) model).setContentViewModel(contentViewModel);
        } else if (content instanceof CloudRecording) {
            model = new SodiRecordingTivoSessionModel((CloudRecording) content);
        } else if (content instanceof Offer) {
            SodiVodTivoSessionModel vod = new SodiVodTivoSessionModel((Offer) content, asset == null, false);
            if (Boolean.TRUE.equals(isPreview)) {
                vod.setPreviewAsset(asset);
            }
            model = vod;
        } else {
            return null;
        }
        if (listener != null) {
            model.setStreamingFlowListener(listener);
        }
        int id = model.registerSession();
        if (listener != null) {
            listener.onSetStreamingSessionId(id);
        }
        return model;
    }
}
