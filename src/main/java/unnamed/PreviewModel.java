/*
 * Declares what the preview pane reads from one offer's preview: a lifecycle of setListener,
 * start, stop and destroy, then read-only getters. The getters cover title and episode data, times
 * and duration, flags, ratings and credits, channel data, and attribute, provider, status and
 * source-icon sub-models. The getters take no callback, so changes reach the pane only through the
 * listener.
 */
package unnamed;

import com.torvatro.shared.common.RecordingAvailability;
import com.torvatro.shared.util.ResolutionType;
import com.torvatro.uimodels.common.DurationModel;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.model.AuthenticationConfigurationModel;
import com.torvatro.uimodels.model.ModelListener2;
import com.torvatro.uimodels.model.contentmodel.CriticRatingsModel;
import com.torvatro.uimodels.model.contentmodel.ProviderInfoModel;
import com.torvatro.uimodels.model.contentmodel.ShowingAttributeModel;
import com.torvatro.uimodels.model.contentmodel.SourceIconModels;
import com.torvatro.uimodels.model.contentmodel.StatusMessageModel;

import haxe.lang.IHxObject;

/**
 * The preview of one offer (the guide's preview pane): started with the offer id, it asks the
 * previews service for the offer's preview and answers the pane's questions (title, times,
 * channel, credits, attributes, recording availability).
 */
public interface PreviewModel extends IHxObject
{
	/**
	 * The ModelListener2 given here is the only path by which the model tells the pane that its
	 * data changed.
	 */
	void setListener( ModelListener2 listener );
	void start();
	void stop();
	void destroy();

	ProgramTitle getTitle();
	String getSubTitle();
	String getDescription();
	String getCategoryLabel();
	int getSeasonNumber();
	int getEpisodeNumber();
	int getPremierYear();
	int getMovieYear();
	/**
	 * Dates and times are returned as doubles, not date objects.
	 */
	double getFirstAiredDate();
	double getDisplayStartTime();
	double getDisplayEndTime();
	DurationModel getDuration();

	boolean isNew();
	boolean isPpv();
	boolean isAdult();
	boolean hasLiveTvOffer();
	boolean hasRecording();
	boolean hasAudioDescription();
	RecordingAvailability getRecordingAvailability();

	String getInternalRating();
	double getStarRating();
	CriticRatingsModel getCriticRatings();
	/**
	 * Credits are exposed as a count plus access by index rather than as a list, so callers walk
	 * indices with getCreditAt.
	 */
	int getCreditCount();
	AuthenticationConfigurationModel getCreditAt( int index );

	String getChannelNumber();
	String getChannelCallSign();
	/**
	 * The logo URL is built for the pixel width and height the caller asks for.
	 */
	String getChannelLogoUrl( int width, int height );
	ResolutionType getChannelVideoFormat();
	ResolutionType getResolutionType();

	ShowingAttributeModel getShowingAttributeModel();
	ProviderInfoModel getProviderInfoModel();
	StatusMessageModel getStatusMessageModel();
	SourceIconModels getSourceIconModel();
}
