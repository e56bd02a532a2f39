package com.torvatro.uimodels.model.scheduling;

/**
 * The outcome of recording or subscribing: what kind of request it was and, for a streaming
 * OnePass, the season or year it starts from.
 */
public interface RecordingSubscribeModel
{
	SubscribeType getSubscribeType();

	StreamingSeasonModel getStreamingSeasonOrYearModelOrNull();
}
