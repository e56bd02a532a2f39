/*
 * Builds one item of a midbar menu from an inflated layout, wrapping a button whose title, icon,
 * text colour, visibility and content description it sets. A tap on the button goes to the
 * registered MidbarItemClickListener. It goes to onItemClicked when the item has no child items,
 * and to onItemWithChildrenClicked, together with the child list, otherwise.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.eastlink.tivostream.R;

import java.util.ArrayList;

public class MidbarMenuItemView extends RelativeLayout {

        private int id;
        private TivoButton button;
        private String title;
        private ArrayList<MidbarMenuItemView> childItems;
        private MidbarItemClickListener itemClickListener;

        protected interface MidbarItemClickListener {
            public void onItemClicked(MidbarMenuItemView item);
            public void onItemWithChildrenClicked(MidbarMenuItemView item,
                                                  ArrayList<MidbarMenuItemView> childItems);
        }

        /**
         * Shorter form with no divider.
         */
        protected MidbarMenuItemView(Context context, int id, MidbarMenuItemViewType type) {
            this(context, id, type, "", false);
        }

        protected MidbarMenuItemView(Context context, int id, MidbarMenuItemViewType type,
                                     String contentDescription, boolean dividerFlag) {
            super(context);
            initView(context, id, type, contentDescription, dividerFlag);
        }

        private void initView(final Context context, final int id,
                             MidbarMenuItemViewType type, String contentDescription,
                             boolean dividerFlag) {
            RelativeLayout.inflate(context, R.layout.midbar_menu_item, this);

            // Step 1: Initialize the button
            button = findViewById(R.id.midbar_item_button);
            // For the -1 item this description is replaced below with the cancel string.
            button.setContentDescription(contentDescription);

            if (dividerFlag) {
                View divider = findViewById(R.id.divider);
                divider.setVisibility(View.VISIBLE);
            }

            // Step 2: Set the id of the button (for special cases: -1 is cancel, -2 is more)
            if (id == -1) {
                button.setId(R.id.myShowsMidbarCancelButton);
                button.setContentDescription(getResources().getString(R.string.CANCEL));
            } else if (id == -2) {
                button.setId(R.id.myShowsMidbarMoreButton);
            }

            // Step 3: Button => ClickListener
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                // Taps do nothing until a listener is set. childItems is read at tap time, so
                // items added after construction decide which callback runs.
                if (itemClickListener != null) {
                    if (childItems == null || childItems.size() == 0) {
                        itemClickListener.onItemClicked(MidbarMenuItemView.this);
                    } else {
                        itemClickListener.onItemWithChildrenClicked(MidbarMenuItemView.this, childItems);
                    }
                }
                }
            });

            this.id = id;
            // The list is created here, so addChildItem works on any constructed item.
            this.childItems = new ArrayList<>();
        }

        public void addChildItem(MidbarMenuItemView menuItemView) {
            this.childItems.add(menuItemView);
        }

        /**
         * Overrides View.getId to return the id given to the constructor, e.g. -1 for the cancel
         * item, not the button's resource id.
         */
        public int getId() { return id; }

        public String getTitle() {
            // Null until setTitle runs.
            return title;
        }

        public void setEnabled(boolean enabled) {
            // Hides the button (GONE) instead of disabling it; a later setTitle makes it visible
            // again.
            button.setVisibility(enabled ? VISIBLE : GONE);
        }

        public void setIcon(int drawableResId) {
            // The padding depends on the text present at this moment, so setTitle must run before
            // setIcon for the icon to get its spacing. With no text the icon gets zero padding.
            if (button.getText().toString().isEmpty()) {
                button.setCompoundDrawablePadding(0);
            } else {
                button.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.align_eight));
            }
            button.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
        }

        protected void setItemClickListener(MidbarItemClickListener listener) {
            this.itemClickListener = listener;
        }

        public void setTitle(String title) {
            // Setting a title always shows the button, even after setEnabled(false).
            button.setVisibility(VISIBLE);
            button.setText(title);
            this.title = title;
        }

        public void setTitleColor(int colorResId) {
            button.setTextColor(ContextCompat.getColor(getContext(), colorResId));
        }
    }
