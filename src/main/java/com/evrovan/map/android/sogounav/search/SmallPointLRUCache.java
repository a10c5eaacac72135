/*
 * Holds up to cacheSize key-value pairs and evicts the least recently used one. A Hashtable finds
 * each key's node, and a doubly linked list through the nodes runs from first, the latest used, to
 * last. get, put and CacheNode.use move a node to the front, while getOnly does not. Only put and
 * setCacheSize evict, and each entry they drop is reported to the listener.
 */
package com.evrovan.map.android.sogounav.search;

import java.util.Hashtable;

public class SmallPointLRUCache<Key, Value> {

	public class CacheNode {
		CacheNode prev;
		private Key key;
		private Value value;
		CacheNode next;

		/**
		 * Gets the node property "key".
		 * 
		 * @return 属性key
		 */
		public Key getKey() {
			return key;
		}

		/**
		 * Gets the node property "value".
		 * 
		 * @return 属性value
		 */
		public Value getValue() {
			return value;
		}

		public void use() {
			SmallPointLRUCache.this.use(this);
		}

		@Override
		public String toString() {
			return value.toString();
		}
	}

	private Hashtable<Key, CacheNode> nodes;
	private int cacheSize;
	private CacheNode first;
	private CacheNode last;
	private SmallPointLRUCacheListener<Key, Value> listener;

	/**
	 * The capacity is not checked. With a size of 0, each put evicts the only entry and then adds
	 * the new one, so the cache still holds one entry.
	 */
	public SmallPointLRUCache(int mCacheSize) {
		cacheSize = mCacheSize;
		nodes = new Hashtable<Key, CacheNode>(mCacheSize);
	}

	public Value get(Key key) {
		CacheNode node = nodes.get(key);
		if (node != null) {
			use(node);
			return node.value;
		} else {
			return null;
		}
	}

	public Value getOnly(Key key) {
		CacheNode node = nodes.get(key);
		if (node != null) {
			return node.value;
		} else {
			return null;
		}
	}

	public void put(Key key, Value value) {
		CacheNode node = nodes.get(key);
		// An existing key keeps its node and is only moved to the front, so replacing a value
		// never evicts anything.
		if (node == null) {
			if (nodes.size() >= cacheSize) {
				// Eviction runs before the new node is linked. For example, with capacity 2
				// holding B first and A last, put C drops A, passes A to the listener, and leaves
				// C, B.
				if (last != null)
					nodes.remove(last.key);
				removeLast();
			}
			node = new CacheNode();
		}
		node.value = value;
		node.key = key;
		use(node);
		nodes.put(key, node);
	}

	public CacheNode remove(Key key) {
		CacheNode node = nodes.get(key);
		if (node != null) {
			nodes.remove(key);
			if (node.prev != null) {
				node.prev.next = node.next;
			}
			if (node.next != null) {
				node.next.prev = node.prev;
			}
			if (last == node)
				last = node.prev;
			if (first == node)
				first = node.next;
		}
		return node;
	}

	public void clear() {
		first = null;
		last = null;
		nodes.clear();
	}

	private void removeLast() {
		if (last != null) {
			if (last.prev != null)
				last.prev.next = null;
			else
				first = null;
			CacheNode tmp = last;
			last = last.prev;
			if (listener != null)
				listener.onCacheNodeRemoved(tmp.key, tmp.value);
		}
	}

	/**
	 * Unlinks the node from its current place (a new node has no links to unlink) and makes it
	 * first. On an empty list the node also becomes last.
	 */
	public void use(CacheNode node) {
		if (node == first)
			return;
		if (node.prev != null)
			node.prev.next = node.next;
		if (node.next != null)
			node.next.prev = node.prev;
		if (last == node)
			last = node.prev;
		if (first != null) {
			node.next = first;
			first.prev = node;
		}
		first = node;
		node.prev = null;
		if (last == null)
			last = first;
	}

	public Hashtable<Key, CacheNode> getNodes() {
		return nodes;
	}

	public void setLRUCacheListener(SmallPointLRUCacheListener<Key, Value> l) {
		listener = l;
	}

	/**
	 * 获取当前的cache中有多少个数据
	 * 
	 * @return
	 */
	public int size() {
		return nodes.size();
	}

	/**
	 * 获取能够cache数据的上限
	 */
	public int getCacheSize() {
		return cacheSize;
	}

	/**
	 * 设置能够cache数据的上限
	 */
	public void setCacheSize(int size) {
		// Evicts from the tail, with one listener call each, until the entry count fits the new
		// size.
		while (size < nodes.size()) {
			if (last != null)
				nodes.remove(last.key);
			removeLast();
		}
		cacheSize = size;
	}

	/**
	 * 判断key是否已经存在
	 */
	public boolean containsKey(Key key) {
		if (key == null)
			return false;
		return nodes.containsKey(key);
	}
}
