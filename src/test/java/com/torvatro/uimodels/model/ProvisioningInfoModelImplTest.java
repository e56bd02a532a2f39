package com.torvatro.uimodels.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.IpVodSessionManagerType;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.MindConfigs;
import com.torvatro.uimodels.net.MrpcServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Provisioning info: the device's VOD configuration comes from the service's provisioningInfoSearch. */
@RunWith(RobolectricTestRunner.class)
public class ProvisioningInfoModelImplTest {

    @Test
    public void vodConfigurationOfTheDeviceComesFromTheProvisioningInfoSearch() throws Exception {
        // Provisioning info of a device body is checked end to end. A SAML context is built from
        // the config for the settings host and port. A Device2 holding the model under
        // "ProvisioningInfoModel" is added to the core's device manager. The test then starts the
        // model, runs the main looper until isReady is set, and checks that data arrived and that
        // the configuration found for a partner id carries TRIO_SODI_DIRECT in field 1336.
        Backends.start();
        AppHost.settle();
        // The model's service request goes through this SAML context, so it must exist before
        // start.
        MrpcServiceManager.getInstance().createSAMLContextWithConfig(null,
                MindConfigs.getMindConfig(MindConfigs.getSettingsHost(), MindConfigs.getSettingsPort()));
        String body = "tsn:A8F000000123";
        // The same body string names the model and the device, keeping the two tied together.
        ProvisioningInfoModelImpl model = new ProvisioningInfoModelImpl(body, null, null);
        Device2 device = new Device2(body, "Living room", null, null, false);
        // The model is attached first, so the device manager receives a device that already holds
        // it.
        device.attachModel("ProvisioningInfoModel", model);
        CoreImpl.getInstanceInternal().getDeviceManagerInternal().addDevice(device);

        model.start();
        // At most 250 rounds of idling plus a 20 ms sleep, about five seconds. If isReady is never
        // set, the loop simply ends and the assertions below fail.
        for (int i = 0; i < 250 && !model.isReady; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Checks that data actually came back, not only that the wait ended.
        assertTrue(model.hasReceivedData());
        assertEquals(IpVodSessionManagerType.TRIO_SODI_DIRECT,
                model.getIpVodConfigurationById(Id.create("tivo:pt.5001")).getField(1336));
    }
}
