/*
 * Fixed-capacity ring buffer: items are appended until size is reached, then each add overwrites
 * the oldest slot at index and advances it, so get(0) returns the oldest item.
 */
package com.evrovan.map.android.maps.util.domain;

import java.util.ArrayList;
import java.util.List;

public class Queue<M> {
	private List<M> list;
	private int size;
	private int index;
	private int num;
	
	public Queue(int size) {
		this.size = size;
		list = new ArrayList<M>(size);
		index = 0;
		num = 0;
	}
	
	public void add(M m) {
		if (size <= 0) {
			return;
		}
		
		if (list.size() >= size) {
			list.remove(index);
			list.add(index, m);
			index = (index + 1) % size;
		} else {
			list.add(m);
			num++;
		}
	}
	
	public void reset() {
		list.clear();
		index = 0;
		num = 0;
	}
	
	public M get(int position) {
		if (num == 0 || size == 0 || position >= num) {
			return null;
		}
		
		// Example: size 3 after adding a, b, c, d holds [d, b, c] with index 1, so get(0) is b and
		// get(2) is d.
		return list.get((index + position) % size);
	}
	
	public int getSize() {
		return size;
	}
	
	public int getNum() {
		return num;
	}
}
