package com.torvatro.uimodels.model.voice;

import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.home.FeedItem2;

/**
 * Told about a voice request: speech started, ended or cancelled, the voice level, the
 * transcription, the answer (one item, a result list or a spoken response) and errors.
 */
public interface VoiceListener extends ModelListener2
{
    void onSpeechStarted();

    void onSpeechEnded();

    void onSpeechCanceled();

    void onVoiceLevel(int level);

    void onTranscription(String transcription);

    void onSmartResponse(String response);

    void onFeedItem(FeedItem2 feedItem, VoiceActionType action, boolean isRefinement);

    void onFeedList(FeedItemList feedList, VoiceActionType action, boolean isRefinement);

    void onVoiceError(VoiceError error);
}
