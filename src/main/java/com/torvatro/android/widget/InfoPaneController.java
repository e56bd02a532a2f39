package com.torvatro.android.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvatro.android.screens.common.FlagListener;

/**
 * Shows and hides the details pane (a fragment) of a browsing screen, at a fixed height, next to
 * the item it describes in the anchor list. The listener hears true when the pane opens and
 * false when it is closed.
 */
public class InfoPaneController {

    /**
     * A list the pane is shown next to: it scrolls its item (row, then item of the row) into
     * view.
     */
    public interface Anchor {
        void scrollToItem(int parentPosition, int childPosition, boolean animate);
    }

    private final FragmentActivity activity;
    private final Fragment detailsFragment;
    private final int heightResId;
    private FlagListener listener;
    private Object anchor;
    private int position = -1;
    private boolean open;

    public InfoPaneController(FragmentActivity activity, Fragment detailsFragment, int heightResId) {
        this.activity = activity;
        this.detailsFragment = detailsFragment;
        this.heightResId = heightResId;
    }

    public void setListener(FlagListener listener) {
        this.listener = listener;
    }

    /**
     * The list the pane is shown next to (an {@link Anchor}, or any other object, which is then
     * not scrolled).
     */
    public void setAnchor(Object anchor) {
        this.anchor = anchor;
    }

    /**
     * The item the pane describes moved to another position of the anchor.
     */
    public void updatePosition(int position) {
        this.position = position;
        if (open && anchor instanceof Anchor) {
            ((Anchor) anchor).scrollToItem(position, -1, false);
        }
    }

    public int getPosition() {
        return position;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Shows the pane.
     */
    public void show() {
        setVisible(true);
        if (!open) {
            open = true;
            if (listener != null) {
                listener.onFlagChanged(true);
            }
        }
    }

    /**
     * Scrolls the anchor's item into view and shows the pane below it.
     */
    public void showAt(boolean animate, int parentToScroll, int childToScroll) {
        position = parentToScroll;
        if (anchor instanceof Anchor) {
            ((Anchor) anchor).scrollToItem(parentToScroll, childToScroll, animate);
        }
        show();
    }

    /**
     * Hides the pane, keeping its state (e.g. while another screen is on top).
     */
    public void hide() {
        setVisible(false);
    }

    /**
     * Closes the pane: hidden, and the listener hears it closed.
     */
    public void close() {
        setVisible(false);
        position = -1;
        if (open) {
            open = false;
            if (listener != null) {
                listener.onFlagChanged(false);
            }
        }
    }

    /**
     * Back to the screen without the pane (after a configuration change or when back on it).
     */
    public void restore() {
        setVisible(false);
        open = false;
        applyHeight();
    }

    /**
     * Back closes an open pane.
     *
     * @return true when back was used for that
     */
    public boolean handleBackPressed() {
        if (!open) {
            return false;
        }
        close();
        return true;
    }

    private void applyHeight() {
        View view = detailsFragment != null ? detailsFragment.getView() : null;
        if (view == null || heightResId == 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = activity.getResources().getDimensionPixelSize(heightResId);
            view.setLayoutParams(params);
        }
    }

    private void setVisible(boolean visible) {
        if (detailsFragment == null || activity.isFinishing() || !detailsFragment.isAdded()) {
            return;
        }
        if (detailsFragment.isHidden() == !visible) {
            return;
        }
        if (visible) {
            applyHeight();
            activity.getSupportFragmentManager().beginTransaction().show(detailsFragment).commitAllowingStateLoss();
        } else {
            activity.getSupportFragmentManager().beginTransaction().hide(detailsFragment).commitAllowingStateLoss();
        }
    }
}
