/*
 * Holds one mutable public string, the class name passed to its constructor.
 */
package com.cynelio.omipay.event;

public class FinshEvent {

    public String className;

    public FinshEvent(String className) {
        this.className = className;
    }

}
