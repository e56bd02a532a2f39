package com.torvatro.uimodels.utils;

import com.torvatro.platform.network.http.HttpError;
import com.torvatro.platform.network.http.HttpRequest;
import com.torvatro.platform.network.http.HttpResponseListener;
import com.torvatro.uimodels.model.businessrules.WanIpAddressLocationError;
import com.torvatro.uimodels.model.businessrules.WanIpAddressLocationModel;

import haxe.lang.HxObject;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The direct request for the app's WAN IP address (GET /v1/myWanIpAddress, answered with
 * {"ipAddress": "..."}), and the handler of its answer, which hands the address to the location
 * model. Where the service is comes from the setting wanip.url (the full URL); without it, the
 * cloud service of the SLS_ENDPOINT_URL setting; without that, the service on this machine (port
 * from wanip.port, 8080 by default). An https URL uses the
 * certificate of the setting wanip.certificate, when set.
 */
public class WanIpHttpRequest extends HxObject implements HttpResponseListener {

    static final String PATH = "/v1/myWanIpAddress";

    private final WanIpAddressLocationModel mLocationModel;
    private final HttpRequest mRequest;
    private final ByteArrayOutputStream mBody = new ByteArrayOutputStream();
    private int mStatus;

    public WanIpHttpRequest(WanIpAddressLocationModel locationModel) {
        this.mLocationModel = locationModel;
        this.mRequest = new HttpRequest();
        this.mRequest.requestUrl = url();
        this.mRequest.requestMethod = "GET";
        this.mRequest.isHttps = this.mRequest.requestUrl.startsWith("https:");
    }

    static String url() {
        String url = System.getProperty("wanip.url");
        if (url != null && !url.isEmpty()) {
            return url;
        }
        String base = unnamed.FeatureFlags.getString(com.torvatro.shared.util.RuntimeValueEnum.SLS_ENDPOINT_URL, null, null);
        if (base != null && !base.isEmpty()) {
            return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + PATH;
        }
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + System.getProperty("wanip.port", "8080") + PATH;
    }

    public HttpRequest getHttpRequest() {
        return this.mRequest;
    }

    /** The certificate (PEM) the https server must present, null to use the platform's trust. */
    public String getSslHostCertificate() {
        return System.getProperty("wanip.certificate");
    }

    @Override
    public void onHttpResponseStart(int httpCode) {
        this.mStatus = httpCode;
    }

    @Override
    public void onHttpResponseBytes(byte[] bytes, int count, boolean isLastChunk) {
        this.mBody.write(bytes, 0, count);
        if (!isLastChunk) {
            return;
        }
        String address = null;
        if (this.mStatus >= 200 && this.mStatus < 300) {
            try {
                address = new JSONObject(new String(this.mBody.toByteArray(), StandardCharsets.UTF_8)).optString("ipAddress", null);
            } catch (JSONException e) {
                address = null;
            }
        }
        if (address == null || address.isEmpty()) {
            this.mLocationModel.setLocationInfoError(WanIpAddressLocationError.MyWanIpAddressGet);
        } else {
            this.mLocationModel.onIpAddressReceived(address);
        }
    }

    @Override
    public void onHttpResponseErrorBytes(byte[] bytes, int count, boolean isLastChunk) {
        if (isLastChunk) {
            this.mLocationModel.setLocationInfoError(WanIpAddressLocationError.MyWanIpAddressGet);
        }
    }

    @Override
    public void onHttpResponseError(HttpError error) {
        this.mLocationModel.setLocationInfoError(WanIpAddressLocationError.MyWanIpAddressGet);
    }
}
