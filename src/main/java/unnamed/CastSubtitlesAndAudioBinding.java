/*
 * Holds typed references to the twelve named views of the cast subtitles and audio layout, whose
 * root is a RelativeLayout. The inflate overloads inflate the layout without attaching it, add the
 * root to a parent only when asked, then bind the new root. bind looks each view up by id in a
 * fixed order and either builds the binding or throws for the first view not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/cast_subtitles_and_audio.xml.
 */
public final class CastSubtitlesAndAudioBinding {
    /**
     * The inflated layout's root, returned by getRoot so a caller can place the whole layout.
     */
    private final RelativeLayout rootView;

    public final LinearLayout popupContainer;
    public final LinearLayout subtitleSection;
    public final LinearLayout subtitleHeader;
    public final TextView subtitleTitle;
    public final ListView subtitlesList;
    public final View sectionDivider;
    public final LinearLayout audioHeader;
    public final LinearLayout audioTitleRow;
    public final TextView audioTitle;
    public final ListView audioList;
    public final ImageView cancelButton;
    public final ImageView arrowView;

    private CastSubtitlesAndAudioBinding(RelativeLayout rootView, LinearLayout popupContainer, LinearLayout subtitleSection, LinearLayout subtitleHeader, TextView subtitleTitle, ListView subtitlesList, View sectionDivider, LinearLayout audioHeader, LinearLayout audioTitleRow, TextView audioTitle, ListView audioList, ImageView cancelButton, ImageView arrowView) {
        this.rootView = rootView;
        this.popupContainer = popupContainer;
        this.subtitleSection = subtitleSection;
        this.subtitleHeader = subtitleHeader;
        this.subtitleTitle = subtitleTitle;
        this.subtitlesList = subtitlesList;
        this.sectionDivider = sectionDivider;
        this.audioHeader = audioHeader;
        this.audioTitleRow = audioTitleRow;
        this.audioTitle = audioTitle;
        this.audioList = audioList;
        this.cancelButton = cancelButton;
        this.arrowView = arrowView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML are not applied and
     * nothing is attached. The caller must add getRoot() somewhere itself.
     */
    public static CastSubtitlesAndAudioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CastSubtitlesAndAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with false lets the parent supply layout params for the
        // root while leaving the add to the next step. With attachToParent true the parent must
        // not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.cast_subtitles_and_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static CastSubtitlesAndAudioBinding bind(View rootView) {
        int id;
        // id is set before each lookup, and the first view not found breaks out of the labelled
        // block, so the message below names it. The twelve lookups run in the order written and
        // stop at the first miss.
        missingId: {
            id = R.id.popupContainer;
            LinearLayout popupContainer = rootView.findViewById(id);
            if (popupContainer == null) {
                break missingId;
            }

            id = R.id.subtitleSection;
            LinearLayout subtitleSection = rootView.findViewById(id);
            if (subtitleSection == null) {
                break missingId;
            }

            id = R.id.subtitleHeader;
            LinearLayout subtitleHeader = rootView.findViewById(id);
            if (subtitleHeader == null) {
                break missingId;
            }

            id = R.id.subtitleTitle;
            TextView subtitleTitle = rootView.findViewById(id);
            if (subtitleTitle == null) {
                break missingId;
            }

            id = R.id.subtitlesList;
            ListView subtitlesList = rootView.findViewById(id);
            if (subtitlesList == null) {
                break missingId;
            }

            id = R.id.sectionDivider;
            View sectionDivider = rootView.findViewById(id);
            if (sectionDivider == null) {
                break missingId;
            }

            id = R.id.audioHeader;
            LinearLayout audioHeader = rootView.findViewById(id);
            if (audioHeader == null) {
                break missingId;
            }

            id = R.id.audioTitleRow;
            LinearLayout audioTitleRow = rootView.findViewById(id);
            if (audioTitleRow == null) {
                break missingId;
            }

            id = R.id.audioTitle;
            TextView audioTitle = rootView.findViewById(id);
            if (audioTitle == null) {
                break missingId;
            }

            id = R.id.audioList;
            ListView audioList = rootView.findViewById(id);
            if (audioList == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            ImageView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.arrowView;
            ImageView arrowView = rootView.findViewById(id);
            if (arrowView == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a root that is not a
            // RelativeLayout throws ClassCastException here rather than the missing-view error.
            return new CastSubtitlesAndAudioBinding((RelativeLayout) rootView, popupContainer, subtitleSection, subtitleHeader, subtitleTitle, subtitlesList, sectionDivider, audioHeader, audioTitleRow, audioTitle, audioList, cancelButton, arrowView);
        }
        // getResourceName turns the numeric id into its resource name. For example, when the arrow
        // is missing the name ends in "id/arrowView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
