package com.melrodex.shots.app;

import java.util.Iterator;

/**
 * Fixed size ring buffer for logs.
 */
final class LogRingBuffer implements Iterable<String> {
    /**
     * Holds one slot more than the capacity. head == tail means empty, so a full buffer holds size
     * entries.
     */
    final String[] entries;
    int head;
    int tail;

    /**
     * Constructor
     *
     * @param size buffer size
     */
    public LogRingBuffer(int size) {
        entries = new String[size + 1];
    }

    /**
     * Adds string to buffer.
     *
     * @param str string
     */
    public final void add(String str) {
        entries[tail] = str;
        tail++;
        if (tail == entries.length) {
            tail = 0;
        }
        // When tail catches up with head, head moves on and the oldest entry is dropped. For
        // example, size 3 gives 4 slots, and after 5 adds the last 3 remain.
        if (head == tail) {
            head++;
            if (head == entries.length) {
                head = 0;
            }
        }
    }

    @Override
    public final Iterator<String> iterator() {
        return new LogRingBufferIterator(this);
    }
}
