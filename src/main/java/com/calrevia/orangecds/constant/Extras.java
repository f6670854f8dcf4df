/*
 * Intent extra keys shared by sender and receiver; both sides must use the same constant, or the
 * receiver finds no extra and gets its default.
 */
package com.calrevia.orangecds.constant;

/**
 * 公共配置类
 */
public interface Extras {

	/**
	 * Intent传递数据，不明确使用那个
	 */
	String extraList = "data_list";
	String extraBean = "data_bean";
	String extraId = "data_id";
	String extraUrl = "data_url";
	String extraTitle = "data_title";
	String extraParams = "data_params";
	String extraBoolean = "data_bln";
	String extraInt = "data_int";
	String extraType = "data_type";
	String extraCode = "data_code";
	String extraFlag = "data_flag";
	String extraKey = "data_key";
	String extraOtherId = "data_other_id";
	String extraRequest = "data_request";
	String extraResult = "data_result";
}
