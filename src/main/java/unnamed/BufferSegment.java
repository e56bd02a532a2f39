/*
 * Holds one chunk of bytes, readable from pos up to limit, as a node in a circular doubly linked
 * list. push splices a node in right after this one, pop unlinks this node, and sharedCopy hands
 * out a second node over the same array that does not own it.
 */
package unnamed;

final class BufferSegment {
    final byte[] data;
    int pos;
    int limit;
    boolean shared;
    boolean owner;
    BufferSegment next;
    BufferSegment prev;

    BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    BufferSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    public final BufferSegment pop() {
        // A lone node links to itself, so popping it yields null instead of itself.
        BufferSegment result = this.next != this ? this.next : null;
        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public final BufferSegment push(BufferSegment segment) {
        segment.prev = this;
        segment.next = this.next;

        this.next.prev = segment;
        this.next = segment;
        return segment;
    }

    final BufferSegment sharedCopy() {
        this.shared = true;
        return new BufferSegment(this.data, this.pos, this.limit, true, false);
    }
}
