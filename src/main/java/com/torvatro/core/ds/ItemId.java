package com.torvatro.core.ds;

/**
 * The numeric id of a content item (an episode, a collection entry). Equal ids are equal
 * objects, so an ItemId can be used as a map key. fromInt(-1) is the "no item" placeholder.
 */
public final class ItemId {

    private final long mValue;

    private ItemId(long value) {
        this.mValue = value;
    }

    public static ItemId fromInt(int value) {
        return new ItemId(value);
    }

    public static ItemId fromInt64(long value) {
        return new ItemId(value);
    }

    public long toInt64() {
        return this.mValue;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemId && ((ItemId) other).mValue == this.mValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.mValue);
    }

    @Override
    public String toString() {
        return Long.toString(this.mValue);
    }
}
