/*
 * Carries a count limit, a byte limit and a tag, set either through the three-argument constructor
 * or through setters after the empty constructor.
 */
package com.belvalin.android.module.entity;

public class PhotoLibraryBean {

    private int maxCount;
    private int maxBytes;
    private String tag;

    public PhotoLibraryBean() {
    }

    public PhotoLibraryBean(int maxCount, int maxBytes, String tag) {
        this.maxCount = maxCount;
        this.maxBytes = maxBytes;
        this.tag = tag;
    }

    public int getMaxBytes() {
        return maxBytes;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getTag() {
        return tag;
    }

    public void setMaxBytes(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // Produces text such as PhotoLibraryBean{maxCount=9, maxBytes=0, tag='a'}; a null tag
        // prints as tag='null'.
        return "PhotoLibraryBean{" +
                "maxCount=" + maxCount +
                ", maxBytes=" + maxBytes +
                ", tag='" + tag + '\'' +
                '}';
    }
}
