/*
 * Mutable record holding one long timestamp and eight string fields, each read and written only
 * through its own getter and setter; no field depends on another, and only toString reads a field
 * for anything beyond its own getter.
 */
package com.brarevan.heart_rate_monitor_newuj;

/**
 * Plain holder for reading fields with no checks. Any string field may be null, and timestamp
 * stays 0 until it is set.
 */
public class HeartRateRecord {
    /**
     * A plain long, so any value a caller passes is kept as is; the class applies no unit or
     * range.
     */
    private long timestamp;
    private String name;
    private String description;
    private String imageUrl;
    private String author;
    private String datePublished;
    private String headline;
    private String type;
    private String url;


    public long getTimestamp () {
        return timestamp;
    }

    public void setTimestamp (long v) {
        timestamp = v;
    }

    public void setName(String v) {
        name = v;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String v) {
        description = v;
    }

    public String getDescription() {
        return description;
    }

    public void setImageUrl(String v) {
        imageUrl = v;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setAuthor(String v) {
        author = v;
    }

    public String getAuthor() {
        return author;
    }

    public void setDatePublished(String v) {
        datePublished = v;
    }

    public String getDatePublished() {
        return datePublished;
    }

    public void setHeadline(String v) {
        headline = v;
    }

    public String getHeadline() {
        return headline;
    }

    public void setType(String v) {
        type = v;
    }

    public String getType() {
        return type;
    }
    
    public void setUrl(String v) {
        url = v;
    }

    public String getUrl(){
    	return url;
    }
    
    /**
     * Returns the url field alone, so a record whose url was never set returns null here rather
     * than a description of its other fields.
     */
    public String toString(){
    	return url;
    }
}
