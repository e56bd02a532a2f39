package com.torvatro.uimodels.model.watchvideo;
import com.torvatro.core.trio.AlternateAudioSettings;
import com.torvatro.core.trio.AnalogCaptionSource;
import com.torvatro.core.trio.AnalogCaptionSourceUtils;
import com.torvatro.core.trio.ClosedCaptionSettings;
import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.CloudRecordingList;
import com.torvatro.core.trio.DigitalCaptionSource;
import com.torvatro.core.trio.DigitalCaptionSourceUtils;
import com.torvatro.core.trio.Offer;
import com.torvatro.core.trio.OfferList;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.util.LogLevel;
import com.torvatro.shared.common.VideoPlayResult;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.stream.AudioTrackLanguage;
import com.torvatro.uimodels.stream.PlayLiveTVState;
import com.torvatro.uimodels.stream.TextServiceType;
import com.torvatro.uimodels.stream.TextTrackClosedCaptioningService;
import com.torvatro.uimodels.stream.StreamingAnalyticsModel;
import com.torvatro.uimodels.stream.WatchContentLogger;
import com.torvatro.uimodels.tracker.TivoTrackerSessionEndReason;
import haxe.lang.Function;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.List;
import haxe.root.Std;
import haxe.root.Type;

import unnamed.QueryRequest;
import unnamed.StreamingSession;
import unnamed.StreamingSession2;

public class VideoPlayerModelImpl
    extends com.torvatro.uimodels.model.watchvideo.BasePlaybackModel
    implements com.torvatro.uimodels.model.businessrules.BusinessRuleHandler
    , com.torvatro.uimodels.PlaybackModelListener
    , com.torvatro.uimodels.stream.StreamingFlowListener
    , com.torvatro.uimodels.model.watchvideo.VideoPlayerModel
{
    
    @Override
    public void onAuthenticationErrorOccured() {
    }
    
    
    public com.torvatro.uimodels.model.watchvideo.TrickplayRestrictions getTrickplayRestrictions() {
        return mRestrictions;
    }
    
    
    public com.torvatro.uimodels.model.watchvideo.VideoPlaybackModel getVideoPlaybackModel() {
        return com.torvatro.uimodels.model.AssetSubtitleFactory.getVideoPlaybackModel();
    }
    
    
    public com.torvatro.uimodels.model.watchvideo.VideoPlaybackModelImpl getVideoPlaybackModelImpl() {
        com.torvatro.uimodels.model.watchvideo.VideoPlaybackModel videoModel = getVideoPlaybackModel();
        if (videoModel instanceof com.torvatro.uimodels.model.watchvideo.VideoPlaybackModelImpl) {
            return (com.torvatro.uimodels.model.watchvideo.VideoPlaybackModelImpl) videoModel;
        }
        return null;
    }
    
    
    @Override
    public StreamingAnalyticsModel getWatchContentLogger() {
        return getWatchContentLoggerImpl();
    }
    
    
    public WatchContentLogger getWatchContentLoggerImpl() {
        return mAnalyticsLogger != null
        ? mAnalyticsLogger.getWatchContentLogger()
        : null;
    }
    
    
    /**
     * Returns true only when the session is of variant 0, playback has already started and that
     * session has not yet had its create response. Every other variant, or no session at all,
     * gives false.
     */
    public boolean keepSessionOpenUntilSessionCreateResponse() {
        if (mStreamingSession != null) {
            StreamingSession2 streamingSession = mStreamingSession;
            switch(streamingSession.index) {
                case 0:
                {
                    StreamingSession session = ((StreamingSession)(streamingSession.params[0]));
                    // A missing session object counts as already responded, so it can never keep
                    // the session open.
                    boolean sessionCreateResponded = session != null
                    ? session.hasSessionCreateResponded()
                    : true;
                    // The level check comes before the message is concatenated, so the string is
                    // only built when level 1 output is enabled.
                    if (gDebugEnv.INTERNAL_checkLevel(1)) {
                        ((Function)(gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "keepSessionOpenUntilSessionCreateResponse() called.sessionCreateResponded=" + Std.string(sessionCreateResponded));
                    }
                    if (mIsSessionPlaybackStarted && ! ((sessionCreateResponded)) ) {
                        if (gDebugEnv.INTERNAL_checkLevel(1)) {
                            ((Function)(gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "keepSessionOpenUntilSessionCreateResponse() true");
                        }
                        return true;
                    }
                    break;
                }
                
                
                default:
                {
                    break;
                }
                
            }
            
        }
        
        if (gDebugEnv.INTERNAL_checkLevel(1)) {
            ((Function)(gDebugEnv.INTERNAL_printVarArgs) ).__hx_invoke1_o(0.0, "keepSessionOpenUntilSessionCreateResponse() false");
        }
        return false;
    }
    
    
    /**
     * Only variants 2, 3 and 4 carry a preview flag. Any other variant, or no streaming session,
     * reads as not a preview.
     */
    @Override
    public boolean isVodPreview() {
        if (mStreamingSession != null) {
            StreamingSession2 session = mStreamingSession;
            // the preview flag sits at the same position for every VOD session kind
            switch(session.index) {
                case 2:
                {
                    return haxe.lang.Runtime.toBool(session.params[3]);
                }
                
                
                case 3:
                {
                    return haxe.lang.Runtime.toBool(session.params[3]);
                }
                
                
                case 4:
                {
                    return haxe.lang.Runtime.toBool(session.params[3]);
                }
                
                
                default:
                {
                    break;
                }
                
            }
            
        }
        
        return false;
    }
    
    
    @Override
    public boolean isBuffering() {
        return mIsBuffering;
    }
    
    
    @Override
    public boolean isStreamingSession() {
        return mStreamingSession != null;
    }
    
    
    /**
     * Tries the two languages from the settings in order, and the first one that both maps to a
     * known AudioLanguage and has a matching available stream wins. The query is destroyed on
     * every path, either on the early return or at the end.
     */
    public void handleAlternateAudioSettingsResponse(com.torvatro.core.querypatterns.IQueryQuestionAnswer query) {
        if (! ((query.get_isError()) )) {
            if (query.get_response() instanceof AlternateAudioSettings) {
                TrioObject alternateAudioSettings = (AlternateAudioSettings) query.get_response();
                Object firstLangValue = alternateAudioSettings.mFields.get(743);
                String firstLang = firstLangValue == null ? null : haxe.lang.Runtime.toString(firstLangValue);
                Object secondLangValue = alternateAudioSettings.mFields.get(744);
                String secondLang = secondLangValue == null ? null : haxe.lang.Runtime.toString(secondLangValue);
                // Both slots are kept even when null. A null entry leaves audioStreamCriteria null
                // and is skipped by the check below.
                Array availLang = new Array<>(new String[]{firstLang, secondLang});
                com.torvatro.platform.video.AudioStream audioStream = null;
                int langIndex = 0;
                while (langIndex < availLang.length) {
                    String lang2 = (String) availLang.__get(langIndex);
                    // The index is advanced before the body runs, so the continue below cannot
                    // loop on the same entry.
                    ++langIndex;
                    com.torvatro.platform.video.AudioLanguage audioStreamCriteria = null;
                    if (lang2 != null) {
                        switch(haxe.lang.Runtime.toString(lang2)) {
                            case "ara":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.ARABIC;
                                break;
                            }
                            
                            
                            case "cat":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.CATALAN;
                                break;
                            }
                            
                            
                            case "cym":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.WELSH;
                                break;
                            }
                            
                            
                            case "dan":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.DANISH;
                                break;
                            }
                            
                            
                            case "deu":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.GERMAN;
                                break;
                            }
                            
                            
                            case "eng":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.ENGLISH;
                                break;
                            }
                            
                            
                            case "est":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.ESTONIAN;
                                break;
                            }
                            
                            
                            case "eus":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.BASQUE;
                                break;
                            }
                            
                            
                            case "fin":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.FINNISH;
                                break;
                            }
                            
                            
                            case "fre":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.FRENCH;
                                break;
                            }
                            
                            
                            case "gla":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.SCOTTISH_GAELIC;
                                break;
                            }
                            
                            
                            case "glg":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.GALICIAN;
                                break;
                            }
                            
                            
                            case "hin":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.HINDI;
                                break;
                            }
                            
                            
                            case "ita":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.ITALIAN;
                                break;
                            }
                            
                            
                            case "jpn":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.JAPANESE;
                                break;
                            }
                            
                            
                            case "kor":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.KOREAN;
                                break;
                            }
                            
                            
                            case "mao":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.MAORI;
                                break;
                            }
                            
                            
                            case "mul":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.MULTIPLE;
                                break;
                            }
                            
                            
                            case "nar":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.NAR;
                                break;
                            }
                            
                            
                            case "nor":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.NORWEGIAN;
                                break;
                            }
                            
                            
                            case "per":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.PERSIAN;
                                break;
                            }
                            
                            
                            case "por":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.PORTUGUESE;
                                break;
                            }
                            
                            
                            case "qaa":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.QAA;
                                break;
                            }
                            
                            
                            case "qab":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.QAB;
                                break;
                            }
                            
                            
                            case "rus":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.RUSSIAN;
                                break;
                            }
                            
                            
                            case "spa":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.SPANISH;
                                break;
                            }
                            
                            
                            case "swe":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.SWEDISH;
                                break;
                            }
                            
                            
                            case "tur":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.TURKISH;
                                break;
                            }
                            
                            
                            case "urd":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.URDU;
                                break;
                            }
                            
                            
                            case "zho":
                            {
                                audioStreamCriteria = com.torvatro.platform.video.AudioLanguage.CHINESE;
                                break;
                            }
                            
                            
                            // An unrecognised code is only logged. The loop then moves on to the
                            // next language.
                            default:
                            {
                                audioStreamCriteria = null;
                                // The runtime class name is cut after its last dot, e.g.
                                // "com.torvatro.uimodels.model.watchvideo.VideoPlayerModelImpl"
                                // becomes "VideoPlayerModelImpl". A name without a dot gives -1 +
                                // 1 = 0 and is kept whole.
                                String className = Type.getClassName(Type.getClass(this));
                                String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                                com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, shortClassName, "Lang \"" + lang2 + "\" not mapped");
                                break;
                            }
                            
                        }
                        
                    }
                    
                    if (audioStreamCriteria == null) {
                        continue;
                    }
                    
                    // For Spanish the dedicated predicate is tried first. If it finds nothing,
                    // audioStream stays null and the generic language match below runs as a
                    // fallback.
                    if (audioStreamCriteria == com.torvatro.platform.video.AudioLanguage.SPANISH) {
                        Array<com.torvatro.platform.video.AudioStream> availableStreams = mPlayer.get_state().get_availableAudioStreams();
                        com.torvatro.uimodels.model.watchvideo.SpanishAudioStreamPredicate spanishPredicate = com.torvatro.uimodels.model.watchvideo.SpanishAudioStreamPredicate.instance;
                        // The predicate is created lazily and cached in the shared static
                        // instance, so later calls reuse it.
                        if (spanishPredicate == null) {
                            spanishPredicate = new com.torvatro.uimodels.model.watchvideo.SpanishAudioStreamPredicate();
                            com.torvatro.uimodels.model.watchvideo.SpanishAudioStreamPredicate.instance = spanishPredicate;
                        }
                        audioStream = ((com.torvatro.platform.video.AudioStream) (Lambda.find(availableStreams, spanishPredicate)) );
                    }
                    
                    // audioStream is always null on entry to each iteration, because finding a
                    // stream ends the loop by return or break.
                    if (audioStream == null) {
                        audioStream = ((com.torvatro.platform.video.AudioStream) (Lambda.find(mPlayer.get_state().get_availableAudioStreams(), new com.torvatro.uimodels.model.watchvideo.LanguageAudioStreamPredicate(audioStreamCriteria))) );
                    }
                    
                    if (audioStream != null) {
                        // The pid is written only when it differs. If the wanted stream is already
                        // playing, the loop just stops and no log entry is made.
                        if (mPlayer.get_state().get_audioStreamPid() != audioStream.get_pid()) {
                            mPlayer.get_state().set_audioStreamPid(audioStream.get_pid());
                            String className = Type.getClassName(Type.getClass(this));
                            String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                            com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, shortClassName, "Enforced audio \"" + lang2 + "\"");
                            // This return bypasses the destroy at the end of the method, so the
                            // query has to be released here.
                            query.destroy();
                            return;
                        }
                        
                        break;
                    }
                    
                }
                
            }
            
        }
        else {
            String className = Type.getClassName(Type.getClass(this));
            String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, shortClassName, "AlternateAudioSettingsGet failed: " + Std.string(query.get_response()));
        }
        
        query.destroy();
    }
    
    
    /**
     * Scores every text track of the supported service type against the caption settings and
     * switches to the best one. The query is destroyed and cleared on success, on error and when
     * the response has an unexpected type.
     */
    public void handleClosedCaptionSettingsResponse() {
        if (! ((mClosedCaptionSettingsQuery.get_isError()) )) {
            if (mClosedCaptionSettingsQuery.get_response() instanceof ClosedCaptionSettings) {
                TrioObject closedCaptionSettings = (ClosedCaptionSettings) mClosedCaptionSettingsQuery.get_response();
                Object langCode = closedCaptionSettings.mFields.get(1018);
                AudioTrackLanguage audioLangObj = com.torvatro.uimodels.stream.AudioTrackLanguageLookup.getAudioTrackLanguageForLangcode(langCode == null ? null : haxe.lang.Runtime.toString(langCode));
                // The audit call records the read of the field before it is fetched straight from
                // mFields.
                closedCaptionSettings.mDescriptor.auditGetValue(1010, closedCaptionSettings.mHasCalled.exists(1010), closedCaptionSettings.mFields.exists(1010));
                // The enum value is turned from its index into its wire number and then into its
                // name, which is the string form getCCServiceFromCaptionSourceStr takes.
                TextTrackClosedCaptioningService analogCCService = getCCServiceFromCaptionSourceStr(TrioHelpers.enumNameFromNumber(TrioHelpers.enumNumberFromIndex(Type.enumIndex((AnalogCaptionSource) closedCaptionSettings.mFields.get(1010)),
                        AnalogCaptionSourceUtils.gNumbers), AnalogCaptionSourceUtils.gNumberToName));
                closedCaptionSettings.mDescriptor.auditGetValue(1015, closedCaptionSettings.mHasCalled.exists(1015), closedCaptionSettings.mFields.exists(1015));
                TextTrackClosedCaptioningService digitalCCService = getCCServiceFromCaptionSourceStr(TrioHelpers.enumNameFromNumber(TrioHelpers.enumNumberFromIndex(Type.enumIndex((DigitalCaptionSource) closedCaptionSettings.mFields.get(1015)),
                        DigitalCaptionSourceUtils.gNumbers), DigitalCaptionSourceUtils.gNumberToName));
                com.torvatro.uimodels.model.watchvideo.TextTrackModel newTextTrack = null;
                // Starting at 0 means a track must score above 0 to be chosen. If none does,
                // newTextTrack stays null and the current track is left alone.
                int bestScore = 0;
                {
                    TextServiceType serviceType = getSupportedTextServiceType();
                    int numTracks = getTextTrackCount(serviceType);
                    {
                        int trackIndex = 0;
                        while (trackIndex < numTracks) {
                            int idx = trackIndex++;
                            com.torvatro.uimodels.model.watchvideo.TextTrackModel candidate = getTextTrackModel(idx, serviceType);
                            int score = calcTextTrackScore(candidate, audioLangObj, analogCCService, digitalCCService);
                            // The strict comparison keeps the earliest track among equal scores.
                            if (score > bestScore) {
                                bestScore = score;
                                newTextTrack = candidate;
                            }
                            
                        }
                        
                    }
                    
                }
                
                if (newTextTrack != null) {
                    // Nothing is set and the listener is not notified when the best track is
                    // already the active one.
                    if (! ((mPlayer.get_state().get_textServiceId() == newTextTrack.getId())) ) {
                        setCurrentTextTrack(newTextTrack);
                        String className = Type.getClassName(Type.getClass(this));
                        String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                        com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, shortClassName, "Enforced text " + newTextTrack.getId());
                        if (mModelListener != null) {
                            mModelListener.onModelChanged();
                        }
                        
                    }
                    
                }
                
            }
            
        }
        else {
            String className = Type.getClassName(Type.getClass(this));
            String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, shortClassName, "ClosedCaptionSettingsGet failed: " + Std.string(mClosedCaptionSettingsQuery.get_response()));
        }
        
        if (mClosedCaptionSettingsQuery != null) {
            mClosedCaptionSettingsQuery.destroy();
            mClosedCaptionSettingsQuery = null;
        }
        
    }
    
    
    /**
     * Plays the first recording of the search result. An empty list and a response that is not a
     * CloudRecordingList both report CLOUD_RECORDING_SEARCH_FAILED.
     */
    public void handleCloudRecordingSearchResponse(double bookmarkSeconds) {
        QueryRequest response = mAssetQuery.get_response();
        CloudRecordingList cloudRecordingList = response instanceof CloudRecordingList ? ((CloudRecordingList) (response) ) : null;
        if (cloudRecordingList != null) {
            cloudRecordingList.mDescriptor.auditGetValue(969, cloudRecordingList.mHasCalled.exists(969), cloudRecordingList.mFields.exists(969));
            // The length check guards the __get(0) below.
            if (((Array) cloudRecordingList.mFields.get(969)).length > 0) {
                cloudRecordingList.mDescriptor.auditGetValue(969, cloudRecordingList.mHasCalled.exists(969), cloudRecordingList.mFields.exists(969));
                processCloudRecording((CloudRecording) ((Array) cloudRecordingList.mFields.get(969)).__get(0), bookmarkSeconds);
            }
            else {
                String className = Type.getClassName(Type.getClass(this));
                String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, shortClassName, "Cloud recording not found");
                dispatchPlayResult(VideoPlayResult.CLOUD_RECORDING_SEARCH_FAILED, null, null);
            }
            
        }
        else {
            String className = Type.getClassName(Type.getClass(this));
            String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, shortClassName, "Cloud recording search failed: " + Std.string(mAssetQuery.get_response()));
            dispatchPlayResult(VideoPlayResult.CLOUD_RECORDING_SEARCH_FAILED, null, null);
        }
        
        // The asset query is released and cleared after every outcome, once the result has been
        // dispatched.
        if (mAssetQuery != null) {
            mAssetQuery.destroy();
            mAssetQuery = null;
        }
        
    }
    
    
    /**
     * Plays the first offer found. A response that is not an OfferList and an empty list both
     * report VOD_OFFER_SEARCH_FAILED, and the asset query is released afterwards in all cases.
     */
    public void handleIpVodOfferSearchResponse(java.lang.String startMode, boolean allowBookmark, boolean allowSubtitle) {
        QueryRequest response = mAssetQuery.get_response();
        OfferList offerList = response instanceof OfferList ? ((OfferList) (response) ) : null;
        if (offerList == null) {
            String className = Type.getClassName(Type.getClass(this));
            String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
            com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, shortClassName, "Offer search failed: " + Std.string(mAssetQuery.get_response()));
            dispatchPlayResult(VideoPlayResult.VOD_OFFER_SEARCH_FAILED, null, null);
        }
        else {
            offerList.mDescriptor.auditGetValue(1266, offerList.mHasCalled.exists(1266), offerList.mFields.exists(1266));
            if (((Array) offerList.mFields.get(1266)).length > 0) {
                com.torvatro.uimodels.model.watchvideo.VideoPlaybackModelImpl videoPlaybackModelImpl = getVideoPlaybackModelImpl();
                // The pending data is set only when the playback model is this concrete
                // implementation. It gets the whole list and is handed over before the first offer
                // is processed.
                if (videoPlaybackModelImpl != null) {
                    videoPlaybackModelImpl.setPendingOnNowData(offerList);
                }
                
                offerList.mDescriptor.auditGetValue(1266, offerList.mHasCalled.exists(1266), offerList.mFields.exists(1266));
                processIpVodOffer((Offer) ((Array) offerList.mFields.get(1266)).__get(0), startMode, allowBookmark, allowSubtitle);
            }
            else {
                String className = Type.getClassName(Type.getClass(this));
                String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
                com.torvatro.shared.util.Logger.feedLogger(LogLevel.ERROR, shortClassName, "Offer not found");
                dispatchPlayResult(VideoPlayResult.VOD_OFFER_SEARCH_FAILED, null, null);
            }
            
        }
        
        if (mAssetQuery != null) {
            mAssetQuery.destroy();
            mAssetQuery = null;
        }
        
    }
    
    
    /**
     * The availability monitor is removed before the result is acted on, in both branches. On
     * success live TV is requested again with the stored result listener.
     */
    public void handleChannelListAvailability(boolean success) {
        String className = Type.getClassName(Type.getClass(this));
        String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, shortClassName, "handleChannelListAvailability: " + Std.string(success));
        removeChannelListAvailabilityMonitor();
        if (success) {
            playLiveTv(mPlayResultListener, null, null, null);
        }
        else {
            dispatchPlayResult(VideoPlayResult.FAILED_UNKNOWN_REASON, null, null);
        }
        
    }
    
    
    /**
     * Every event goes to the analytics logger, not only the ones handled in the switch.
     */
    public void handlePlaybackEvent(com.torvatro.platform.video.PlayerEvent playerEvent) {
        String className = Type.getClassName(Type.getClass(this));
        String shortClassName = StringExt.substr(className, StringExt.lastIndexOf(className, ".", null) + 1, null);
        com.torvatro.shared.util.Logger.feedLogger(LogLevel.INFO, shortClassName, "Event " + Std.string(playerEvent));
        // 0: end of content, 45: buffering started, 46: buffering ended
        switch(((int) (playerEvent.index) )) {
            case 0:
            {
                // A later error event in the same call can still replace this reason with
                // VIDEOPLAYER_ERROR.
                mSessionEndReason = TivoTrackerSessionEndReason.END_OF_CONTENT;
                break;
            }
            
            
            case 45:
            {
                mIsBuffering = true;
                break;
            }
            
            
            case 46:
            {
                mIsBuffering = false;
                break;
            }
            
            
            default:
            {
                break;
            }
            
        }
        
        if (mAnalyticsLogger != null) {
            mAnalyticsLogger.processPlayerEvent(playerEvent, mPlayer.getCurrentPlaybackEventLoggingDetails());
        }
        
        // Error events close the session only for streaming playback, and the close is deferred
        // rather than done inside the event callback.
        if (mStreamingSession != null && com.torvatro.uimodels.model.watchvideo.SessionErrors.isErrorEvent(playerEvent)) {
            // A LOST_NETWORK reason is kept, so an error caused by losing the network is not
            // recorded as a player error.
            if (mSessionEndReason != TivoTrackerSessionEndReason.LOST_NETWORK) {
                mSessionEndReason = TivoTrackerSessionEndReason.VIDEOPLAYER_ERROR;
            }
            
            setSessionDeleteReason("playbackAbnormalityError");
            closeSessionLater();
        }
        
    }
    
    
    public void initPlayer() {
        mPlayer = com.torvatro.platform.video.VideoPlayerFactory.createVideoPlayer();
    }
    
    
    public StreamErrorEnum hasCdnVodStreamingError(Offer offer) {
        return com.torvatro.uimodels.stream.StreamingErrors.hasCdnVodStreamingError(offer);
    }
    
    
    /**
     * Explains why no default channel could be picked. The checks run in a fixed order and the
     * first one that fails decides the state. NO_DEFAULT_CHANNEL is returned only when all of them
     * pass.
     */
    public PlayLiveTVState noDefaultChannelError() {
        com.torvatro.uimodels.model.channel.ChannelModel channelModel = getChannelModel();
        if (channelModel == null) {
            return PlayLiveTVState.CHANNEL_MODEL_NOT_CREATED;
        }
        
        Array channelArray = channelModel.getChannelArrayInternal();
        // An empty or missing primary list falls back to the full channel list. Only when both are
        // empty is the list reported as empty.
        if ((((channelArray == null) || ((channelArray.length == 0))) )) {
            channelArray = channelModel.getAllChannelArrayInternal();
            if ((((channelArray == null) || ((channelArray.length == 0))) )) {
                return PlayLiveTVState.CHANNEL_LIST_EMPTY;
            }
            
        }
        
        com.torvatro.uimodels.model.Device2 device = getDevice();
        if (device == null) {
            return PlayLiveTVState.DEVICE_NOT_READY;
        }
        
        // The filter is created lazily and cached in its static instance.
        com.torvatro.uimodels.model.watchvideo.EntitledChannelFilter entitledFilter = com.torvatro.uimodels.model.watchvideo.EntitledChannelFilter.instance;
        if (entitledFilter == null) {
            entitledFilter = new com.torvatro.uimodels.model.watchvideo.EntitledChannelFilter();
            com.torvatro.uimodels.model.watchvideo.EntitledChannelFilter.instance = entitledFilter;
        }
        List entitledChannels = Lambda.filter(channelArray, entitledFilter);
        if ((entitledChannels.length == 0)) {
            return PlayLiveTVState.NO_CHANNELS_ENTITLED;
        }
        
        // Entitled channels exist but none matches the device, which is reported separately from
        // having no entitlement.
        if (! (haxe.lang.Runtime.toBool(Lambda.exists(entitledChannels, new com.torvatro.uimodels.model.watchvideo.ChannelMatchesDevicePredicate(device)))) ) {
            return PlayLiveTVState.CHANNEL_STATION_MISMATCH;
        }
        
        return PlayLiveTVState.NO_DEFAULT_CHANNEL;
    }
    
    
    public com.torvatro.uimodels.model.watchvideo.TrickplayRestrictions mRestrictions;
    
    /**
     * Set by buffering start and end events in handlePlaybackEvent.
     */
    public boolean mIsBuffering;
    
    public com.torvatro.uimodels.model.watchvideo.PlaybackAnalyticsLogger mAnalyticsLogger;
    
    public boolean mIsSessionPlaybackStarted;
    
    /**
     * Overwritten by error events unless it already holds LOST_NETWORK.
     */
    public TivoTrackerSessionEndReason mSessionEndReason;
    
    public com.torvatro.platform.video.VideoPlayer mPlayer;
    
    public com.torvatro.uimodels.model.watchvideo.PlayResultListener mPlayResultListener;
    
    public com.torvatro.uimodels.model.watchvideo.PlaybackModelListenerImpl mModelListener;
    
    /**
     * Null means this is not a streaming session. The variant index selects how params is read.
     */
    public StreamingSession2 mStreamingSession;
    
    /**
     * Destroyed and set to null by each search response handler.
     */
    public com.torvatro.core.querypatterns.IQueryQuestionAnswer mAssetQuery;
    
    public com.torvatro.core.querypatterns.IQueryQuestionAnswer mClosedCaptionSettingsQuery;
    
    
    /**
     * Shared by all instances. Debug output is gated on its level checks.
     */
    public static com.torvatro.core.util.DebugEnv gDebugEnv;
    
}
