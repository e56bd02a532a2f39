package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.webkit.WebView;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendFiles;
import backend.HttpApi;

/**
 * What the device registration and management tests share: a signed-in app whose authentication
 * configuration names the stand-in's device management page, and the web view's part (a web view
 * loads no page under Robolectric): the POST it was given, and fetching a page as it would.
 */
final class DevicePages {

    private DevicePages() {
    }

    /** A web view that remembers the POST it was asked to load (Robolectric's does not). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    /** The stand-in's device management page, as the authentication configuration names it. */
    static String managementUrl() {
        return "https://" + InetAddress.getLoopbackAddress().getHostName() + ":" + Backends.http.getPort()
                + HttpApi.DEVICE_MANAGEMENT_PATH;
    }

    /**
     * Starts the app and signs in on the SAML page once it has asked the identity provider (needs the
     * PostingWebView shadow): the provider's form post back to the app carries the stand-in
     * account's SAMLResponse.
     */
    static void signIn(Object... runtimeValues) throws Exception {
        Backends.start();
        SignInHost.withoutSls(runtimeValues);
        Activity start = AppHost.launch(null, null);
        PostingWebView web = Shadow.extract(start.findViewById(R.id.webView));
        AppHost.await(() -> web.postedUrl != null);
        AppHost.identityProviderAnswers(start, String.valueOf(Backends.mind.data.account.get("samlResponse")));
        // Signed in, the sign-in screen opens the next one (the terms).
        assertNotNull("the sign-in opened no screen", AppHost.next(start));
        start.finish();
        AppHost.settle();
    }

    /** GETs (form == null) or POSTs a form to url the way the web view would; the page's HTML. */
    static String fetch(String url, String form) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setSSLSocketFactory(deviceTrust().getSocketFactory());
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            in.transferTo(page);
            if (status != 200) {
                throw new AssertionError(status + " from " + url + ": " + page);
            }
            return page.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** What the device trusts: the stand-in's test root (as Backends installs it for the app). */
    private static SSLContext deviceTrust() throws Exception {
        KeyStore roots = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(BackendFiles.find(HttpApi.LOOPBACK_TRUST_STORE))) {
            roots.load(in, HttpApi.LOOPBACK_PASSWORD.toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(roots);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context;
    }

    /** The address of the page's "Done" link. */
    static String doneLink(String html) {
        Matcher m = Pattern.compile("<a id=\"done\" href=\"([^\"]+)\"").matcher(html);
        if (!m.find()) {
            throw new AssertionError("no Done link in " + html);
        }
        return m.group(1).replace("&amp;", "&");
    }
}
