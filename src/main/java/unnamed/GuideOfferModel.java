package unnamed;

import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.model.OpaqueData;
import com.torvatro.uimodels.model.ScheduleStatusIndicator;
import com.torvatro.uimodels.model.SeasonInfo;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

/**
 * One offer (a programme airing on a channel) as the guide screens show it: title, times
 * (milliseconds), flags for the badges, and a slot where a view keeps its own data (e.g. the
 * laid-out title text).
 */
public interface GuideOfferModel
{
    ContentViewModel createContentViewModel();

    ProgramTitle getProgramTitle();

    String getSubtitle();

    boolean hasSubtitle();

    /** The season and episode, null when the offer has none. */
    SeasonInfo getSeasonInfoOrNull();

    double getDisplayProgramStartTime();

    double getDisplayProgramEndTime();

    ScheduleStatusIndicator getScheduleStatus();

    OpaqueData getOpaqueData();

    void setOpaqueData(OpaqueData data);

    boolean isNew();

    boolean isPpv();

    boolean isStartover();

    boolean isCatchup();

    boolean isToBeAnnounced();

    boolean shouldObscureAdultContent();
}
