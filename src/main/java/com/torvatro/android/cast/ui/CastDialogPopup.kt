/*
 * Shows a popup with the cast device's name and a disconnect button above an ImageView anchor.
 * Construction inflates the binding, sets it as the popup content and wires the dismiss and click
 * handlers. show() then sizes the content to the space above the anchor, places the window, shifts
 * the body sideways and lines the arrow up with the anchor's centre. Disconnect clicks go to the
 * DisconnectListener, while dismissal clears and reports through fields inherited from
 * BasePopupView.
 */
package com.torvatro.android.cast.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.eastlink.tivostream.R
import com.torvatro.android.utils.TivoLogger
import com.torvatro.android.widget.BasePopupView

import unnamed.DisconnectListener
import unnamed.ExpandedCastDialogBinding

class CastDialogPopup(
        anchor: ImageView,
        private val popupStateListener: DisconnectListener,
        private val deviceName: String) : BasePopupView(anchor, popupStateListener, anchor.context) {

    private val tag = "CastDialogPopup"
    private val binding = ExpandedCastDialogBinding.inflate(LayoutInflater.from(anchor.context))

    init {
        setContentLayout(binding.root, tag)

        // popupWindow may be null at this point; if so, no dismiss handler is installed.
        popupWindow?.setOnDismissListener { handleDismiss() }

        binding.popupDisconnectBtn.setOnClickListener { handleAnchorClick(it) }
    }

    private fun handleDismiss() {
        TivoLogger.debug(tag, "OnDismissListener.onDismiss() with dismissedToHideControls $dismissedToHideControls")
        // The flag is cleared on every dismissal, and showPopup clears it again before showing.
        dismissedToHideControls = false
        subtitleAudioListener?.onAudioSelected(false)
    }

    private fun handleAnchorClick(anchor: View) {
        popupStateListener.onDisconnectClick(anchor)
    }

    private fun positionArrow(leftMargin: Int) {
        val location = IntArray(2)
        anchorView!!.getLocationOnScreen(location)

        // Example: anchor at screen x 900 and 60 wide, leftMargin 680, arrow 20 wide gives 220,
        // then 250, then 240. The result is measured from the padded content start, so the arrow's
        // centre sits under the anchor's centre.
        val anchorOnScreenLeft = location[0] - leftMargin
        val anchorCenterInScreenCoordinates = anchorOnScreenLeft + anchorView!!.width / 2
        // measuredWidth is only valid because showPopup measures contentView before it calls this
        // method.
        val arrowLeft = anchorCenterInScreenCoordinates - binding.bottomArrowImage.measuredWidth / 2

        val params = binding.bottomArrowImage.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(arrowLeft, 0, 0, 0)
        binding.bottomArrowImage.layoutParams = params
    }

    private fun showPopup() {
        dismissedToHideControls = false

        val anchorCoords = IntArray(2)
        anchorView!!.getLocationInWindow(anchorCoords)
        val display = context.resources.displayMetrics

        val screenMinimumMargin = context.resources.getDimensionPixelSize(R.dimen.align_ninety_six)
        // The two lines reduce to anchorTop + anchorHeight - margin. Example: display 2000, anchor
        // top 1800, height 100, margin 96 gives 100 available and a maximum of 1804.
        val availableHeightSpace = display.heightPixels - anchorCoords[1] - anchorView!!.height
        val maxPopupHeight = display.heightPixels - (availableHeightSpace + screenMinimumMargin)
        val heightSpecs = View.MeasureSpec.makeMeasureSpec(maxPopupHeight, View.MeasureSpec.AT_MOST)
        // Width is forced to the full display width, so the body is moved sideways by left padding
        // rather than by xoff.
        val widthSpecs = View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY)

        contentView!!.measure(widthSpecs, heightSpecs)
        popupWindow!!.height = contentView!!.measuredHeight
        popupWindow!!.width = contentView!!.measuredWidth

        // The popup appears above the anchor view
        // Xoff and Yoff are used to explicitly change the position on the screen
        val yoff = anchorCoords[1] - contentView!!.measuredHeight
        val xoff = 0
        var marginLeft = anchorCoords[0] // get left coordinate of anchor in the window
        // Example with display 1080 and body 400: anchor x 1000 leaves 80 < 100, so marginLeft is
        // 680. Anchor x 600 leaves 480, so marginLeft is 600 - 300 = 300.
        if (display.widthPixels - marginLeft < 0.25 * binding.bodyContainer.measuredWidth) {
            // not enough room right of the anchor: align the body with the right edge
            marginLeft = display.widthPixels - binding.bodyContainer.measuredWidth
        } else {
            // shift the body left so that 75% of its width lies left of the anchor
            marginLeft -= (0.75 * binding.bodyContainer.measuredWidth).toInt()
        }

        // With Gravity.TOP and this yoff, the popup's bottom edge sits at the anchor's top.
        popupWindow!!.showAtLocation(anchorView, Gravity.TOP, xoff, yoff)
        positionArrow(marginLeft)

        // apply the margin as left padding of the content view
        contentView!!.setPadding(marginLeft, 0, 0, 0)
    }

    override fun show() {
        showPopup()
        // The device name is set only after the popup is already shown and measured.
        binding.popupCastDeviceName.text = deviceName
    }
}
