package com.torvatro.android.screens;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.torvatro.android.TivoApplication;

/**
 * Base of every activity of the app. Keeps the application's activity stack up to date, so
 * {@link TivoApplication#getCurrentActivity()} finds the screen in front, and names the screen
 * for analytics.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private boolean visible;

    /**
     * @return the name this screen is reported under in analytics; the class name unless a
     * subclass names it.
     */
    public String getAnalyticsScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * @return true between onStart and onStop.
     */
    public boolean isActivityVisible() {
        return visible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TivoApplication.addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        visible = true;
    }

    @Override
    protected void onStop() {
        visible = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        TivoApplication.removeActivity(this);
        super.onDestroy();
    }

    /**
     * The action bar's home (up) button closes the screen like the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
