/*
 * Reports a path string and one success flag for each of two operations.
 */
package com.cp.blelibrary.Interface;

public interface DrawingCallback {

    void getPath(String path);

    void Sen_Animation(boolean isSuccess);

    void Sen_Drawingn(boolean isSuccess);
}
