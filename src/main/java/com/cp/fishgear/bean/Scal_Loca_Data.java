package com.cp.fishgear.bean;

/**
 * One weighing stored on the phone: when, and the weight in grams.
 */
public class Scal_Loca_Data {
    /**
     * Milliseconds since the epoch.
     */
    private long time;
    /**
     * Grams; the list shows it divided by 1000.
     */
    private double weight;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
