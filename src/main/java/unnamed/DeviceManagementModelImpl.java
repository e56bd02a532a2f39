package unnamed;

import com.torvatro.platform.device.DeviceInfo;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.setup.SetupStateProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * This device and the account's device management page as the sign-in manager stored them: the
 * conditional-access id is this install's unique device identifier; the page address is the one
 * saved from the authentication configuration ("deviceManagementUrl"); the client state is the
 * domain token of the current sign-in and the user name.
 */
public class DeviceManagementModelImpl implements DeviceManagementModel {

    public DeviceManagementModelImpl() {
    }

    @Override
    public String getCaDeviceId() {
        return DeviceInfo.getDeviceUniqueIdentifier();
    }

    @Override
    public String getDeviceManagementURL() {
        PreferenceStore prefs = AppModels.getSharedPreferences();
        return prefs == null ? null : prefs.getString("deviceManagementUrl", null);
    }

    @Override
    public String getClientState() {
        SetupStateProvider signIn = AppModels.getSignInManager();
        String domainToken = signIn == null ? null : signIn.getDomainToken();
        String userName = signIn == null ? null : signIn.getUserName();
        return "domainToken=" + encode(domainToken) + "&username=" + encode(userName);
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
