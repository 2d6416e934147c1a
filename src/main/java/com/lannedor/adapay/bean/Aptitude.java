/*
 * Pairs a photo title with an image address; the title is fixed at construction, while the url may
 * start null and be set later through setUrl().
 */
package com.lannedor.adapay.bean;

/**
 * 资质照片（标题、图片地址）
 */
public class Aptitude {
    private String title;
    private String url;

    public Aptitude(String title) {
        this.title = title;
    }

    public Aptitude(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
