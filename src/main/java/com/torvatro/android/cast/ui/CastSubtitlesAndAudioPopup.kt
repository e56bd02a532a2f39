/*
 * A popup anchored above an image button that lists the subtitle and audio tracks of the media
 * loaded on a cast session and reports the user's choice. On construction it builds two adapters
 * from the remote media client's track list, adding an extra "off" subtitle entry. It then sizes
 * each section from the measured title width and the adapter's minimum item width, and shows or
 * hides the sections. Clicks forward the track id to the callback, tagged 1 for subtitles and 2
 * for audio. show() measures the content against the space above the anchor, places the window,
 * and then shifts the container horizontally by the same offset.
 */
package com.torvatro.android.cast.ui

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import com.eastlink.tivostream.R
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastSession
import com.torvatro.android.utils.TextWidthUtils
import com.torvatro.android.utils.TivoLogger
import com.torvatro.android.widget.BasePopupView
import unnamed.CastSubtitlesAndAudioBinding
import unnamed.SubtitleAudioAdapter
import unnamed.SubtitleSelectionListener
import java.util.Locale

class CastSubtitlesAndAudioPopup(
  anchorView: ImageView?,
  private val callback: SubtitleSelectionListener?,
  context: Context,
  private val castSession: CastSession?
) : BasePopupView(anchorView, callback, context) {
  private val logTag = "CastSubtitlesAndAudioPopup"

  /**
   * Inflated without a parent. In init it becomes the popup's content through setContentLayout.
   */
  val binding = CastSubtitlesAndAudioBinding.inflate(LayoutInflater.from(context))

  /**
   * Both adapters are assigned together in initAdapters or stay null. setActiveTracks and the
   * click listeners tolerate null.
   */
  var subtitlesAdapter: SubtitleAudioAdapter? = null
  var audioAdapter: SubtitleAudioAdapter? = null

  /**
   * Filled by setupSubtitleAdapter and stays 0 when the subtitle adapter is null.
   */
  var subtitleCount = 0
  private var audioTrackCount = 0

  /**
   * initAdapters must run before setupMenus, because the setup methods read the adapters that it
   * assigns.
   */
  init {
    setContentLayout(binding.root, "CastSubtitlesAndAudioPopup")
    binding.subtitleHeader.visibility = View.GONE

    binding.cancelButton.setOnClickListener { view -> handleDismissAction(view) }
    initAdapters()
    setupMenus()
  }

  private fun handleDismissAction(view: View) {
    popupWindow?.dismiss()
  }

  private fun positionPopup(xOffset: Int) {
    // Get the position of the anchor view
    val anchorLocation = IntArray(2)
    // Uses screen coordinates, while show() reads the anchor in window coordinates. The !! throws
    // if the popup has no anchor.
    anchorView!!.getLocationOnScreen(anchorLocation)

    // Calculate the x-offset to center the popup
    val xPos = anchorLocation[0] - xOffset + (anchorView!!.width / 2 - binding.popupContainer.measuredWidth / 2)

    // Set the calculated margin to the popup container
    (binding.popupContainer.layoutParams as RelativeLayout.LayoutParams).apply {
      setMargins(xPos, 0, 0, 0)
    }.also { binding.popupContainer.layoutParams = it }
  }

  // Filter tracks by type and add "none" option for subtitles
  private fun filterTracks(
    mediaTracks: List<MediaTrack>,
    trackType: Int
  ): List<MediaTrack> {
    val filteredList = mutableListOf<MediaTrack>()

    // The "off" entry is inserted first with id -1, so position 0 of the subtitle list is always
    // "off", and choosing it sends -1 to the callback. It takes the device's default locale as its
    // language.
    if (trackType == MediaTrack.TYPE_TEXT) {
      val noneTrack = MediaTrack.Builder(-1L, MediaTrack.TYPE_TEXT)
        .setName(context.getString(R.string.STREAMING_VIDEO_SUBTITLE_OFF))
        .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
        .setLanguage(Locale.getDefault().toLanguageTag())
        .build()
      filteredList.add(noneTrack)
    }

    // Matching tracks keep the receiver's order after the optional "off" entry.
    mediaTracks.forEach { mediaTrack ->
      if (mediaTrack.type == trackType) {
        filteredList.add(mediaTrack)
      }
    }
    return filteredList
  }

  private fun initAdapters() {
    // Both lists stay empty and both adapters stay null unless the client passes its hasMediaSession() check and
    // the media has a track list. In that case neither section gets items.
    var subtitleTracks: List<MediaTrack> = emptyList()
    var audioTracks: List<MediaTrack> = emptyList()

    val remoteMediaClient = castSession?.remoteMediaClient
    if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
      val mediaStatus = remoteMediaClient.mediaInfo
      val trackList = mediaStatus?.mediaTracks
      if (trackList != null) {
        // The same track list is filtered twice, once per track type.
        subtitleTracks = filterTracks(trackList, MediaTrack.TYPE_TEXT)
        audioTracks = filterTracks(trackList, MediaTrack.TYPE_AUDIO)

        subtitlesAdapter = SubtitleAudioAdapter(context, subtitleTracks)
        audioAdapter = SubtitleAudioAdapter(context, audioTracks)
      }

    }
    TivoLogger.debug(logTag, "initSubtitleAndADAdapters audioList: ${audioTracks.size} subtitle: ${subtitleTracks.size}")
  }

  private fun setupMenus() {
    setupSubtitleAdapter()
    setupAudioAdapter()
  }

  private fun setupAudioAdapter() {
    // Audio doubles the internal padding, whereas subtitles use a single internal padding plus two
    // external paddings.
    val marginPadding = 2 * context.resources.getDimensionPixelSize(R.dimen.subtitle_and_audio_popup_padding_left_internal)

    audioTrackCount = audioAdapter?.count ?: 0
    val audioTitleText = binding.audioTitle.text.toString()
    val titleFontSize = context.resources.getDimensionPixelSize(R.dimen.subtitle_and_audio_title_font_size)
    // The title is measured in bold at the title font size, so the section is never narrower than
    // its header.
    val textWidth = TextWidthUtils.measureTextWidth(audioTitleText, titleFontSize.toFloat(), Typeface.DEFAULT_BOLD)
    if (audioTrackCount > 0) {
      val audioItemMinWidth = audioAdapter?.itemMinWidth ?: 0
      // The wider of title and items wins. Example: items need 180 px and the title 120 px, so 180
      // plus padding plus the cancel margin.
      val expectedAudioSectionWidth = if (audioItemMinWidth > textWidth) audioItemMinWidth else textWidth
      binding.audioTitleRow.layoutParams.width =
        expectedAudioSectionWidth + marginPadding + context.resources.getDimensionPixelSize(R.dimen.subtitle_and_audio_popup_cancel_margin_right)
      binding.audioTitleRow.requestLayout()

      binding.audioHeader.visibility = View.VISIBLE
      binding.sectionDivider.visibility = View.VISIBLE
    } else {
      // With no audio tracks the row is sized from the title text alone, and the audio header and
      // divider are hidden.
      binding.audioTitleRow.layoutParams.width = textWidth + marginPadding + context.resources.getDimensionPixelSize(R.dimen.subtitle_and_audio_popup_cancel_margin_right)
      binding.audioTitleRow.requestLayout()
      binding.audioHeader.visibility = View.GONE
      binding.sectionDivider.visibility = View.GONE
    }

    // A null adapter leaves the audio list empty.
    binding.audioList.adapter = audioAdapter
    binding.audioList.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>, view: View, position: Int, _: Long ->
      TivoLogger.debug(logTag, "Audio OnItemClick: $position  ${this.audioAdapter?.getItem(position)?.id}")
      val itemId = audioAdapter?.getItem(position)?.id
      if (itemId != null) {
        // 2 tags this as an audio selection, and subtitles use 1.
        callback?.onItemSelected(itemId, 2)
      }
    }
  }

  private fun setupSubtitleAdapter() {
    val marginPadding = context.resources.getDimensionPixelSize(R.dimen.subtitle_and_audio_popup_padding_left_internal)

    // When the adapter is null the whole block is skipped, and subtitleSection keeps its
    // visibility from the layout.
    subtitlesAdapter?.let { subtitlesAdapter ->
      subtitleCount = this.subtitlesAdapter?.count ?: 0
      if (subtitleCount > 0) {
        binding.subtitleSection.visibility = View.VISIBLE
        val subtitleTitleText = binding.subtitleTitle.text.toString()
        val titleFontSize = context.resources.getDimensionPixelSize(R.dimen.subtitle_and_audio_title_font_size)
        val textWidth = TextWidthUtils.measureTextWidth(subtitleTitleText, titleFontSize.toFloat(), Typeface.DEFAULT_BOLD)
        val expectedSubtitleSectionWidth = if (textWidth > subtitlesAdapter.itemMinWidth) textWidth else subtitlesAdapter.itemMinWidth
        binding.subtitleSection.layoutParams.width =
          expectedSubtitleSectionWidth + marginPadding +
            context.resources.getDimensionPixelSize(R.dimen.subtitle_and_audio_popup_padding_left_external) * 2
        binding.subtitleSection.requestLayout()
      } else {
        binding.subtitleSection.visibility = View.GONE
        // setupAudioAdapter runs after this and sets the divider again from the audio count, so
        // its choice is the one that remains.
        binding.sectionDivider.visibility = View.GONE
      }
      binding.subtitlesList.adapter = subtitlesAdapter
      binding.subtitlesList.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>, view: View, position: Int, _: Long ->
        TivoLogger.debug(logTag, "Subtitle OnItemClick: $position ${subtitlesAdapter.getItem(position)?.id} ")
        val itemId = this.subtitlesAdapter?.getItem(position)?.id
        if (itemId != null) {
          // The callback receives -1 when the "off" entry is chosen.
          callback?.onItemSelected(itemId, 1)
        }
      }
    }
  }

  override fun show() {
    // Resets the BasePopupView flag so this showing counts as open.
    popupDismissed = false
    // Get the position of the anchorView and the screen height
    val anchorLocation = IntArray(2)
    anchorView!!.getLocationInWindow(anchorLocation)

    val displayMetrics = context.resources.displayMetrics
    val screenHeight = displayMetrics.heightPixels

    val navbarOffset = context.resources.getDimensionPixelSize(R.dimen.align_ninety_six)

    // Measure the content view at full screen width with a limited height
    val spaceBelowAnchor = screenHeight - anchorLocation[1] - anchorView!!.height
    // The height limit equals the anchor's bottom edge minus navbarOffset. Example: screen 2000,
    // anchor top 1700, height 100 gives spaceBelowAnchor 200 and a limit of 1800 minus
    // navbarOffset.
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenHeight - (navbarOffset + spaceBelowAnchor), View.MeasureSpec.AT_MOST)
    // EXACTLY at full display width, so the popup window becomes screen-wide.
    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY)
    contentView!!.measure(widthMeasureSpec, heightMeasureSpec)

    // Set the popup dimensions to match the measured content view size
    popupWindow!!.height = contentView!!.measuredHeight
    popupWindow!!.width = contentView!!.measuredWidth
    val contentHeight = contentView!!.measuredHeight

    // Calculate the x-offset to center the popup
    var xOffset = displayMetrics.widthPixels / 2 - binding.arrowView.measuredWidth
    val anchorOffset = (anchorView!!.parent as View).left + anchorView!!.left
    if (anchorOffset > xOffset) {
      xOffset = anchorOffset
    }

    // Show the popup just above the anchorView
    popupWindow!!.showAtLocation(
      anchorView,
      Gravity.TOP,
      xOffset,
      anchorLocation[1] - contentHeight + context.resources.getDimensionPixelSize(R.dimen.popup_height_margin)
    )
    // Runs after measurement and showing so the container's measuredWidth is available for
    // centering.
    positionPopup(xOffset)

    // Shifts the content by xOffset through padding, in addition to the container margin set by
    // positionPopup.
    contentView!!.setPadding(xOffset, 0, 0, 0)
  }

  /**
   * A null or empty array changes nothing, so earlier checks stay. Otherwise the whole array is
   * passed to both adapters.
   */
  fun setActiveTracks(checkedId: LongArray?) {
    if (checkedId != null && checkedId.isNotEmpty()) {
      subtitlesAdapter?.setCheckedIds(checkedId)
      audioAdapter?.setCheckedIds(checkedId)
    }
  }

}
