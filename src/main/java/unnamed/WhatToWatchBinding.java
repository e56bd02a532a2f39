/*
 * Inflates or wraps the what_to_watch layout and resolves its eight required children, from the
 * atmosphere image and gradient through the strip and info-pane scrollers to the loading bar and
 * error text, holding them with the ConstraintLayout root. inflate creates the view tree and hands
 * it to bind; bind looks each child up in a fixed order and either returns a complete binding or
 * throws for the first one absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoTextView;

/**
 * Binds the views of layout/what_to_watch.xml.
 */
public final class WhatToWatchBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind fills both from the one root cast, giving the layout's top
     * view under a field name of its own.
     */
    public final ConstraintLayout rootLayout;
    public final TivoImageView atmosphereImage;
    /**
     * Typed as plain View, so any view with this id satisfies the lookup.
     */
    public final View atmosphereGradient;
    public final NestedScrollView stripScrollView;
    public final RecyclerView recyclerView;
    public final NestedScrollView infoPaneScroll;
    public final FrameLayout infoPaneContainer;
    public final ProgressBar loadingBar;
    public final TivoTextView errorText;

    private WhatToWatchBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, TivoImageView atmosphereImage, View atmosphereGradient, NestedScrollView stripScrollView, RecyclerView recyclerView, NestedScrollView infoPaneScroll, FrameLayout infoPaneContainer, ProgressBar loadingBar, TivoTextView errorText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.atmosphereImage = atmosphereImage;
        this.atmosphereGradient = atmosphereGradient;
        this.stripScrollView = stripScrollView;
        this.recyclerView = recyclerView;
        this.infoPaneScroll = infoPaneScroll;
        this.infoPaneContainer = infoPaneContainer;
        this.loadingBar = loadingBar;
        this.errorText = errorText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WhatToWatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so the parent only supplies layout parameters;
        // attaching is the separate addView call, which needs a non-null parent.
        View root = inflater.inflate(R.layout.what_to_watch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static WhatToWatchBinding bind(View rootView) {
        int id;
        missingId: {
            // Cast before any lookup: a root that is not a ConstraintLayout throws
            // ClassCastException even if every child exists.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.atmosphereImage;
            TivoImageView atmosphereImage = rootView.findViewById(id);
            if (atmosphereImage == null) {
                break missingId;
            }

            id = R.id.atmosphereGradient;
            View atmosphereGradient = rootView.findViewById(id);
            if (atmosphereGradient == null) {
                break missingId;
            }

            id = R.id.stripScrollView;
            NestedScrollView stripScrollView = rootView.findViewById(id);
            if (stripScrollView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.infoPaneScroll;
            NestedScrollView infoPaneScroll = rootView.findViewById(id);
            if (infoPaneScroll == null) {
                break missingId;
            }

            id = R.id.infoPaneContainer;
            FrameLayout infoPaneContainer = rootView.findViewById(id);
            if (infoPaneContainer == null) {
                break missingId;
            }

            id = R.id.loadingBar;
            ProgressBar loadingBar = rootView.findViewById(id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.errorText;
            TivoTextView errorText = rootView.findViewById(id);
            if (errorText == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view, so no field of the binding is ever
            // null.
            return new WhatToWatchBinding((ConstraintLayout) rootView, rootLayout, atmosphereImage, atmosphereGradient, stripScrollView, recyclerView, infoPaneScroll, infoPaneContainer, loadingBar, errorText);
        }
        // Runs only after a break; id then holds the last id assigned, for example
        // R.id.recyclerView when the first three lookups succeeded and the recycler view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
