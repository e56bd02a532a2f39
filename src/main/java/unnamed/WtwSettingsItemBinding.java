/*
 * Gives typed access to the four required views of a settings item layout whose root must be a
 * RelativeLayout. bind searches the given tree for each view in turn and stops with a
 * NullPointerException naming the first one that is missing. Only when all four are found does the
 * private constructor store them. inflate creates the layout from its resource, adds it to the
 * parent if asked, and then binds the new root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;

public final class WtwSettingsItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView orderIcon;

  @NonNull
  public final TivoTextView wtwCategoryItem;

  @NonNull
  public final CheckBox wtwItemSelection;

  @NonNull
  public final LinearLayout wtwSettingsViewGroup;

  /**
   * Called only from bind once all four lookups have succeeded.
   */
  private WtwSettingsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView orderIcon,
      @NonNull TivoTextView wtwCategoryItem, @NonNull CheckBox wtwItemSelection,
      @NonNull LinearLayout wtwSettingsViewGroup) {
    this.rootView = rootView;
    this.orderIcon = orderIcon;
    this.wtwCategoryItem = wtwCategoryItem;
    this.wtwItemSelection = wtwItemSelection;
    this.wtwSettingsViewGroup = wtwSettingsViewGroup;
  }

  /**
   * A missing view ends the labeled block early, skipping the constructor, and falls through to
   * the error code after the block.
   */
  @NonNull
  public static WtwSettingsItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.orderIcon;
      ImageView orderIcon = rootView.findViewById(id);
      if (orderIcon == null) {
        break missingId;
      }

      id = R.id.wtwCategoryItem;
      TivoTextView wtwCategoryItem = rootView.findViewById(id);
      if (wtwCategoryItem == null) {
        break missingId;
      }

      id = R.id.wtwItemSelection;
      CheckBox wtwItemSelection = rootView.findViewById(id);
      if (wtwItemSelection == null) {
        break missingId;
      }

      id = R.id.wtwSettingsViewGroup;
      LinearLayout wtwSettingsViewGroup = rootView.findViewById(id);
      if (wtwSettingsViewGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new WtwSettingsItemBinding((RelativeLayout) rootView, orderIcon, wtwCategoryItem,
          wtwItemSelection, wtwSettingsViewGroup);
    }
    // Converts the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WtwSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind searches the item's own root; attaching to the parent,
    // when requested, happens by hand.
    View root = inflater.inflate(R.layout.what_to_watch_settings_item_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
