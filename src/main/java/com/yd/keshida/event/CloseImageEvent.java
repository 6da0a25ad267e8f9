/*
 * Event object that carries only the position it refers to.
 */
package com.yd.keshida.event;

public class CloseImageEvent {
    public int pos;

    public CloseImageEvent(int pos) {
        this.pos = pos;
    }
}
