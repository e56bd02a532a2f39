/*
 * Callbacks for a selected position and for binding a RecyclerView holder.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewHolderListener {

    void onPositionSelected(int position);

    void bindViewHolder(RecyclerView.ViewHolder holder);

}
