/*
 * Pairs a display name with an int image value; both are set only by the constructor and read
 * through getters.
 */
package com.lannedor.adapay.bean;

/**
 * 菜单项（名称、图标）
 */
public class Type {
    private String name;
    private int img;

    public Type(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
