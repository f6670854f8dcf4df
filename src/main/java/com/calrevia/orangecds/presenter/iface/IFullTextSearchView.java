/*
 * Search view that receives results as a raw List, with paging data and a request code, or a call
 * to clear them; implementers must cast the elements.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.PageableBean;

import java.util.List;

public interface IFullTextSearchView extends MvpView {

    void showSearchResults(List list, PageableBean pageable, int requestCode);

    void clearSearchResults();

}
