/*
 * A long press records the row as dragged, but only while the adapter is an
 * OrderableListAdapterBase. During the drag, onTouchEvent handles each move itself: it swaps the
 * dragged row with the row under the finger and then follows it to its new position. Lifting the
 * finger or a cancel ends the drag.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torvatro.android.adapter.OrderableListAdapterBase;

/**
 * A list whose rows the user reorders by dragging: a long press picks a row up, moving the finger
 * over another row swaps the two in the adapter's model (OrderableListAdapterBase.swapItems), and
 * lifting the finger drops it.
 */
public class OrderableListView extends ListView {

    /**
     * INVALID_POSITION means no drag is in progress; isDragging reads it.
     */
    private int draggedPosition = AdapterView.INVALID_POSITION;

    public OrderableListView(Context context) {
        this(context, null);
    }

    public OrderableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((parent, view, position, id) -> {
            // Other adapters cannot swap, so the long press is left unconsumed and no drag starts.
            if (!(getAdapter() instanceof OrderableListAdapterBase)) {
                return false;
            }
            draggedPosition = position;
            view.setPressed(true);
            return true;
        });
    }

    public boolean isDragging() {
        return draggedPosition != AdapterView.INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDragging()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Example: dragging row 2 onto row 3 swaps them and makes 3 the dragged row, so
                // moving on to row 4 then swaps 3 and 4.
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                if (target != AdapterView.INVALID_POSITION && target != draggedPosition
                        && getAdapter() instanceof OrderableListAdapterBase) {
                    ((OrderableListAdapterBase) getAdapter()).swapItems(draggedPosition, target);
                    draggedPosition = target;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The drag is cleared before the event goes to super, so the list's normal
                // handling of the finger lifting still runs.
                draggedPosition = AdapterView.INVALID_POSITION;
                return super.onTouchEvent(event);
            default:
                // Other events during a drag are consumed without reaching super, so the list does
                // not react to them.
                return true;
        }
    }
}
