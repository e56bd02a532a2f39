package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.IpVodSessionManagerType;
import com.torvatro.core.trio.MindAvailability;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.ProvisioningInfoModel;
import com.torvatro.uimodels.model.SignInListener;

import haxe.lang.Function;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device the sign-in selects gets its models: its persistent query cache (which asks the
 * service for its callback policies) and its provisioning info, filled from the service's
 * provisioningInfoSearch once the sign-in collects the device's global info. The sign-in fails
 * when the device's default host becomes unavailable, and only then.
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

        // The device's default host reported available keeps the sign-in; reported unavailable,
        // the sign-in manager (the device's availability listener) reports the sign-in failed.
        List<Object> failures = new CopyOnWriteArrayList<>();
        SignInListener listener = new SignInListener();
        listener.signInFailedFunc = new Function(1, 0) {
            @Override
            public Object __hx_invoke1_o(double ignored, Object result) {
                failures.add(result);
                return null;
            }
        };
        AppModels.getSignInManager().addSignInListener(listener);
        device[0].onDefaultHostAvailabilityChanged(MindAvailability.AVAILABLE);
        AppHost.settle();
        assertTrue("an available host failed the sign-in: " + failures, failures.isEmpty());
        device[0].onDefaultHostAvailabilityChanged(MindAvailability.UNAVAILABLE);
        AppHost.await(() -> !failures.isEmpty());
        assertEquals(1, failures.size());
        AppModels.getSignInManager().removeSignInListener(listener);
    }
}
