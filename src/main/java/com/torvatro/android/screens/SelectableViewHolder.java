/*
 * Base view holder that makes its item clickable and, on each click, updates the item's selected
 * state through subclass hooks before passing the click on to the subclass listener.
 */
package com.torvatro.android.screens;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView view holder that can show selectable state
 */
public abstract class SelectableViewHolder extends RecyclerView.ViewHolder {

   public SelectableViewHolder(View itemView) {
      super(itemView);
      itemView.setClickable(true);
      itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // A disabled item keeps its selection. A toggleable item flips its current state, and
            // any other item is set to selected.
            if (isEnabledState()) {
               if (isToggleable()) {
                  view.setSelected(!isSelectedState());
               } else {
                  view.setSelected(true);
               }
            }

            // Runs whether or not the item is enabled, so getClickListener must not return null.
            getClickListener().onClick(view);
         }
      });
   }

   protected abstract boolean isSelectedState();

   protected abstract boolean isEnabledState();

   protected abstract View.OnClickListener getClickListener();

   protected abstract boolean isToggleable();
}
