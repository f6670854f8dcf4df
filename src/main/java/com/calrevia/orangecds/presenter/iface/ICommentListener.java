package com.calrevia.orangecds.presenter.iface;

/**
 * 评论框提交监听器
 */
public interface ICommentListener {

    /**
     * 评论提交后
     */
    void onCommentSubmitted();

}
