/*
 * Event object that carries a type code and a list position.
 */
package com.yd.keshida.event;

public class AddProductEvent {
    public int type;
    public int pos;

    public AddProductEvent(int type,int pos) {
        this.type = type;
        this.pos = pos;
    }
}
