/*
 * Walks a LogRingBuffer from head up to tail, wrapping at the array end. hasNext advances the
 * index itself, so it must be called once before each next, as a for-each loop does.
 */
package com.melrodex.shots.app;

import java.util.Iterator;

/**
 * Iterator for moving through ring buffer.
 */
final class LogRingBufferIterator implements Iterator {
    private LogRingBuffer buffer;
    private int index;

    LogRingBufferIterator(LogRingBuffer buffer) {
        this.buffer = buffer;
        // Starts one before head because hasNext increments first.
        this.index = buffer.head - 1;
    }

    @Override
    public final boolean hasNext() {
        index++;
        if (index == buffer.entries.length) {
            index = 0;
        }
        return index != buffer.tail;
    }

    @Override
    public final Object next() {
        return buffer.entries[index];
    }

    @Override
    public final void remove() {

    }
}
