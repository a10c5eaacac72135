package com.evrovan.util.order;

import java.util.Random;

public class Selection {

	public static int kthSmallest(int[] A, int k) {
		if (A == null || A.length == 0) {
			throw new IllegalArgumentException();
		}
			
		int new_k = (k < 0) ? (A.length + k) : k;
		if (new_k < 0 || new_k >= A.length) {
			throw new IllegalArgumentException();
		}

		int[] copy_A = A.clone();
		return select(copy_A, 0, A.length, new_k, 0, 0);
	}
	
	/**
	 * partition A[l, r) according to a random element
	 * @param A the array to partition in place
	 * @param l the left index
	 * @param r the right index
	 * @return the pivot's final index and the number of elements equal to the pivot
	 */
	private static int[] partition(int[] A, int l, int r) {
		int m = new Random().nextInt(r-l) + l;
		int pivot = A[m];
		A[m] = A[r-1];
		A[r-1] = pivot;
		int offset = 1;
		m = l-1;
		int i = l;
		while (i < r-1) {
			if (A[i] < pivot) {
				m = m+1;
				int temp = A[m];
				A[m] = A[i];
				A[i] = temp;
			} else if (A[i] == pivot) {
				offset++;
			}
			i++;
		}
		int lower = m+1;
		int upper = m+1 + offset;
		A[r-1] = A[lower];
		A[lower] = pivot;
		int[] result = {lower, upper-lower};
		return result;
	}
	
	private static int select(int[] A, int l, int r, int k, int lo, int hi) {
		int[] range = partition(A, l, r);
		int lower = range[0];
		int upper = range[0] + range[1] - 1;
		assert lower >= l && lower < r;
		if (lower > k) {
			return select(A, l, lower, k, lower, lower+1);
		} else if (upper >= k) {
			return A[lower];
		} else if (lower < k) {
			return select(A, lower+1, r, k, lo, hi);
		} else {
			return A[lower];
		}
	}
}
