/*
 * Signs in from the launcher with the account's SAML response, with the service location lookup
 * switched off, then builds the interstitial screen from the intent the sign-in started. The test
 * waits for that screen's view switcher to swap its progress view for the terms content, clicks
 * each link and checks the browser intent it starts, then accepts and waits for the next screen.
 */
package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ViewSwitcher;

import com.eastlink.tivostream.R;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.screens.interstitial.InterstitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The terms shown after the first sign-in: the agreement page replaces the progress view, its links open their pages, and accepting moves on. */
@RunWith(RobolectricTestRunner.class)
public class TermsInterstitialTest {

    @Test
    public void theTermsShowAndAcceptingMovesOn() throws Exception {
        Backends.start();
        // The runtime values are replaced before the launch, so this sign-in uses the default
        // service environment.
        SignInHost.withoutSls();
        Activity activity = AppHost.launch(null, null);
        AppHost.signInWithSamlResponse(activity, String.valueOf(Backends.mind.data.account.get("samlResponse")));
        Intent next = AppHost.next(activity);

        // The started intent is only recorded, so the test builds the interstitial from it;
        // setup() runs it through create, start and resume.
        InterstitialActivity terms = Robolectric.buildActivity(InterstitialActivity.class, next).setup().get();
        ViewSwitcher switcher = terms.findViewById(R.id.viewSwitcher);
        AppHost.await(() -> switcher.getCurrentView().getId() == R.id.content);
        assertEquals(R.id.content, switcher.getCurrentView().getId());

        // Each link opens its page in the browser.
        int[][] links = {{R.id.privacyPolicyButton, R.string.PRIVACY_POLICY_URL}, {R.id.userAgreementButton, R.string.USER_AGREEMENT_URL}};
        // Each pair holds a button id and the string resource holding the address that button must
        // open.
        for (int[] link : links) {
            terms.findViewById(link[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent page = shadowOf(terms).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(terms.getString(link[1]), page.getDataString());
        }

        terms.findViewById(R.id.acceptButton).performClick();
        Intent[] after = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        AppHost.await(() -> (after[0] = shadowOf(terms).getNextStartedActivity()) != null);
        assertNotNull("accepting the terms opened no screen", after[0]);
    }
}
