package com.evrovan.map.android.maps;

/**
 * ComponentHolderMerge under the name some callers import.
 */
public class ComponentHolder extends ComponentHolderMerge {
}
