/*
 * Fixed-capacity ring buffer holding the newest queueSize items. Once full, add overwrites the
 * slot at index, which holds the oldest item, and advances index, so get(pos) reads relative to
 * index and pos 0 is the oldest kept item.
 */
package com.evrovan.map.navi;

import java.util.ArrayList;
import java.util.List;

public class Queue<M> {
	
	private List<M> list;
	
	private int size;
	
	private int index;
	
	private int num;
	
	public Queue(int queueSize){
		this.size = queueSize;
		this.list = new ArrayList<M>(size);
		this.index = 0;
		this.num = 0;
	}
	
	public void add(M m){
		if(size <= 0) return;
		if(list.size() >= size){
			list.remove(index);
			list.add(index, m);
			index = (index+1)%size;
		}else{
			list.add(m);
			num++;
		}
	}
	
	public void reset(){
		list.clear();
		index = 0;
		num = 0;
	}
	
	public M get(int pos){
		// num stops growing at size, so any pos at or beyond the fill count returns null.
		if(num == 0 || size == 0 || pos >= num) return null;
		return list.get((index + pos)%size);
	}
	
	public int getSize(){
		return size;
	}
	
	public int getNum(){
		return num;
	}
	
}
