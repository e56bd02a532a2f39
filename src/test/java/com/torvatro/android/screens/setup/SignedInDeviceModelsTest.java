package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.IpVodSessionManagerType;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.ProvisioningInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device the sign-in selects gets its models: its persistent query cache (which asks the
 * service for its callback policies) and its provisioning info, filled from the service's
 * provisioningInfoSearch once the sign-in collects the device's global info.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInDeviceModelsTest {

    @Test
    public void theSignedInDeviceHasItsQueryCacheAndProvisioningInfo() throws Exception {
        Backends.start();
        SignInHost.withoutSls();
        Activity activity = AppHost.launch(null, null);
        int before = Backends.mind.receivedTypes.size();

        AppHost.signInWithSamlResponse(activity, String.valueOf(Backends.mind.data.account.get("samlResponse")));
        Device2[] device = new Device2[1];
        AppHost.await(() -> (device[0] = CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal()) != null
                && device[0].getProvisioningInfo() != null && device[0].getProvisioningInfo().hasReceivedData());

        assertNotNull("no device after signing in", device[0]);
        assertEquals(Backends.mind.data.account.get("bodyId"), device[0].getBodyId());
        assertNotNull(device[0].getPersistentQueryCacheManager());
        ProvisioningInfoModel provisioning = device[0].getProvisioningInfo();
        assertTrue(provisioning.hasReceivedData());
        assertEquals(IpVodSessionManagerType.TRIO_SODI_DIRECT,
                provisioning.getIpVodConfigurationById(Id.create("tivo:pt.5001")).getField(1336));
        assertTrue(AppHost.sentSince(before).toString(),
                AppHost.sentSince(before).containsAll(java.util.Arrays.asList("callbackPolicySearch", "provisioningInfoSearch")));
    }
}
