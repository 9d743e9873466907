/*
 * Pairs a string tag with a payload of any type in one serializable object.
 */
package com.elvera.gulucheng.common.model;

import java.io.Serializable;

public class EventMessage<T> implements Serializable {

    public String tag;
    public T content;

    public EventMessage(String tag, T content){
        this.tag=tag;
        this.content=content;
    }
}
