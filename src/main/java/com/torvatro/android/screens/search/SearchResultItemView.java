/*
 * A single search result row that inflates a layout with a title, a subtitle and an image, and
 * fills them through package-level setters. Title and subtitle pass through one shared
 * TextHighlighter, which marks the query in the ACCENT color, and the output is parsed as HTML
 * before display. The image loader prefers the main url and passes the fallback as a backup only
 * when the main url is present.
 */
package com.torvatro.android.screens.search;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoMultiLineFadeSuffixTextView;
import com.torvatro.android.widget.TivoSingleLineFadeSuffixTextView;
import com.torvatro.shared.util.TextHighlighter;

import haxe.root.Array;

import unnamed.SearchResultBinding;

public class SearchResultItemView extends RelativeLayout {
    private TivoSingleLineFadeSuffixTextView subtitleText;
    private TivoMultiLineFadeSuffixTextView titleText;
    private TivoImageView imageView;

    /**
     * Built with an empty Array, so highlighting depends only on the text and query passed to each
     * call.
     */
    private final TextHighlighter highlighter = new TextHighlighter(new Array<String>());

    public SearchResultItemView(Context context) {
        super(context);

        initViews(context);
    }

    /**
     * Inflates the layout and binds its views.
     * @param context the context in which the view was created
     */
    private void initViews(Context context) {
        final SearchResultBinding binding = SearchResultBinding.inflate(LayoutInflater.from(context), this, true);
        titleText = binding.titleText;
        subtitleText = binding.subtitleText;
        imageView = binding.imageView;
    }

    void loadImage(String url, String urlOfFallback, int imageViewId) {
        // When url is null the fallback becomes the primary and no backup is passed; for example
        // url null and fallback "b" loads "b" with backup null.
        String imageUrl = url != null ? url : urlOfFallback;
        String backupUrl = url != null ? urlOfFallback : null;
        ImageLoadUtils.loadImage(imageUrl, imageView, imageViewId, null, backupUrl);
    }

    void setSubtitle(String text, String query) {
        // A null or empty subtitle hides the view, but the highlighted text is still set.
        subtitleText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        subtitleText.setText(Html.fromHtml(highlighter.highlightText(text, query, getResources().getColor(R.color.ACCENT))));
    }

    void setTitle(String title, String channelName, String query) {
        // channelName is passed as the only suffix after the highlighted title.
        titleText.setTextWithSuffixes(Html.fromHtml(highlighter.highlightText(title, query, getResources().getColor(R.color.ACCENT))), new CharSequence[]{channelName});
    }

    void setSubTitleDescription(String description) {
        // A null description leaves any earlier content description in place.
        if (description != null) {
            subtitleText.setContentDescription(description);
        }
    }
}
