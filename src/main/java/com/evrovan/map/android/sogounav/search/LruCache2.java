/*
 * Caches up to maxSize entries and evicts the least recently put one, using a Hashtable index over
 * a doubly linked list ordered from head (newest) to tail (oldest). put creates or updates a node,
 * evicting the tail first when the index is full, then moves the node to the head. get reads the
 * index only and leaves the order unchanged, so eviction follows write order.
 */
package com.evrovan.map.android.sogounav.search;

import java.util.Hashtable;

/**
 * 线性表实现的Lru
 */
public class LruCache2<Key, Value> {

    private int maxSize;
    private Node head;
    private Node tail;
    /**
     * Must hold exactly the nodes in the list; put removes the tail's key here before removeEldest
     * unlinks it, because removeEldest never touches the map.
     */
    private Hashtable<Key, Node> map;
    private EvictionListener<Key, Value> listener;

    public LruCache2(int maxSize) {
        this.maxSize = maxSize;
        this.map = new Hashtable<Key, Node>(maxSize);
    }

    public Value get(Key key) {
        Node node = map.get(key);
        if (node != null) {
            return node.value;
        }
        return null;
    }

    /**
     * Unlinks the tail and passes its key and value to the listener; with a single node, both head
     * and tail become null.
     */
    private void removeEldest() {
        Node node = tail;
        if (node != null) {
            if (node.prev != null) {
                tail.prev.next = null;
            } else {
                head = null;
            }
            node = tail;
            tail = tail.prev;
            if (listener != null) {
                listener.onEvict(node.key, node.value);
            }
        }
    }

    public void moveToFront(Node node) {
        if (node == head) {
            return;
        }
        if (node.prev != null) {
            node.prev.next = node.next;
        }

        if (node.next != null) {
            node.next.prev = node.prev;
        }

        if (tail == node) {
            tail = node.prev;
        }

        if (head != null) {
            node.next = head;
            head.prev = node;
        }

        head = node;
        node.prev = null;

        if (tail == null) {
            tail = head;
        }

    }

    public void put(Key key, Value value) {
        Node node = map.get(key);
        if (node == null) {
            // With maxSize 2, after putting a and then b, putting c drops a from the index,
            // unlinks it, reports it to the listener and leaves the list as c, b.
            if (map.size() >= maxSize) {
                Node tail = this.tail;
                if (tail != null) {
                    map.remove(tail.key);
                }
                removeEldest();
            }
            node = new Node();
        }
        node.value = value;
        node.key = key;
        moveToFront(node);
        map.put(key, node);

    }

    public void clear() {
        head = null;
        tail = null;
        map.clear();
    }

    public void setEvictionListener(EvictionListener<Key, Value> listener) {
        this.listener = listener;
    }

    /**
     * Hashtable rejects null keys, so a null key is answered with false here instead of throwing.
     */
    public boolean containsKey(Key key) {
        return key != null && map.containsKey(key);
    }

    public class Node {
        Node prev;

        Node next;

        private Value value;

        private Key key;

        @Override
        public String toString() {
            return value.toString();
        }

    }
}
