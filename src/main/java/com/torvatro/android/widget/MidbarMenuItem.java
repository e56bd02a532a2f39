package com.torvatro.android.widget;

import java.util.ArrayList;

import unnamed.DownloadErrorReporter;

import com.torvatro.android.utils.StringUtils;

/**
 * Node of a menu tree: name, id, view type, optional title and position, and child items.
 */
@SuppressWarnings("all")
public class MidbarMenuItem {
    private String name;
    private String title;
    // The menu item position in the parent.
    private int position = -1; // no position
    private int id;
    private MidbarMenuItemViewType viewType;

    private ArrayList<MidbarMenuItem> children;

    public MidbarMenuItem(String name, int id, MidbarMenuItemViewType viewType) {
        this.name = name;
        this.id = id;
        // Ids must be non-negative. The field is assigned before the check.
        DownloadErrorReporter.check("id can't be < 0", id >= 0);
        this.viewType = viewType;
        children = new ArrayList<>();
    }

    /**
     * Add nested menu item as a child.
     */
    public void addChild(MidbarMenuItem menuItem) {
        // No null or duplicate check; the same item can be added more than once.
        children.add(menuItem);
    }

    /**
     * Gets the current value of title.
     *
     * @return Returns the String.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the current value of position.
     *
     * @return Returns the int.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Gets the current value of id.
     *
     * @return Returns the int.
     */
    public int getId() {
        return id;
    }

    /**
     * Gets the current value of viewType.
     *
     * @return Returns the MidbarMenuItemViewType.
     */
    public MidbarMenuItemViewType getViewType() {
        return viewType;
    }

    /**
     * Gets the current value of children.
     *
     * @return Returns the ArrayList<MidbarMenuItem>.
     */
    public ArrayList<MidbarMenuItem> getChildren() {
        // Returns the live list, so a caller's changes alter this item's children.
        return children;
    }

    /**
     * Gets the current value of name.
     *
     * @return Returns the String.
     */
    public String getName() {
        return name;
    }

    public boolean hasTitle() {
        return StringUtils.isNotEmpty(title);
    }

    public boolean hasPosition() {
        // -1 is the no-position marker, so setPosition(-1) clears it.
        return position != -1;
    }

    public boolean hasChildren() {
        // True only when at least one child has been added.
        return children != null && children.size() > 0;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }
};
