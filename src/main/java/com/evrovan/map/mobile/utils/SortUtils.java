package com.evrovan.map.mobile.utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorting of lists in place.
 */
public class SortUtils {

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        if (list != null && list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
