/*
 * Checks that a display settings store and a later settings get, both sent as MindRpc queries, are
 * answered on the device: the store yields Success and the get returns the very DisplaySettings
 * object stored. The run helper starts each query and pumps the Robolectric main looper until the
 * query reports ready.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.DisplaySettings;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.ITrioObject;
import com.torvatro.core.trio.SettingGroup;
import com.torvatro.core.trio.SettingsGet;
import com.torvatro.core.trio.SettingsStore;
import com.torvatro.core.trio.Success;
import com.torvatro.core.trio.mindrpc.MindRpcChannel;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.MindConfigs;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.net.MrpcServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests the MindRpc layer intercepts are answered on the device by their local handlers. */
@RunWith(RobolectricTestRunner.class)
public class LocalRpcInterceptTest {

    private static IQueryQuestionAnswer run(ITrioObject request) throws InterruptedException {
        IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(request, "LocalRpcInterceptTest", null, MindRpcChannel.STANDARD_REMOTE_QUERY);
        query.start(null, null);
        // At most 250 rounds of idling plus a 20 ms sleep, so about 5 seconds of waiting; the
        // query is returned even if never ready, leaving the assertions to fail on its response.
        for (int i = 0; i < 250 && !query.get_isReady(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return query;
    }

    @Test
    public void displaySettingsStoredLocallyAreAnsweredBySettingsGet() throws Exception {
        // The backends, host, SAML context (from the settings host and port) and device sign-in
        // are all set up before the first query runs.
        Backends.start();
        AppHost.settle();
        MrpcServiceManager.getInstance().createSAMLContextWithConfig(null,
                MindConfigs.getMindConfig(MindConfigs.getSettingsHost(), MindConfigs.getSettingsPort()));
        ((CoreImpl) AppModels.getCore()).prepareForDeviceSignIn(null);

        DisplaySettings display = DisplaySettings.create();
        assertTrue(run(SettingsStore.create(SettingGroup.DISPLAY, display)).get_response() instanceof Success);

        SettingsGet get = SettingsGet.create();
        get.setField(80, Id.create("tsn:A8F000000123"));
        // The get names the same group the store used.
        get.setField(125, SettingGroup.DISPLAY);
        // assertSame requires the stored instance itself, so an equal copy would fail.
        assertSame(display, run(get).get_response());
    }
}
