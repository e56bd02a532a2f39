/*
 * Gives the manage screen sub-models for recording history, season passes, the to-do list and the
 * cloud to-do list, each built on its first request and returned unchanged on every later call.
 * Construction looks up the core's current device and, if there is one, registers this object as
 * its global-info listener; destroy removes that registration. Of the global-info callbacks only
 * globalExtraInfoReady acts, forwarding to the ManageModelListener set through setListener. The
 * __hx_ methods expose the six fields and the methods by string name to the Haxe runtime.
 */
package unnamed;

import com.torvatro.shared.util.TimerListener;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.DeviceManagerInternal;
import com.torvatro.uimodels.model.FilterListListener;
import com.torvatro.uimodels.model.recordinghistory.RecordingHistoryListener;
import com.torvatro.uimodels.model.recordinghistory.RecordingHistoryModel;
import com.torvatro.uimodels.model.recordinghistory.RecordingHistoryModelImpl;
import com.torvatro.uimodels.model.scheduling.SchedulingModel;
import com.torvatro.uimodels.model.seasonpassmanager.SeasonPassListModel;
import com.torvatro.uimodels.model.seasonpassmanager.SeasonPassListModelImpl;
import com.torvatro.uimodels.model.todo.CloudToDoListModel;
import com.torvatro.uimodels.model.todo.CloudToDoListModelImpl;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class ManageModel2 extends HxObject implements TimerListener, ManageModel
{
	/**
	 * Empty constructor: the static helper is skipped, so mDevice stays null, nothing is
	 * registered, and destroy has nothing to remove.
	 */
	public ManageModel2(EmptyObject empty)
	{
	}
	
	public ManageModel2()
	{
		unnamed.ManageModel2.__hx_ctor_com_torvatro_uimodels_model_manage_ManageModelImpl(this);
	}
	
	/**
	 * Registration happens only when the device manager reports a current device; otherwise
	 * mDevice stays null. destroy is the only shown method that removes this object from the
	 * device's listeners.
	 */
	public static void __hx_ctor_com_torvatro_uimodels_model_manage_ManageModelImpl(ManageModel2 self)
	{
		DeviceManagerInternal deviceManager = CoreImpl.getInstanceInternal().getDeviceManagerInternal();
	    if (deviceManager.hasCurrentDevice())
	    {
	        // createDevice only fetches the manager's current device; it does not build one.
	        self.mDevice = self.createDevice();
	        self.mDevice.addGlobalInfoListener(self);
	    }
	}

    public static Object __hx_create(Array args)
    {
        return new ManageModel2();
    }

    public static Object __hx_createEmpty()
    {
        return new ManageModel2(EmptyObject.EMPTY);
    }

    /**
     * Field names return their current values, method names return a Closure bound to this
     * instance, and other names go to the superclass.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        switch (field)
        {
            case "setListener":
                return new Closure(this, "setListener");
            case "getToDoListModel":
                return new Closure(this, "getToDoListModel");
            case "mRecordingHistoryModel":
                return mRecordingHistoryModel;
            case "mDevice":
                return mDevice;
            case "mSeasonPassListModel":
                return mSeasonPassListModel;
            case "globalInfoReady":
                return new Closure(this, "globalInfoReady");
            case "globalExtraInfoReady":
                return new Closure(this, "globalExtraInfoReady");
            case "createDevice":
                return new Closure(this, "createDevice");
            case "contentScreenGlobalInfoReady":
                return new Closure(this, "contentScreenGlobalInfoReady");
            case "getRecordingHistoryModel":
                return new Closure(this, "getRecordingHistoryModel");
            case "destroy":
                return new Closure(this, "destroy");
            case "mCloudToDoListModel":
                return mCloudToDoListModel;
            case "mToDoListModel":
                return mToDoListModel;
            case "getSeasonPassListModel":
                return new Closure(this, "getSeasonPassListModel");
            case "mListener":
                return mListener;
            case "getCloudToDoListModel":
                return new Closure(this, "getCloudToDoListModel");
            default:
                break;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    /**
     * Reports the six stored fields, before anything the superclass adds.
     */
    @Override
    public void __hx_getFields(Array<String> fields)
    {
        fields.push("mListener");
        fields.push("mDevice");
        fields.push("mRecordingHistoryModel");
        fields.push("mCloudToDoListModel");
        fields.push("mToDoListModel");
        fields.push("mSeasonPassListModel");
        super.__hx_getFields(fields);
    }

    /**
     * Positional arguments are cast to each method's parameter types, with the season-pass boolean
     * converted by the runtime; getters return their model and void methods answer null.
     */
    @Override
    public Object __hx_invokeField(String field, Array args)
    {
        switch (field)
        {
            case "setListener":
                setListener((ManageModelListener) args.__get(0));
                return null;
            case "getToDoListModel":
                return getToDoListModel((com.torvatro.uimodels.model.todo.ToDoListListener) args.__get(0),
                        (FilterListListener) args.__get(1),
                        (SchedulingModel) args.__get(2));
            case "globalInfoReady":
                globalInfoReady();
                return null;
            case "globalExtraInfoReady":
                globalExtraInfoReady();
                return null;
            case "createDevice":
                return createDevice();
            case "contentScreenGlobalInfoReady":
                contentScreenGlobalInfoReady();
                return null;
            case "getRecordingHistoryModel":
                return getRecordingHistoryModel((RecordingHistoryListener) args.__get(0));
            case "destroy":
                destroy();
                return null;
            case "getSeasonPassListModel":
                return getSeasonPassListModel((FilterListListener) args.__get(0),
                        haxe.lang.Runtime.toBool(args.__get(1)), (SchedulingModel) args.__get(2));
            case "getCloudToDoListModel":
                return getCloudToDoListModel();
            default:
                break;
        }
        return super.__hx_invokeField(field, args);
    }

    /**
     * Each value is cast before assignment, so a value of the wrong class throws
     * ClassCastException and the field keeps its old value.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        switch (field)
        {
            case "mRecordingHistoryModel":
                mRecordingHistoryModel = (RecordingHistoryModel) value;
                return value;
            case "mDevice":
                mDevice = (com.torvatro.uimodels.model.Device2) value;
                return value;
            case "mSeasonPassListModel":
                mSeasonPassListModel = (SeasonPassListModel) value;
                return value;
            case "mCloudToDoListModel":
                mCloudToDoListModel = (CloudToDoListModel) value;
                return value;
            case "mToDoListModel":
                mToDoListModel = (com.torvatro.uimodels.model.todo.ToDoListModel) value;
                return value;
            case "mListener":
                mListener = (ManageModelListener) value;
                return value;
            default:
                break;
        }
        return super.__hx_setField(field, value, handleProperties);
    }
	
	/**
	 * Null until setListener is called; while null, globalExtraInfoReady notifies no one.
	 */
	public ManageModelListener mListener;

	/**
	 * The current device as of construction, or null when there was none or the empty constructor
	 * was used; nothing here refreshes it later.
	 */
	public com.torvatro.uimodels.model.Device2 mDevice;

	/**
	 * This field and the three model fields below are caches filled on first request by their
	 * getters.
	 */
	public com.torvatro.uimodels.model.recordinghistory.RecordingHistoryModel mRecordingHistoryModel;

	public CloudToDoListModel mCloudToDoListModel;

	public com.torvatro.uimodels.model.todo.ToDoListModel mToDoListModel;

	public com.torvatro.uimodels.model.seasonpassmanager.SeasonPassListModel mSeasonPassListModel;

    /**
     * Ignored, like contentScreenGlobalInfoReady; only the extra-info notification reaches the
     * listener.
     */
    @Override
    public void globalInfoReady()
    {
    }

    @Override
    public void contentScreenGlobalInfoReady()
    {

    }

    @Override
    public void globalExtraInfoReady()
    {
        if (this.mListener != null)
        {
            this.mListener.onExtraInfoReady();
        }

    }

    /**
     * Replaces any earlier listener; passing null stops extra-info notifications.
     */
    @Override
    public void setListener(ManageModelListener listener)
    {
        this.mListener = listener;
    }

    
    /**
     * Unregisters from the device if one was set; the cached sub-models and the listener are left
     * as they are.
     */
    public void destroy()
    {
        if (this.mDevice != null)
        {
            this.mDevice.removeGlobalInfoListener(this);
        }

    }
    public com.torvatro.uimodels.model.Device2 createDevice()
    {
        DeviceManagerInternal deviceManager = CoreImpl.getInstanceInternal().getDeviceManagerInternal();
        return deviceManager.getCurrentDeviceInternal();
    }

    /**
     * The listener is used only when the model is first built; later calls return the cached model
     * and ignore their argument.
     */
    @Override
    public RecordingHistoryModel getRecordingHistoryModel(RecordingHistoryListener listener)
    {
        if (this.mRecordingHistoryModel == null)
        {
           this.mRecordingHistoryModel = new RecordingHistoryModelImpl(listener);
        }

        return this.mRecordingHistoryModel;
    }

    /**
     * As with the other getters, only the first call's arguments build the model;
     * isDeleteRecording is boxed and passed along with Boolean.TRUE as the fourth constructor
     * argument.
     */
    @Override
    public SeasonPassListModel getSeasonPassListModel(FilterListListener listener, boolean isDeleteRecording, SchedulingModel schedulingModel)
    {
        if (this.mSeasonPassListModel == null)
        {
            Boolean deleteRecording = Boolean.valueOf(isDeleteRecording);
            this.mSeasonPassListModel = new SeasonPassListModelImpl(listener, schedulingModel, deleteRecording, Boolean.TRUE);
        }

        return this.mSeasonPassListModel;
    }

    /**
     * Takes no arguments, so every caller gets the same cached instance.
     */
    @Override
    public CloudToDoListModel getCloudToDoListModel()
    {
        if (this.mCloudToDoListModel == null)
        {
            this.mCloudToDoListModel = new CloudToDoListModelImpl();
        }

        return this.mCloudToDoListModel;
    }

    /**
     * The three arguments are used only on the first call; later calls return the existing model
     * unchanged.
     */
    @Override
    public com.torvatro.uimodels.model.todo.ToDoListModel getToDoListModel(com.torvatro.uimodels.model.todo.ToDoListListener listener, com.torvatro.uimodels.model.FilterListListener filterListener, com.torvatro.uimodels.model.scheduling.SchedulingModel schedulingModel) {
		if (this.mToDoListModel == null) {
			this.mToDoListModel = new com.torvatro.uimodels.model.todo.ToDoListModelImpl(listener, filterListener, schedulingModel);
		}
		return this.mToDoListModel;
	}
}
