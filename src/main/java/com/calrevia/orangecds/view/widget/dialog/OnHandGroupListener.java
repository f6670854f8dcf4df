package com.calrevia.orangecds.view.widget.dialog;

import android.view.View;

/**
 * @Description: 群组记录处理点击回调
 */
public interface OnHandGroupListener {
    /**
     * @param isAgree          处理结果
     * @param resultStr        输入内容
     */
    void onInputClickListener(View v, boolean isAgree, String resultStr);
}
