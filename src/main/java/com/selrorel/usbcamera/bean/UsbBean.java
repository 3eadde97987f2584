/*
 * Carries one row's display text; both adapters show name in a TextView.
 */
package com.selrorel.usbcamera.bean;

public class UsbBean {
    public String  name;
}
