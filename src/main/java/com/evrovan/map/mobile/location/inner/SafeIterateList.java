/*
 * List wrapper that lets one visitor pass run while items are added or removed, even from inside
 * the visitor. The lock is held only to read the current item and to advance the index, and it is
 * released while visit() runs. remove() shifts the shared index so the walk stays aligned, and
 * itLock serializes whole passes.
 */
package com.evrovan.map.mobile.location.inner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 可以安全遍历集合的包装 即遍历过程中 允许删除或新增item 该集合只允许一个线程进行遍历 此外本方法也不能完全保证遍历的完整性 如正在遍历第
 * i 个节点时另一个线程删除这个节点 则删除成功，且本次遍历会没有了这个节点 如删除的是第 i-1 个节点，则本次遍历会丢失当前遍历节点的下一个节点
 * 只有当删除的节点的之前的节点才会在下次遍历的时候呈现
 * */
public class SafeIterateList<E> {
	public Object itLock;
	private List<E> mList;
	private Lock lock;
	// 当前正在遍历第 mIterateIdx 个元素 值为-1时 表示没有遍历进行
	private int mIterateIdx;

	public SafeIterateList() {
		mList = new ArrayList<E>();
		mIterateIdx = -1;
		lock = new ReentrantLock();
		itLock = new Object();
	}

	public SafeIterateList(List<E> list) {
		mIterateIdx = -1;
		lock = new ReentrantLock();
		mList = list;
		itLock = new Object();
	}

	public boolean contains(E item) {
		return mList.contains(item);
	}

	public void add(E item) {
		if (item == null)
			return;
		lock.lock();
		mList.add(item);
		lock.unlock();
	}

	public synchronized int size() {
		return mList.size();
	}

	public void clear() {
		lock.lock();
		mList.clear();
		lock.unlock();
	}

	public void remove(E item) {
		if (item == null)
			return;
		lock.lock();
		int idx = mList.indexOf(item);
		if (idx < 0) {
			lock.unlock();
			return;
		}
		if (mIterateIdx != -1) {
			// Removing at or before the current index shifts later items left, so the index drops
			// by one. Example: visiting B in [A,B,C] at index 1, removing A sets it to 0; the
			// increment brings it back to 1, which now holds C.
			if (idx <= mIterateIdx)
				mIterateIdx--;
		}
		mList.remove(item);
		lock.unlock();
	}

	public void iterate(ISafeItorable<E> visiter) {
		synchronized (itLock) {
			lock.lock();
			boolean firstIn = true;
			mIterateIdx = 0;
			while (true) {
				if (!firstIn)
					lock.lock();
				firstIn = false;
				if (mIterateIdx >= mList.size()) {
					// Resetting to -1 tells remove() that no pass is running.
					mIterateIdx = -1;
					lock.unlock();
					break;
				}
				E item = null;
				try {
					item = mList.get(mIterateIdx);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Released before visit() so other threads can add or remove during the callback.
				lock.unlock();
				if (item != null)
					visiter.visit(item);
				lock.lock();
				mIterateIdx++;
				lock.unlock();
			}
		}
	}

	public interface ISafeItorable<E> {
		void visit(E item);
	}
}
