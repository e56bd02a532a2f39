/*
 * Models a cloud recording session of the service-side session manager. The base class gets the
 * recording and the error to report when no network PVR configuration exists. getNpvrConfiguration
 * reads that configuration from the current device's provisioning info.
 */
package unnamed;

import com.torvatro.core.trio.CloudRecording;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.shim.stream.StreamErrorEnum;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;

/**
 * A cloud recording session of the service's SODI session manager.
 */
public class SodiRecordingTivoSessionModel extends ServiceSessionModelBase implements StreamingSessionVariantD {
    public SodiRecordingTivoSessionModel(CloudRecording recording) {
        super("SodiRecordingTivoSessionModel", recording, StreamErrorEnum.NPVR_CONFIG_INSTRUCTIONS_NOT_FOUND);
    }

    @Override
    public TrioObject getNpvrConfiguration() {
        CoreImpl core = CoreImpl.getInstanceInternal();
        // A null core, device manager or current device yields a null device, and the method then
        // returns null instead of throwing.
        Device2 device = core == null || core.getDeviceManagerInternal() == null ? null : core.getDeviceManagerInternal().getCurrentDeviceInternal();
        return device == null || device.getProvisioningInfo() == null ? null : device.getProvisioningInfo().getNpvrConfiguration((CloudRecording) this.mContent);
    }
}
