/*
 * Gives field access to the seven required views of the streaming setup options layout, whose root
 * must be a RelativeLayout. bind looks each view up in a fixed order and throws a
 * NullPointerException naming the first missing id. On success the private constructor stores
 * every reference. Only the three-argument inflate is offered; it inflates the layout resource and
 * then calls bind on the new root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoButton;
import com.torvatro.android.widget.TivoTextView;

public final class StreamingSetupOptionsBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TivoButton notNow;

  @NonNull
  public final CheckBox remoteStreaming;

  @NonNull
  public final LinearLayout setupInHomeLayout;

  @NonNull
  public final LinearLayout setupOOHLayout;

  @NonNull
  public final TivoButton startSetup;

  @NonNull
  public final CheckBox useAgreementCheckbox;

  @NonNull
  public final TivoTextView userAgreementText;

  /**
   * Reached only from bind after every lookup succeeded, so none of the stored references is null.
   */
  private StreamingSetupOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TivoButton notNow, @NonNull CheckBox remoteStreaming,
      @NonNull LinearLayout setupInHomeLayout, @NonNull LinearLayout setupOOHLayout,
      @NonNull TivoButton startSetup, @NonNull CheckBox useAgreementCheckbox,
      @NonNull TivoTextView userAgreementText) {
    this.rootView = rootView;
    this.notNow = notNow;
    this.remoteStreaming = remoteStreaming;
    this.setupInHomeLayout = setupInHomeLayout;
    this.setupOOHLayout = setupOOHLayout;
    this.startSetup = startSetup;
    this.useAgreementCheckbox = useAgreementCheckbox;
    this.userAgreementText = userAgreementText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Every view here is required, so no lookup may return null; the labeled block exits to the
   * error path at the first missing view.
   */
  @NonNull
  public static StreamingSetupOptionsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error message reports the id that failed, not the last one
    // found.
    int id;
    missingId: {
      id = R.id.notNow;
      TivoButton notNow = rootView.findViewById(id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.remoteStreaming;
      CheckBox remoteStreaming = rootView.findViewById(id);
      if (remoteStreaming == null) {
        break missingId;
      }

      id = R.id.setupInHomeLayout;
      LinearLayout setupInHomeLayout = rootView.findViewById(id);
      if (setupInHomeLayout == null) {
        break missingId;
      }

      id = R.id.setupOOHLayout;
      LinearLayout setupOOHLayout = rootView.findViewById(id);
      if (setupOOHLayout == null) {
        break missingId;
      }

      id = R.id.startSetup;
      TivoButton startSetup = rootView.findViewById(id);
      if (startSetup == null) {
        break missingId;
      }

      id = R.id.useAgreementCheckbox;
      CheckBox useAgreementCheckbox = rootView.findViewById(id);
      if (useAgreementCheckbox == null) {
        break missingId;
      }

      id = R.id.userAgreementText;
      TivoTextView userAgreementText = rootView.findViewById(id);
      if (userAgreementText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // all child views were found.
      return new StreamingSetupOptionsBinding((RelativeLayout) rootView, notNow, remoteStreaming,
          setupInHomeLayout, setupOOHLayout, startSetup, useAgreementCheckbox, userAgreementText);
    }
    // getResourceName maps the numeric id back to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StreamingSetupOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, which bind needs; any
    // attaching is done by hand next.
    View root = inflater.inflate(R.layout.streaming_setup_options_fragment, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
