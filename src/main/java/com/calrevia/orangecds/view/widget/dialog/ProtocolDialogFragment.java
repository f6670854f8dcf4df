/*
 * Shows a centered dialog with the agreement and permission notice, where the two bracketed
 * document titles in the text become orange tap targets with no underline. initData builds the
 * styled text through buildClickableText and gives both the agree and the disagree button the one
 * listener passed to the constructor, so that listener must tell the buttons apart by view id.
 * Tapping the first title starts RegistrationAgreementActivity, and tapping the second opens a web
 * page through WebViewUtils.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseDialogFragment;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.activity.RegistrationAgreementActivity;

import java.util.ArrayList;
import java.util.List;

public class ProtocolDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_protocol_txt)
    TextView mTvProtocolTxt;

    @BindView(R.id.btn_agree)
    Button mBtnAgree;

    @BindView(R.id.btn_disagree)
    TextView mBtnDisAgree;


    /**
     * Both buttons share this listener. initData checks it for null first, so a null listener
     * leaves both buttons with no click handling.
     */
    View.OnClickListener clickListener;

    public ProtocolDialogFragment(View.OnClickListener listener) {
        setGravity(Gravity.CENTER);
        this.clickListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_protocol;
    }

    @Override
    protected void initData() {
        super.initData();
        setOutCancel(false);
        // Each entry must appear word for word in the text passed below, because its first
        // occurrence is what gets the span. onClick matches the same strings again to choose the
        // action.
        List<String> mRedTxtList = new ArrayList<>();
        mRedTxtList.add("《用户协议》");
        mRedTxtList.add("《隐私政策》");
        mTvProtocolTxt.setText(buildClickableText("为了更好的保护您的权益，" +
                "我们依据相关法律制定了《用户协议》和《隐私政策》各条款，" +
                "请您务必阅读、充分理解，包括：\n" +
                "1、为给您提供添加图片（头像等）、保存图片的功能，我们可能会申请手机存储权限、相册权限、摄像头权限；\n" +
                "2、为了账号安全，我们会申请系统设备权限收集设备信息、日志信息；\n" +
                "3、为了及时给您推送必要通知，我们接入了推送SDK，会申请获取设备信息；\n" +
                "4、为给您使用讨论组功能，我们集成了IM即时通讯SDK，可能会申请通讯录权限、麦克风权限，为了您能及时获取消息，可能会触发应用自启动或关联启动；\n" +
                "\n" +
                "我们将在首次调用时逐项询问您是否允许使用该权限，您有权拒绝或取消授权。如您同意，请点击\"同意\"开始接受我们的服务。", mRedTxtList));
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so the
        // titles would be styled but could not be clicked.
        mTvProtocolTxt.setMovementMethod(LinkMovementMethod.getInstance());
        if (null != clickListener) {
            mBtnAgree.setOnClickListener(clickListener);
            mBtnDisAgree.setOnClickListener(clickListener);
        }
    }


    /**
     * Appends content to an empty builder, then marks the first occurrence of each list entry with
     * a ClickableSpan. len is the length of the empty prefix, so it is 0 and pos equals
     * content.indexOf(item). For example, an item that starts at index 20 gets the range from 20
     * to 20 plus its length. An item that is not in content gives pos -1, and setSpan then throws
     * because the start is negative. A null or empty list returns the plain text.
     */
    private SpannableStringBuilder buildClickableText(String content, List<String> list) {
        final SpannableString ss = new SpannableString("");
        int len = ss.length();
        SpannableStringBuilder sb = new SpannableStringBuilder(ss);
        sb.append(content);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); ++i) {
                final String item = list.get(i);
                int pos = len + content.indexOf(item);
                // item is captured as final so each span knows which title it belongs to. A title
                // that matches neither string does nothing when tapped.
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (StringUtils.equalsContent("《用户协议》", item)) {
                            com.blankj.utilcode.util.ActivityUtils.startActivity(RegistrationAgreementActivity.class);
                        } else if(StringUtils.equalsContent("《隐私政策》", item)){
                            WebViewUtils.openSimpleWebPage(activity,"隐私协议",
                                    "https://m.company.example/agreement.jhtml?type=agreement07");
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Lets the superclass apply its link styling, then recolors the span text
                        // to the app's orange and removes the default underline.
                        ds.setColor(ContextCompat.getColor(activity, R.color.color_orange_text));
                        ds.setUnderlineText(false);
                    }
                };
                sb.setSpan(span, pos, pos + item.length(), 0);
            }
        }
        return sb;
    }

    @Override
    protected Presenter[] getPresenters() {
        // This dialog has no presenters.
        return new Presenter[0];
    }
}
