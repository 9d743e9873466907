/*
 * Pairs a string tag with a payload of any type; both fields are public and can be reassigned
 * after construction.
 */
package com.elvera.gulucheng.bean;

import java.io.Serializable;

public class EventMessage<T> implements Serializable {
    public String tag;
    public T content;

    public EventMessage(String tag, T content) {
        this.tag = tag;
        this.content = content;

    }
}
