package unnamed;

import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.recordinghistory.RecordingHistoryListener;
import com.torvatro.uimodels.model.recordinghistory.RecordingHistoryModel;
import com.torvatro.uimodels.model.scheduling.SchedulingModel;
import com.torvatro.uimodels.model.seasonpassmanager.SeasonPassListModel;
import com.torvatro.uimodels.model.todo.CloudToDoListModel;
import com.torvatro.uimodels.model.todo.ToDoListListener;
import com.torvatro.uimodels.model.todo.ToDoListModel;

/**
 * The Manage screen's model: the to-do list, season passes and recording history of the current
 * device, and its listener told when the device's extra info is ready. The device tells it when
 * its global info is collected.
 */
public interface ManageModel
{
    void setListener(ManageModelListener listener);

    void globalInfoReady();

    void globalExtraInfoReady();

    void contentScreenGlobalInfoReady();

    RecordingHistoryModel getRecordingHistoryModel(RecordingHistoryListener listener);

    SeasonPassListModel getSeasonPassListModel(FilterListListener listener, boolean isDeleteRecording, SchedulingModel schedulingModel);

    CloudToDoListModel getCloudToDoListModel();

    ToDoListModel getToDoListModel(ToDoListListener listener, FilterListListener filterListener, SchedulingModel schedulingModel);

    void destroy();
}
