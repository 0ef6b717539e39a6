package com.raldabex.module.recommend.data.bean;

import com.raldabex.module.details.data.bean.SubjectRes;

/**
 * A subject (topic) card of the home feed: a subject's title, picture and games, with its id.
 */
public class GameSubject extends SubjectRes {

    private String subjectId;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
