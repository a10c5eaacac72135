/*
 * Keeps at most capacity items, overwriting the oldest once full, and reads them back oldest first
 * starting from the head slot.
 */
package com.evrovan.map.navi;

import java.util.ArrayList;
import java.util.List;

/** 
 * 环形缓冲区 
 * 
 * */
public class RingBuffer<M> {

    private int capacity;
    private List<M> items;
    private int head;
    private int count;

    public RingBuffer(int capacity) {
        this.capacity = capacity;
        this.items = new ArrayList<M>(capacity);
        this.head = 0;
        this.count = 0;
    }

    public void add(M item) {
        // A capacity of zero or less makes every add do nothing, so get always returns null.
        if (capacity <= 0) {
            return;
        }
        // When full, the oldest slot at head is replaced and head moves on, e.g. capacity 3
        // holding a,b,c with head 0: adding d gives d,b,c with head 1, so get(0) is b.
        if (items.size() >= capacity) {
            items.remove(head);
            items.add(head, item);
            head = (head + 1) % capacity;
        } else {
            items.add(item);
            // count grows only until the buffer fills, so it never exceeds capacity.
            count++;
        }
    }

    /**
     * Index 0 is the oldest item. Returns null when empty or when i is at least the stored count.
     */
    public M get(int i) {
        if (count == 0 || capacity == 0) {
            return null;
        }
        if (i < count) {
            return items.get((head + i) % capacity);
        } else {
            return null;
        }
    }
    
    public int size() {
        return this.count;
    }
    
}
