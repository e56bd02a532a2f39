/*
 * Inflates or wraps the assistance layout, whose only required view is an included sub-layout that
 * AppAssistanceContentBinding binds in turn. bind finds the root of the include by R.id.content,
 * binds it, and wraps it with the LinearLayout root; callers reach the text views through content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/app_assistance.xml.
 */
public final class AppAssistanceBinding {
    private final LinearLayout rootView;

    public final AppAssistanceContentBinding content;

    private AppAssistanceBinding(LinearLayout rootView, AppAssistanceContentBinding content) {
        this.rootView = rootView;
        this.content = content;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AppAssistanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppAssistanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater apply parent's layout params without adding
        // the view; with attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.app_assistance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static AppAssistanceBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            View contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }
            // When a view inside the include is missing, this nested bind throws, so the message
            // names that inner id rather than R.id.content.
            AppAssistanceContentBinding content = AppAssistanceContentBinding.bind(contentView);

            return new AppAssistanceBinding((LinearLayout) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
