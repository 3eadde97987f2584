package com.cp.fishgear.bean;

/**
 * One entry of the home screen's menu grid: its picture and name.
 */
public class Home_Menu {
    /**
     * A drawable resource id, passed to setImageResource.
     */
    private int resourceId;
    private String name;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
