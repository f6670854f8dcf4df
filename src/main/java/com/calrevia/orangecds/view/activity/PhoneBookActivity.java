/*
 * Shows the device's phone contacts in a sorted list with a pinned section header and an index
 * side bar, lets the user tick contacts, and sends the ticked numbers as invitations to the group
 * whose id arrived in the "TeamId" extra. initView reads the id, and initData loads and sorts the
 * contacts, builds the adapter and wires the side bar. Ticking a row, or a contact coming back
 * from the search screen in onActivityResult, updates the shared selectedPhones list and the count
 * in the right-hand label. Pressing that label joins the selected numbers and passes them to the
 * presenter, whose success callback closes the screen.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.model.ChatGroupMemberBean;
import com.calrevia.orangecds.model.PhoneDto;
import com.calrevia.orangecds.presenter.ChatGroupInfoPresenter;
import com.calrevia.orangecds.presenter.iface.IChatGroupInfoView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.PhoneBookUtils;
import com.calrevia.orangecds.view.adapter.ContactsAdapter;
import com.calrevia.orangecds.view.adapter.PinnedHeaderDecoration;
import com.calrevia.orangecds.view.widget.wavesidebar.WaveSideBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @说明:手机通讯录页面
 */
public class PhoneBookActivity extends BaseActivity implements IChatGroupInfoView {

    //返回
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    //右侧
    @BindView(R.id.tv_right)
    TextView mTvRight;
    //标题
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    //顶部搜索输入框
    @BindView(R.id.et_search)
    EditText mEtSearch;
    //标题区
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    //联系人列表
    @BindView(R.id.rv_phones)
    RecyclerView mRvPhones;
    //联系人列表索引选择侧边栏
    @BindView(R.id.wsb_side_bar)
    WaveSideBarView mWsbSideBar;

    //通讯录电话联系人列表
    private List<PhoneDto> phoneList;
    //当前选中的手机联系人列表项
    private List<PhoneDto> selectedPhones = new ArrayList<>();
    //列表适配器
    private ContactsAdapter adapter;

    //要进行显示的电话数据
    private List<PhoneDto> displayPhones;

    //群组ID
    private String teamId = null;
    /**
     * Created with this activity as its view and handed to the base class through getPresenters.
     */
    private ChatGroupInfoPresenter presenter = new ChatGroupInfoPresenter(this);

    /**
     * Puts teamId into the "TeamId" extra, which initView reads back.
     */
    public static void start(Context context, String teamId) {
        Intent starter = new Intent(context, PhoneBookActivity.class);
        starter.putExtra("TeamId",teamId);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        // Both checks must pass before the extra is read; if it is absent, teamId stays null and
        // is still passed to applyToJoinGroup.
        if(getIntent().getExtras()!=null){
            if (getIntent().getExtras().containsKey("TeamId")){
                teamId = getIntent().getStringExtra("TeamId");
            }
        }
    }

    @Override
    protected void initData() {
        //布局头部
        mTvTitle.setText("邀请联系人");
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("邀请");

        // selectedPhones is a fresh empty list at this point, so the label always starts gray
        // here.
        if(selectedPhones!=null&&selectedPhones.size()>0){
            mTvRight.setTextColor(ContextCompat.getColor(this,R.color.color_orange_text));
        }else{
            mTvRight.setTextColor(ContextCompat.getColor(this,R.color.grayText));
        }

        //获取系统通讯录联系人
        phoneList = PhoneBookUtils.getPhoneList();
        //手机联系人列表排序
        Collections.sort(phoneList, new Comparator<PhoneDto>() {
            // Two "#" indexes compare equal, and "#" sorts before any other index; every other
            // pair is compared ignoring case, so the indexes "b", "#", "A" end up in the order
            // "#", "A", "b".
            @Override
            public int compare(PhoneDto o1, PhoneDto o2) {
                //获取各自索引
                String d1 = o1.getIndex();
                String d2 = o2.getIndex();
                //索引为#则前置
                if (d1.equals("#"))return d2.equals("#") ? 0 : -1;
                if (d2.equals("#"))return 1;
                return d1.compareToIgnoreCase(d2);
            }
        });

        //设置联系人分组显示悬浮
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // Registers a creator for view type 1 whose matches returns true for every position.
        decoration.registerCreator(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean matches(RecyclerView parent, int pos) {
                return true;
            }
        });

        //数据
        displayPhones = new ArrayList<>();
        // displayPhones is a separate list holding the same entries in the same sorted order, so
        // clearing phoneList in onDestroy does not empty the list the adapter shows.
        displayPhones.addAll(phoneList);

        adapter = new ContactsAdapter(displayPhones,
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The row's PhoneDto is read from the button's tag, and its check flag is
                        // kept in step with the box so a recycled row redraws with the right
                        // state.
                        PhoneDto phoneDto  = (PhoneDto) compoundButton.getTag();
                        phoneDto.setCheck(b);
                        if(b){
                            // The contains check keeps each contact in selectedPhones at most
                            // once, even if the listener fires again for the same row.
                            if(!selectedPhones.contains(phoneDto)){
                                selectedPhones.add(phoneDto);
                            }
                        }else{
                            selectedPhones.remove(phoneDto);
                        }

                        // The label shows the selection count, e.g. three ticked contacts give
                        // "邀请(3)" in orange; with none ticked it falls back to the gray plain
                        // text.
                        if(selectedPhones!=null&&selectedPhones.size()>0){
                            mTvRight.setTextColor(ContextCompat.getColor(PhoneBookActivity.this,R.color.color_orange_text));
                            mTvRight.setText("邀请("+selectedPhones.size()+")");
                        }else{
                            mTvRight.setTextColor(ContextCompat.getColor(PhoneBookActivity.this,R.color.grayText));
                            mTvRight.setText("邀请");
                        }

                        compoundButton.setTag(phoneDto);
                    }
                });

        //设置联系人列表显示
        mRvPhones.setLayoutManager(new LinearLayoutManager(this));
        mRvPhones.addItemDecoration(decoration);
        mRvPhones.setAdapter(adapter);

        mWsbSideBar.setOnSelectIndexItemListener(new WaveSideBarView.OnSelectIndexItemListener() {
            @Override
            public void onIndexSelected(String index) {
                // Scrolls to the first contact whose index equals the chosen letter. This works
                // because phoneList and displayPhones share an order, so position i is also the
                // adapter position. The match is case-sensitive, unlike the sort, and if no
                // contact matches nothing happens.
                for (int i = 0; i < phoneList.size(); i++) {
                    if (phoneList.get(i).getIndex().equals(index)) {
                        ((LinearLayoutManager) mRvPhones.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results with request code 10086 and RESULT_OK are handled; anything else goes
        // straight to the superclass.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            PhoneDto phoneDto = (PhoneDto) data.getSerializableExtra("SelectItem");
            // The returned contact is located in displayPhones by contains/indexOf. If it is not
            // found, nothing is checked or counted.
            if (displayPhones.contains(phoneDto)) {
                int index = displayPhones.indexOf(phoneDto);
                displayPhones.get(index).setCheck(true);
                if (!selectedPhones.contains(phoneDto)) {
                    selectedPhones.add(phoneDto);
                }
                if(selectedPhones!=null&&selectedPhones.size()>0){
                    mTvRight.setTextColor(ContextCompat.getColor(PhoneBookActivity.this,R.color.color_orange_text));
                    mTvRight.setText("邀请("+selectedPhones.size()+")");
                }else{
                    mTvRight.setTextColor(ContextCompat.getColor(PhoneBookActivity.this,R.color.grayText));
                    mTvRight.setText("邀请");
                }
                // Redraws just that row so its box shows as checked, then scrolls it into view.
                adapter.notifyItemChanged(index);
                mRvPhones.scrollToPosition(index);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Only phoneList is cleared; the adapter's displayPhones keeps its entries.
        if (phoneList != null) {
            phoneList.clear();
        }
        phoneList = null;
        super.onDestroy();
    }


    @OnClick({R.id.et_search, R.id.ib_left,R.id.tv_right})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.et_search:
                // Passes the full sorted contact list to the search screen.
                SearchPhoneActivity.start(this, (ArrayList) phoneList);
                break;
            case R.id.tv_right:
                if(selectedPhones!=null&&selectedPhones.size()>0){
                    // The selected numbers are joined with commas and the trailing comma is cut,
                    // e.g. "111" and "222" become "111,222".
                    String phoneNumbers = "";
                    for(int i=0;i<selectedPhones.size();i++){
                        phoneNumbers=phoneNumbers+selectedPhones.get(i).getTelPhone()+",";
                    }

                    if(phoneNumbers.endsWith(",")){
                        phoneNumbers = phoneNumbers.substring(0,phoneNumbers.length()-1);
                    }

                    // The third argument is always the empty string here; success comes back
                    // through setChatGroupDisbandResult.
                    presenter.applyToJoinGroup(teamId,phoneNumbers,"");
                }else{
                    ToastUtils.showShort("请选择邀请的联系人！");
                }
                break;
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phonebook;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public <M> void onDataUpdated(String tag, M data) {

    }


    @Override
    public void showLoading(String tag, boolean loading) {

    }

    @Override
    public void showError(String tag, int code, String msg) {
        // Shows the message InfoConst derives from the error code and text.
        ToastUtils.showShort(InfoConst.getErrorMessage(code, msg));
    }

    @Override
    public void showChatGroupInfo(ChatGroupBean groupBean, boolean b) {

    }

    @Override
    public void showChatGroupMembers(ArrayList<ChatGroupMemberBean> chatGroupMemberBeans, boolean b) {

    }

    @Override
    public void setChatGroupInfoLoading(boolean b) {

    }

    @Override
    public void showChatGroupNameUpdate(boolean b, String s) {

    }

    @Override
    public void setChatGroupQuitResult(boolean b) {

    }

    @Override
    public void setChatGroupDisbandResult(boolean b) {
        // On true, it confirms the invite was sent, hides the keyboard and closes the screen;
        // false is ignored.
        if(b){
            ToastUtils.showShort("邀请已成功发送！");
            KeyboardUtils.hideSoftInput(this);
            finish();
        }
    }
}
