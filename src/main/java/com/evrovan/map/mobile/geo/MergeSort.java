package com.evrovan.map.mobile.geo;

import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

/**
 * Stable merge sort: on ties the merge takes the left element, so equal elements keep their order.
 */
public class MergeSort {
	/**
	 * src and dest hold the same elements. The range [low,high) of dest is sorted, and src is read
	 * at offset off. Each half is sorted into src with the arrays swapped and the offset negated,
	 * then merged back into dest.
	 */
	private static void sortRange(Object[] src, Object[] dest, int low, int high, int off) {
		int length = high - low;

		// Insertion sort on smallest arrays
		if (length < 7) {
			for (int i = low; i < high; i++)
				for (int j = i; j > low && ((Comparable<Object>) dest[j - 1]).compareTo(dest[j]) > 0; j--)
					swap(dest, j, j - 1);
			return;
		}

		// Recursively sort halves of dest into src
		int destLow = low;
		int destHigh = high;
		low += off;
		high += off;
		// The unsigned shift keeps low + high from overflowing. A range of 0..10 splits at 5.
		int mid = (low + high) >>> 1;
		sortRange(dest, src, low, mid, -off);
		sortRange(dest, src, mid, high, -off);

		// If list is already sorted, just copy from src to dest.
		if (((Comparable<Object>) src[mid - 1]).compareTo(src[mid]) <= 0) {
			System.arraycopy(src, low, dest, destLow, length);
			return;
		}

		// Merge sorted halves (now in src) into dest
		for (int i = destLow, p = low, q = mid; i < destHigh; i++) {
			if (q >= high || p < mid && ((Comparable<Object>) src[p]).compareTo(src[q]) <= 0)
				dest[i] = src[p++];
			else
				dest[i] = src[q++];
		}
	}

	private static void swap(Object[] x, int a, int b) {
		Object t = x[a];
		x[a] = x[b];
		x[b] = t;
	}

	/**
	 * The clone gives an identical copy, so the top level can read either array. With a null
	 * comparator the elements must be Comparable, or a ClassCastException is thrown.
	 */
	public static <T> void sortArray(T[] a, Comparator<? super T> c) {
		Object[] aux = (Object[]) a.clone();
		if (c == null)
			sortRange(aux, a, 0, a.length, 0);
		else
			sortRangeWithComparator(aux, a, 0, a.length, 0, c);
	}

	/**
	 * Sorts an array copy and writes it back through ListIterator.set, so the list must support
	 * set. Its size is unchanged.
	 */
	public static <T> void sortList(List<T> list, Comparator<? super T> c) {
		Object[] a = list.toArray();
		sortArray(a, (Comparator) c);
		ListIterator<T> i = list.listIterator();
		for (int j = 0; j < a.length; j++) {
			i.next();
			i.set((T) a[j]);
		}
	}

	private static void sortRangeWithComparator(Object[] src, Object[] dest, int low, int high, int off,
			Comparator c) {
		int length = high - low;

		// Insertion sort on smallest arrays
		if (length < 7) {
			for (int i = low; i < high; i++)
				for (int j = i; j > low && c.compare(dest[j - 1], dest[j]) > 0; j--)
					swap(dest, j, j - 1);
			return;
		}

		// Recursively sort halves of dest into src
		int destLow = low;
		int destHigh = high;
		low += off;
		high += off;
		int mid = (low + high) >>> 1;
		sortRangeWithComparator(dest, src, low, mid, -off, c);
		sortRangeWithComparator(dest, src, mid, high, -off, c);

		// If list is already sorted, just copy from src to dest.
		if (c.compare(src[mid - 1], src[mid]) <= 0) {
			System.arraycopy(src, low, dest, destLow, length);
			return;
		}

		// Merge sorted halves (now in src) into dest
		for (int i = destLow, p = low, q = mid; i < destHigh; i++) {
			if (q >= high || p < mid && c.compare(src[p], src[q]) <= 0)
				dest[i] = src[p++];
			else
				dest[i] = src[q++];
		}
	}

}
