package com.ixmeno.act.bean;

import java.io.Serializable;

/**
 * QuestionnaireTopicOption, as the server sends it (field names are the JSON keys).
 */
public class QuestionnaireTopicOption implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
