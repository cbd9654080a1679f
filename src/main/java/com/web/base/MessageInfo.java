package com.web.base;

import java.io.Serializable;

/**
 * A push message as its JSON carries it: a title and a content. Serializable so that it can travel
 * as an intent extra.
 */
public class MessageInfo implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
