/*
 * Binds the two required views of the strip modifier layout, a HorizontalScrollView and a
 * LinearLayout. bind throws a NullPointerException naming the first one it cannot find. Unlike the
 * other bindings here, inflate adds the layout straight into the given parent and then binds the
 * parent itself. The root stored in the binding is therefore that parent and not a view from the
 * layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.eastlink.tivostream.R;

import java.util.Objects;

public final class WtwStripModifierBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HorizontalScrollView modifierScrollView;

  @NonNull
  public final LinearLayout stripModifier;

  private WtwStripModifierBinding(@NonNull View rootView,
      @NonNull HorizontalScrollView modifierScrollView, @NonNull LinearLayout stripModifier) {
    this.rootView = rootView;
    this.modifierScrollView = modifierScrollView;
    this.stripModifier = stripModifier;
  }

  @NonNull
  public static WtwStripModifierBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.modifierScrollView;
      HorizontalScrollView modifierScrollView = rootView.findViewById(id);
      if (modifierScrollView == null) {
        break missingId;
      }

      id = R.id.stripModifier;
      LinearLayout stripModifier = rootView.findViewById(id);
      if (stripModifier == null) {
        break missingId;
      }

      return new WtwStripModifierBinding(rootView, modifierScrollView, stripModifier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WtwStripModifierBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent", before anything is
    // inflated, because the layout can only be added into an existing parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the new views to parent.
    inflater.inflate(R.layout.hydra_wtw_strip_modifier_widget, parent);
    return bind(parent);
  }
}
