/*
 * Extends the media route button so that its visibility follows route availability, its icon is
 * tinted, and a tap opens either a route chooser or a controller overlay. The constructor tints
 * the indicator and builds a router callback that holds the button only weakly. setRouteSelector
 * or registerCallback attach that callback, and every route or provider event then recomputes
 * visibility; once the button has been collected, the callback removes itself. A tap goes through
 * showDialog, which adds each dialog once per fragment tag after the host activity is started.
 * Detaching from the window unregisters the callback.
 */
package com.torvatro.android.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import com.eastlink.tivostream.R
import com.torvatro.android.cast.ui.ChromecastOverlayDialog
import com.torvatro.android.utils.TivoLogger
import java.lang.ref.WeakReference
import unnamed.DownloadErrorReporter
import android.view.ContextThemeWrapper
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

class TivoMediaRouteButton : MediaRouteButton {

    /**
     * Holds the button through a weak reference so that a registered router callback does not keep
     * a discarded view alive.
     */
    internal class RouterCallback(private val weakMediaButton: WeakReference<TivoMediaRouteButton>) : MediaRouter.Callback() {

        private fun refreshButton(router: MediaRouter) {
            // If the button is gone, the callback unregisters itself instead of refreshing.
            val button = weakMediaButton.get()
            button?.updateVisibility()
                    ?: router.removeCallback(this)

        }

        override fun onProviderAdded(router: MediaRouter, providerInfo: MediaRouter.ProviderInfo?) {
            TivoLogger.log(TAG, "onProviderAdded: provider info $providerInfo")
            refreshButton(router)
        }

        override fun onProviderChanged(router: MediaRouter, providerInfo: MediaRouter.ProviderInfo?) {
            TivoLogger.log(TAG, "onProviderChanged: provider info $providerInfo")
            refreshButton(router)
        }

        override fun onProviderRemoved(router: MediaRouter, providerInfo: MediaRouter.ProviderInfo?) {
            TivoLogger.log(TAG, "onProviderRemoved: provider info $providerInfo")
            refreshButton(router)
        }

        override fun onRouteAdded(router: MediaRouter, routeInfo: MediaRouter.RouteInfo?) {
            TivoLogger.log(TAG, "onRouteAdded: route info $routeInfo")
            refreshButton(router)
        }

        override fun onRouteChanged(router: MediaRouter, routeInfo: MediaRouter.RouteInfo?) {
            TivoLogger.log(TAG, "onRouteChanged: route info $routeInfo")
            refreshButton(router)
        }

        override fun onRouteRemoved(router: MediaRouter, routeInfo: MediaRouter.RouteInfo?) {
            TivoLogger.log(TAG, "onRouteRemoved: route info $routeInfo")
            refreshButton(router)
        }
    }

    /**
     * Starts empty, so setRouteSelector registers no callback until it receives a non-empty
     * selector.
     */
    private var routeSelector = MediaRouteSelector.EMPTY
    /**
     * When true, the button shows even if no route matches the selector.
     */
    private var alwaysVisible: Boolean = false
    private val mRouter: MediaRouter
    private val callback: RouterCallback

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Runs before mRouter and callback are assigned, and only uses the passed context and the
        // button's drawable state.
        applyRemoteIndicator(this, context)

        mRouter = MediaRouter.getInstance(context)
        callback = RouterCallback(WeakReference(this))

    }

    private fun updateVisibility() {
        visibility = if (shouldBeVisible()) View.VISIBLE else View.GONE
    }

    /**
     * Unwraps base contexts along the ContextWrapper chain until it reaches an Activity. It
     * returns null if the chain ends at a non-wrapper context first.
     */
    private fun getActivity(): Activity? {
        // Gross way of unwrapping the Activity so we can get the FragmentManager
        var context = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context as Activity
            }
            context = context.baseContext
        }
        return null
    }

    private fun showDialogForType(): Boolean {
        // A null activity or a non-fragment activity is reported, and no dialog is shown.
        if (getActivity() !is FragmentActivity) {
            DownloadErrorReporter.report("The activity must be a subclass of FragmentActivity")
            return false
        }
        val activity = getActivity() as FragmentActivity
        val fm = activity.supportFragmentManager
        val route = mRouter.selectedRoute

        // A selected route that does not match the selector leads to the chooser; a matching route
        // leads to the controller overlay.
        if (!route.matchesSelector(routeSelector)) {
            // The tag lookup skips adding a second chooser while one is already attached.
            if (fm.findFragmentByTag(CHOOSER_FRAGMENT_TAG) != null) {
                Log.w(TAG, "showDialog(): Route chooser dialog already showing!")
                return false
            }
            // launchWhenStarted defers the transaction until the activity is at least started, and
            // commitAllowingStateLoss lets the commit go through even after state has been saved.
            activity.lifecycleScope.launchWhenStarted {
                val dialogFragment = RouteChooserDialog()
                dialogFragment.setRouteSelector(routeSelector)

                val ft = fm.beginTransaction()
                ft.add(dialogFragment, CHOOSER_FRAGMENT_TAG)
                ft.commitAllowingStateLoss()
            }
        } else {
            if (fm.findFragmentByTag(CONTROLLER_FRAGMENT_TAG) != null) {
                Log.w(TAG, "showDialog(): Route controller dialog already showing!")
                return false
            }
            activity.lifecycleScope.launchWhenStarted {
                val dialogFragment = ChromecastOverlayDialog()
                dialogFragment.setSelector(routeSelector)
                dialogFragment.show(activity.supportFragmentManager, CONTROLLER_FRAGMENT_TAG)
            }
        }
        return true
    }

    /**
     * Reports true to the framework even when showDialogForType declined to show a dialog.
     */
    override fun showDialog(): Boolean {
        showDialogForType()
        return true
    }

    fun registerCallback() {
        // Removing first means repeated calls leave a single registration under the current
        // selector.
        unregisterCallback()
        mRouter.addCallback(routeSelector, callback, 4)
    }

    fun shouldBeVisible(): Boolean {
        return alwaysVisible || mRouter.isRouteAvailable(routeSelector, 1)
    }

    fun unregisterCallback() {
        mRouter.removeCallback(callback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Keeps router events from reaching a view that is off screen; registerCallback attaches
        // the callback again.
        unregisterCallback()
    }

    fun setAlwaysVisible(alwaysVisible: Boolean) {
        this.alwaysVisible = alwaysVisible
        updateVisibility()
    }

    override fun setRouteSelector(selector: MediaRouteSelector) {
        TivoLogger.log(TAG, "setRouteSelector: selector $selector")
        // An equal selector is ignored entirely. For example, going from EMPTY to a non-empty
        // selector skips the removal, adds the callback under the new selector, and refreshes
        // visibility.
        if (routeSelector != selector) {
            // A registration exists only if the previous selector was non-empty, so only then is
            // there one to remove.
            if (!routeSelector.isEmpty()) {
                mRouter.removeCallback(callback)
            }
            if (!selector.isEmpty()) {
                mRouter.addCallback(selector, callback, 4)
            }
            routeSelector = selector
            updateVisibility()
            // The superclass receives the selector as well, so its own state stays in step with
            // routeSelector.
            super.setRouteSelector(selector)
        }
    }

    class RouteChooserDialog : MediaRouteChooserDialogFragment() {
        /**
         * The passed context is ignored in favour of the fragment's own context. requireContext
         * throws if the fragment is not attached.
         */
        override fun onCreateChooserDialog(context: Context?, savedInstanceState: Bundle?): MediaRouteChooserDialog {
            val dialogContext = requireContext()
            return TivoRouteChooserDialog(dialogContext)
        }
    }

    companion object {

        /**
         * These tags let showDialogForType detect a chooser or overlay that is already attached.
         */
        private val CHOOSER_FRAGMENT_TAG = "TivoMediaRouteButton"

        private val CONTROLLER_FRAGMENT_TAG = "ChromecastOverlayDialog"

        private val TAG = "TivoMediaRouteButton"

        /**
         * Apply our custom remote indicator to a [MediaRouteButton]
         *
         * @param b A MediaRouteButton to apply our custom indicator
         * @param context A custom Context to apply the custom indicator
         */
        internal fun applyRemoteIndicator(b: MediaRouteButton?, context: Context) {
            if (b == null) {
                return
            }
            // The wrapper resolves the mediaRouteButtonStyle attributes against the media router
            // theme rather than the caller's theme.
            val castContext = ContextThemeWrapper(context, R.style.Theme_MediaRouter)
            // obtain the attributes that match the mediaRouteButtonStyle
            val styleAttributes = castContext.obtainStyledAttributes(null, R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0)
            // index of the remote indicator drawable in the styleable
            val drawable = styleAttributes.getDrawable(2)
            // The drawable is read before recycle, because a TypedArray must not be read after it
            // has been recycled.
            styleAttributes.recycle()
            // The non-null assertion throws if the style supplies no drawable at that index.
            DrawableCompat.setTint(drawable!!, ContextCompat.getColor(context, R.color.btn_cast_color))
            // Copying the button's current drawable state makes the new indicator render in the
            // same state as the button.
            drawable.state = b.drawableState
            b.setRemoteIndicatorDrawable(drawable)
        }
    }
}
