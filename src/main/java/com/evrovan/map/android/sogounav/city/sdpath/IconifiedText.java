package com.evrovan.map.android.sogounav.city.sdpath;

/**
 * An entry of the folder list: the folder's name and its icon (-1 for none). Entries sort by name.
 */
public class IconifiedText implements Comparable<IconifiedText> {
    private final String text;
    private final int iconRes;

    public IconifiedText(String text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }

    public String getText() {
        return text;
    }

    @Override
    public int compareTo(IconifiedText other) {
        return text.compareTo(other.text);
    }
}
