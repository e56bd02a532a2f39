/*
 * Shows Cast media tracks as picker rows, each with a title and a checkmark for the selected
 * tracks. At construction, one width is measured for the track whose name has the most characters,
 * and every inflated row gets that width as its minimum. getView reuses rows through a ViewHolder
 * kept in the view tag. It sets the title, builds a spoken description from the track type and
 * subtype, and sets the checkmark from checkedIds. It then picks the text style from that
 * checkmark's visibility. setCheckedIds replaces the selection and redraws the list.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.eastlink.tivostream.R
import com.google.android.gms.cast.MediaTrack
import com.torvatro.android.utils.TextWidthUtils

class SubtitleAudioAdapter(context: Context, private val tracks: List<MediaTrack>, private var checkedIds: LongArray? = null) :
    ArrayAdapter<MediaTrack>(context, R.layout.subtitle_list_item, tracks) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Stays 0 when tracks is empty, and createItemView then leaves the row's minimum width
     * unchanged.
     */
    var itemMinWidth = 0
        private set

    init {
        // width of the widest title plus the checkmark and the right margin
        if (!tracks.isEmpty()) {
            var maxLength = 0
            // The widest title is picked by character count, and only that one is measured. If
            // every name is null, index 0 stays and its fallback text is measured.
            var longestTitleIndex = 0

            for (i in tracks.indices) {
                val length = tracks[i].name?.length

                if (length != null && length > maxLength) {
                    maxLength = length
                    longestTitleIndex = i
                }
            }

            val checkMarkW = context.resources.getDimensionPixelSize(R.dimen.subtitle_and_audio_item_checkmark_width)
            val rightMargin = context.resources.getDimensionPixelSize(R.dimen.subtitle_and_audio_item_textview_marging_right)
            val title = getTrackDisplayString(tracks[longestTitleIndex])
            val fontSize = context.resources.getDimensionPixelSize(R.dimen.subtitle_and_audio_title_font_size)
            val textW = TextWidthUtils.measureTextWidth(title, fontSize.toFloat(), Typeface.DEFAULT)
            // For example, a 120 px title, a 16 px margin and a 24 px checkmark give a minimum row
            // width of 160 px.
            itemMinWidth = textW + rightMargin + checkMarkW
        }
    }

    override fun getItem(position: Int): MediaTrack {
        return tracks[position]
    }

    override fun getCount(): Int {
        return tracks.size
    }

    /**
     * Replaces the whole selection, and notifyDataSetChanged makes the visible rows rebind so that
     * their checkmarks and text styles follow it.
     */
    fun setCheckedIds(checkedAssetID: LongArray) {
        this.checkedIds = checkedAssetID
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val track = getItem(position)
        val retView: View?
        val holder: ViewHolder

        // A recycled view is reused only if it carries a holder; otherwise a new row is inflated
        // and its holder is stored in the tag for later reuse.
        if (convertView != null && convertView.tag != null) {
            retView = convertView
            holder = convertView.tag as ViewHolder
        } else {
            holder = ViewHolder()
            retView = createItemView(parent, holder)
            retView.tag = holder
        }

        val trackDisplayString = getTrackDisplayString(track)
        holder.name?.text = trackDisplayString
        val stringBuilder = StringBuilder()
        // A text track is labelled captions or subtitles, an audio track audio description.
        when (track.type) {
            MediaTrack.TYPE_TEXT -> {

                when (track.subtype) {
                    MediaTrack.SUBTYPE_CAPTIONS -> {
                        stringBuilder.append(trackDisplayString).append(" . ").append(context.resources.getString(R.string.ACCESSIBILITY_PLAYER_CC))
                    }
                    // Any subtype other than captions gets the subtitles label.
                    MediaTrack.SUBTYPE_SUBTITLES -> {
                        stringBuilder.append(trackDisplayString).append(" . ").append(context.resources.getString(R.string.ACCESSIBILITY_PLAYER_S))
                    }
                    else -> {
                        stringBuilder.append(trackDisplayString).append(" . ").append(context.resources.getString(R.string.ACCESSIBILITY_PLAYER_S))
                    }
                }
            }
            MediaTrack.TYPE_AUDIO -> {
                stringBuilder.append(trackDisplayString).append(" . ").append(context.resources.getString(R.string.ACCESSIBILITY_PLAYER_AD))
            }
        }

        // A track is checked when its id is in checkedIds. A track with id -1 is also checked when
        // checkedIds is null or holds at most one id, so checkedIds [5] marks both track 5 and
        // track -1.
        if (checkedIds != null && checkedIds!!.contains(track.id)) {
            holder.checkmark?.visibility = View.VISIBLE
        } else if (track.id == -1L && (checkedIds == null || checkedIds!!.size <= 1)) {
            holder.checkmark?.visibility = View.VISIBLE
        } else {
            holder.checkmark?.visibility = View.INVISIBLE
        }
        holder.checkmark?.contentDescription = context.resources.getString(R.string.ACCESSIBILITY_SELECTED_LABEL)

        // The spoken description reads as, for example, the title, " . " and the captions label.
        // For a track type other than text or audio the builder stays empty.
        holder.name?.contentDescription = stringBuilder
        // Must run after the checkmark visibility is set, because the style is chosen from that
        // visibility.
        applyTextStyle(holder)

        return retView!!
    }

    private fun applyTextStyle(holder: ViewHolder) {
        // Checked rows use the primary text style and all other rows use the secondary style.
        if (holder.checkmark?.visibility == View.VISIBLE) {
            holder.name?.setTextAppearance(R.style.Body2_Primary)
        } else {
            holder.name?.setTextAppearance(R.style.Body2_Secondary)
        }
    }

    private fun createItemView(parent: ViewGroup, holder: ViewHolder): View {
        val view = inflater.inflate(R.layout.subtitle_and_audio_item, parent, false)
        holder.root = view.findViewById(R.id.subtitleAudioRootCont)
        holder.name = view.findViewById(R.id.nameText)
        holder.checkmark = view.findViewById(R.id.selectedImage)
        // Only a positive width is applied, so an empty track list adds no minimum.
        if (itemMinWidth > 0) holder.root?.minWidth  = itemMinWidth

        return view
    }

    class ViewHolder {
        var name: TextView? = null
        var checkmark: ImageView? = null
        var root: ConstraintLayout? = null
    }

    /**
     * Uses a non-empty track name first. Next it uses the locale's language when the locale's
     * display name isn't blank, and otherwise the undetermined string.
     */
    private fun getTrackDisplayString(track: MediaTrack) : String{
        return if (!track.name.isNullOrEmpty()) {
            track.name!!
        } else if (!track.languageLocale?.displayName.isNullOrBlank()) {
            track.languageLocale!!.displayLanguage
        } else {
            context.getString(R.string.UNDETERMINED)
        }
    }
}
