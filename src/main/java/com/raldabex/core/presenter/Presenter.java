/*
 * Minimal presenter lifecycle: start work, and release it when done.
 */
package com.raldabex.core.presenter;

public interface Presenter {

    void start();

    void release();
}
