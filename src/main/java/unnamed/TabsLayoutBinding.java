/*
 * A view binding for wtw_tabs_layout, whose root view is itself the TivoTabLayout, so rootView and
 * tabLayout hold the same object. inflate inflates without attaching and adds the view to the
 * parent itself when asked. bind then casts the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTabLayout;

import java.util.Objects;

public final class TabsLayoutBinding {
    @NonNull
    private final TivoTabLayout rootView;

    @NonNull
    public final TivoTabLayout tabLayout;

    private TabsLayoutBinding(@NonNull TivoTabLayout tivoTabLayout, @NonNull TivoTabLayout tivoTabLayout2) {
        this.rootView = tivoTabLayout;
        this.tabLayout = tivoTabLayout2;
    }

    @NonNull
    public static TabsLayoutBinding bind(@NonNull View view) {
        // A null view throws a NullPointerException with the message "rootView".
        Objects.requireNonNull(view, "rootView");
        // Throws a ClassCastException if the layout's root is not a TivoTabLayout.
        TivoTabLayout tivoTabLayout = (TivoTabLayout) view;
        return new TabsLayoutBinding(tivoTabLayout, tivoTabLayout);
    }

    @NonNull
    public static TabsLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attaching, so the view gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TabsLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates unattached even when z is true; layout params still come from viewGroup when
        // one is given, and the add happens below.
        View inflate = layoutInflater.inflate(R.layout.wtw_tabs_layout, viewGroup, false);
        // z true with a null viewGroup throws a NullPointerException here.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
