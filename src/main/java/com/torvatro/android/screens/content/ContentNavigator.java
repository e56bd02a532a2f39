package com.torvatro.android.screens.content;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps which item of the content screen's lists is selected, shared by the lists so each can
 * highlight the selected row. A selection is a page: selecting an item opens a page (or
 * replaces the selection of the open one), {@link #navigateUp()} closes it. The lists tell which
 * of them holds the item by a type number.
 */
public class ContentNavigator {

    /**
     * Told when the selection moves, so the list can redraw its highlighted row.
     */
    public interface PositionListener {
        void onPositionChanged(int position);
    }

    private static final class Page {
        int type;
        int position;
        PositionListener listener;
    }

    private final List<Page> pages = new ArrayList<>();

    /**
     * Selects an item.
     *
     * @param type which list holds it
     * @param position its position in that list
     * @param listener the list's listener, told now and again when the selection moves away
     */
    public void setCurrentPosition(int type, int position, PositionListener listener) {
        Page page;
        PositionListener previous = null;
        if (pages.isEmpty()) {
            page = new Page();
            pages.add(page);
        } else {
            page = pages.get(pages.size() - 1);
            previous = page.listener;
        }
        page.type = type;
        page.position = position;
        page.listener = listener;
        if (previous != null && previous != listener) {
            previous.onPositionChanged(-1);
        }
        if (listener != null) {
            listener.onPositionChanged(position);
        }
    }

    /**
     * @return the list type of the selected item, or -1 when nothing is selected
     */
    public int getCurrentType() {
        return pages.isEmpty() ? -1 : pages.get(pages.size() - 1).type;
    }

    /**
     * @return the position of the selected item, or -1 when nothing is selected
     */
    public int getCurrentPosition() {
        return pages.isEmpty() ? -1 : pages.get(pages.size() - 1).position;
    }

    /**
     * @return how many pages are open
     */
    public int getPageCount() {
        return pages.size();
    }

    /**
     * Closes the open page; its list is told so it drops the highlight.
     */
    public void navigateUp() {
        if (pages.isEmpty()) {
            return;
        }
        Page page = pages.remove(pages.size() - 1);
        if (page.listener != null) {
            page.listener.onPositionChanged(-1);
        }
    }
}
