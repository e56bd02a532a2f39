/*
 * Inflates or wraps the app-migration layout and looks up its three required views once, exposing
 * them as final fields. Both inflate overloads end in bind, which checks the views in a fixed
 * order and either builds the binding or throws for the first view missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.eastlink.tivostream.R;

/**
 * Binds the views of layout/activity_app_migration.xml.
 */
public final class ActivityAppMigrationBinding {
    /**
     * Set from the view given to bind, which casts it to FrameLayout, so a root of any other type
     * fails with ClassCastException.
     */
    private final FrameLayout rootView;

    public final ConstraintLayout rootConstraintLayout;
    public final TextView messageTextView;
    public final Button actionButton;

    private ActivityAppMigrationBinding(FrameLayout rootView, ConstraintLayout rootConstraintLayout, TextView messageTextView, Button actionButton) {
        this.rootView = rootView;
        this.rootConstraintLayout = rootConstraintLayout;
        this.messageTextView = messageTextView;
        this.actionButton = actionButton;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityAppMigrationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAppMigrationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take parent's layout params without adding
        // the view; with attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_app_migration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing required view.
     */
    public static ActivityAppMigrationBinding bind(View rootView) {
        int id;
        // Each break leaves id holding the view that was not found. If only messageTextView is
        // absent, the message ends with getResourceName(R.id.messageTextView), in the form
        // package:id/messageTextView.
        missingId: {
            id = R.id.rootConstraintLayout;
            ConstraintLayout rootConstraintLayout = rootView.findViewById(id);
            if (rootConstraintLayout == null) {
                break missingId;
            }

            id = R.id.messageTextView;
            TextView messageTextView = rootView.findViewById(id);
            if (messageTextView == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            return new ActivityAppMigrationBinding((FrameLayout) rootView, rootConstraintLayout, messageTextView, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
