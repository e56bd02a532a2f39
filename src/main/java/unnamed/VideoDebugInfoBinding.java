/*
 * Finds the stream-statistics views of the video debug overlay under a FrameLayout root and keeps
 * them as public final fields for the caller to fill. a looks them up in one pass and builds the
 * object only when all seven are present. a works on a view tree the caller has already inflated.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/video_debug_info.xml.
 */
public final class VideoDebugInfoBinding {
    /**
     * The root, cast to FrameLayout by a; any other root type fails that cast with
     * ClassCastException.
     */
    private final FrameLayout rootView;

    public final LinearLayout streamStatsLayout;
    public final TivoTextView videoBitrateText;
    public final TivoTextView videoResolutionText;
    public final TivoTextView transcoderFeedRateText;
    public final TivoTextView programBitrateText;
    public final TivoTextView dvrBitrateText;
    public final TivoTextView videoHealthText;

    private VideoDebugInfoBinding(FrameLayout rootView, LinearLayout streamStatsLayout, TivoTextView videoBitrateText, TivoTextView videoResolutionText, TivoTextView transcoderFeedRateText, TivoTextView programBitrateText, TivoTextView dvrBitrateText, TivoTextView videoHealthText) {
        this.rootView = rootView;
        this.streamStatsLayout = streamStatsLayout;
        this.videoBitrateText = videoBitrateText;
        this.videoResolutionText = videoResolutionText;
        this.transcoderFeedRateText = transcoderFeedRateText;
        this.programBitrateText = programBitrateText;
        this.dvrBitrateText = dvrBitrateText;
        this.videoHealthText = videoHealthText;
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static VideoDebugInfoBinding a(View rootView) {
        // The ID being looked up. When a lookup returns null, the break leaves it set, so
        // getResourceName names exactly the view that was not found. For example, it names
        // videoResolutionText if the first two were found.
        int id;
        missingId: {
            id = R.id.streamStatsLayout;
            LinearLayout streamStatsLayout = rootView.findViewById(id);
            if (streamStatsLayout == null) {
                break missingId;
            }

            id = R.id.videoBitrateText;
            TivoTextView videoBitrateText = rootView.findViewById(id);
            if (videoBitrateText == null) {
                break missingId;
            }

            id = R.id.videoResolutionText;
            TivoTextView videoResolutionText = rootView.findViewById(id);
            if (videoResolutionText == null) {
                break missingId;
            }

            id = R.id.transcoderFeedRateText;
            TivoTextView transcoderFeedRateText = rootView.findViewById(id);
            if (transcoderFeedRateText == null) {
                break missingId;
            }

            id = R.id.programBitrateText;
            TivoTextView programBitrateText = rootView.findViewById(id);
            if (programBitrateText == null) {
                break missingId;
            }

            id = R.id.dvrBitrateText;
            TivoTextView dvrBitrateText = rootView.findViewById(id);
            if (dvrBitrateText == null) {
                break missingId;
            }

            id = R.id.videoHealthText;
            TivoTextView videoHealthText = rootView.findViewById(id);
            if (videoHealthText == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast of rootView happens here,
            // after the IDs are checked, so an absent view is reported before a wrong root type.
            return new VideoDebugInfoBinding((FrameLayout) rootView, streamStatsLayout, videoBitrateText, videoResolutionText, transcoderFeedRateText, programBitrateText, dvrBitrateText, videoHealthText);
        }
        // getResourceName gives the full package:type/entry name, so the message points at the
        // layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
