/*
 * Shows a screen that asks the user to get another app and opens that app's store listing when the
 * action button is tapped. The app's display name and store id arrive as intent extras. onCreate
 * reads both extras, then sets the side margins and the message text, and the button's click
 * handler uses the id read there. Back either asks for confirmation in an exit dialog or leaves
 * the app at once, depending on a stored preference flag.
 */
package com.torvatro.android.screens.setup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import com.eastlink.tivostream.R
import com.torvatro.android.screens.ScreenNavigator
import unnamed.ActivityAppMigrationBinding
import unnamed.ExitDialogFragment

class AppMigrationActivity : OrientationLockActivity() {

    /**
     * Both stay null when the launching intent lacks the extra, and a null name is passed as-is
     * into the formatted message.
     */
    private var applicationName: String? = null
    private var applicationId: String? = null

    override fun getScreenTitle(): String = "AppMigration"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityAppMigrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read before setupMessage runs, since both the message text and the store link use these
        // values.
        applicationName = intent.extras?.getString("applicationName", null)
        applicationId = intent.extras?.getString("applicationId", null)

        applyMargins(binding)
        setupMessage(binding)
    }

    private fun setupMessage(binding: ActivityAppMigrationBinding) {
        binding.messageTextView.text = resources.getString(
                R.string.GET_APP_BODY,
                getString(R.string.partner_name),
                applicationName
        )
        binding.actionButton.setOnClickListener { openStore() }
    }

    private fun openStore() {
        // With no id there is no listing to open, so the tap does nothing.
        if (applicationId.isNullOrEmpty()) return
        // The GooglePlay app
        try {
            // If no installed activity handles the market: scheme, ActivityNotFoundException falls
            // through to opening the web listing for the same id.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId")))
        } catch (e: ActivityNotFoundException) {
            // The store's web page
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")))
        }
    }

    private fun applyMargins(binding: ActivityAppMigrationBinding) {
        // The cast assumes the root view's params carry margins and throws otherwise. The params
        // are assigned back below so the view applies the new margins.
        val layoutParams = binding.rootConstraintLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.vertical_screen_horizontal_margin)
        layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.vertical_screen_horizontal_margin)
        binding.rootConstraintLayout.layoutParams = layoutParams
    }

    override fun onBackPressed() {
        // When the AppExitDialog flag is false or unset, the user is asked to confirm; when it is
        // true, the app exits without asking.
        if (!PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("AppExitDialog", false)) {
            ExitDialogFragment.newInstance(false).showDialog(this, supportFragmentManager, "loginExitDialog")
        } else {
            ScreenNavigator.exitApp(this, false)
        }
    }

}
