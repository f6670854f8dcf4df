/*
 * Single callback that gives the view a list of QuestionBean items.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.find.QuestionBean;

import java.util.List;

public interface IQuestionView extends MvpView{

    void showQuestions(List<QuestionBean> list);
}
