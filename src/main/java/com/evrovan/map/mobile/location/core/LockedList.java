/*
 * Holds items in an ArrayList guarded by a ReentrantLock and lets forEach call each item with the
 * lock released, so a visitor may add or remove items during the pass. forEach steps through a
 * shared cursor index that is re-read under the lock on every step, and remove moves the cursor
 * back when it deletes an item at or before it, so the item that slides into that slot is still
 * visited. iterationMonitor lets only one forEach per list run at a time.
 */
package com.evrovan.map.mobile.location.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LockedList<E> {

	private List<E> items;
	private Lock lock;

	/**
	 * -1 means no forEach is running; otherwise it is the index of the item being visited.
	 */
	private int cursor = -1;
	public Object iterationMonitor;

	public LockedList() {
		this.lock = new ReentrantLock();
		this.iterationMonitor = new Object();

		this.items = new ArrayList<E>();
	}

	public boolean contains(E item) {
		return this.items.contains(item);
	}

	public void add(E listener) {
		if (listener == null) {
			return;
		}
		this.lock.lock();
		this.items.add(listener);
		this.lock.unlock();
	}

	public synchronized int size(){
		return items.size();
	}
	
	public void clear() {
		this.lock.lock();
		items.clear();
		this.lock.unlock();
	}

	public void remove(E listener) {
		if (listener == null) {
			return;			
		}

		this.lock.lock();
		int index = items.indexOf(listener);
		if (index < 0) {
			this.lock.unlock();
			return;
		}

		// Example: visiting index 2 of [A,B,C,D] and removing B makes cursor 1; the increment
		// after the visit gives 2, which now holds D.
		if (this.cursor != -1 && index <= this.cursor) {
			this.cursor--;
		}

		items.remove(listener);
		this.lock.unlock();
	}

	public void forEach(LockedList.Visitor<E> visitor) {
		
		synchronized (iterationMonitor) {
			this.lock.lock();
			this.cursor = 0;
			boolean firstTimeLocked = true;

			// Each step begins with the lock held, taken before the loop the first time and at the
			// top afterwards; the break leaves it held, and the unlock after the loop releases it.
			for (;;) {
				if (!firstTimeLocked) {
					this.lock.lock();
				}

				if (this.cursor >= this.items.size()) {
					break;
				}
				E item = null;
				// An index that cannot be read yields null, and that step is skipped instead of
				// ending the pass.
				try {
					item = this.items.get(this.cursor);
				} catch (Exception e) {
					item = null;
					e.printStackTrace();
				}

				// The lock is released during the visit so other threads, and the visitor itself,
				// can change the list meanwhile.
				this.lock.unlock();

				if (item != null) {
					visitor.visit(item);
				}

				this.lock.lock();
				this.cursor++;
				this.lock.unlock();

				firstTimeLocked = false;
			}

			this.cursor = -1;
			this.lock.unlock();
		}
	}

	public static interface Visitor<E> {
		public void visit(E item);
	}
}
