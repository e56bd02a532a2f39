package com.torvatro.android.screens.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.TextView;

import com.eastlink.tivostream.R;
import com.torvatro.android.TivoApplication;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A build that must move its users to another app (SPLIT_APP_MIGRATION_REQUIRED on in its
 * resources): the start signs in as usual, but once the service login is done the app does not
 * go on to the device's sign-in: it opens the migration screen, which names the app to get from
 * the store (the build's SPLIT_APP_MIGRATION_APPLICATION_NAME).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppMigrationTest.MigratingBuild.class)
public class AppMigrationTest {

    /** The app with the resources of a build that must migrate. */
    public static class MigratingBuild extends TivoApplication {
        private Resources resources;

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            if (resources == null) {
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public boolean getBoolean(int id) {
                        return id == R.bool.SPLIT_APP_MIGRATION_REQUIRED || super.getBoolean(id);
                    }
                };
            }
            return resources;
        }
    }

    @Test
    public void theStartOpensTheMigrationScreen() throws Exception {
        Backends.start();
        SignInHost.withoutSls();
        Activity start = AppHost.launch(null, null);

        AppHost.signInWithSamlResponse(start, String.valueOf(Backends.mind.data.account.get("samlResponse")));
        Intent next = AppHost.next(start);

        assertNotNull("no screen after the service login", next);
        assertEquals(AppMigrationActivity.class.getName(), next.getComponent().getClassName());
        Activity migration = Robolectric.buildActivity(AppMigrationActivity.class, next).setup().get();
        String message = ((TextView) migration.findViewById(R.id.messageTextView)).getText().toString();
        assertEquals(migration.getString(R.string.GET_APP_BODY, migration.getString(R.string.partner_name),
                migration.getString(R.string.app_name)), message);
    }
}
