/*
 * Binds a layout whose root must be a RelativeLayout and which holds one container view whose own
 * children are bound by NoNetworkContainerBinding and exposed as a nested binding. bind finds the
 * container by id and hands it to the nested bind. A missing view inside the container is
 * therefore reported by that nested call, not here. The inflate methods inflate the layout
 * resource and then go through bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eastlink.tivostream.R;

public final class NoNetworkBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoNetworkContainerBinding noNetworkContainer;

  private NoNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull NoNetworkContainerBinding noNetworkContainer) {
    this.rootView = rootView;
    this.noNetworkContainer = noNetworkContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noNetworkContainer;
      View noNetworkContainer = rootView.findViewById(id);
      if (noNetworkContainer == null) {
        break missingId;
      }
      NoNetworkContainerBinding binding_noNetworkContainer = NoNetworkContainerBinding.bind(noNetworkContainer);

      // The cast throws ClassCastException if rootView is not a RelativeLayout, so bind accepts
      // only a root of that type.
      return new NoNetworkBinding((RelativeLayout) rootView, binding_noNetworkContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_network_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
