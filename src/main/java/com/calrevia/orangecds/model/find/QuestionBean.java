/*
 * Describes one Q&A post: id, title, content, the asker's nickname and avatar, and the comment and
 * like counts. Every field is read-only, and the counts stay 0 when missing.
 */
package com.calrevia.orangecds.model.find;

import java.io.Serializable;

/**
 * 问答
 */
public class QuestionBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private String nickname;
    private String headImg;
    private long countComment;
    private long countLike;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public long getCountComment() {
        return countComment;
    }

    public long getCountLike() {
        return countLike;
    }
}
