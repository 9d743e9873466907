package com.elvera.gulucheng.common.model;

import java.io.Serializable;

/**
 * Content of a text card.
 */
public class TextEventType implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
