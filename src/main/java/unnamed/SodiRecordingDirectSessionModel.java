/*
 * Models a cloud recording session that is played directly. It hands the recording to the base
 * class along with the error to report when no network PVR configuration is found. The
 * configuration is read on demand from the current device's provisioning info.
 */
package unnamed;

import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;

/**
 * A cloud recording session played directly (session manager type TRIO_SODI_DIRECT).
 */
public class SodiRecordingDirectSessionModel extends ServiceSessionModelBase implements StreamingSessionVariantD {
    public SodiRecordingDirectSessionModel(CloudRecording recording) {
        super("SodiRecordingDirectSessionModel", recording, StreamErrorEnum.NPVR_CONFIG_INSTRUCTIONS_NOT_FOUND);
    }

    @Override
    public TrioObject getNpvrConfiguration() {
        CoreImpl core = CoreImpl.getInstanceInternal();
        // Any missing link in the chain (core, device manager or current device) gives a null
        // device instead of throwing.
        Device2 device = core == null || core.getDeviceManagerInternal() == null ? null : core.getDeviceManagerInternal().getCurrentDeviceInternal();
        // With a device and provisioning info, the configuration comes from the recording held as
        // mContent; otherwise the result is null.
        return device == null || device.getProvisioningInfo() == null ? null : device.getProvisioningInfo().getNpvrConfiguration((CloudRecording) this.mContent);
    }
}
