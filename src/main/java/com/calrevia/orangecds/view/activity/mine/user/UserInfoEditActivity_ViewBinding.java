/*
 * Binds the views of the user-info edit layout to fields of UserInfoEditActivity and routes taps
 * on sixteen of them to the activity's onWidgetClick, then undoes both in unbind. The constructor
 * looks up each required view by id under a source view, casts it to the type the activity field
 * expects and assigns it straight onto the activity. For each clickable view it also keeps the
 * plain View in a private field of its own, so unbind can later detach the listener without going
 * through the activity. A binding is single-use: unbind clears target first, and a second unbind
 * call throws.
 */
package com.calrevia.orangecds.view.activity.mine.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 类说明:用户信息编辑
 *
 */
public class UserInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. It is set once in the constructor and cleared at
     * the start of unbind, and a null value marks the binding as already cleared.
     */
    private UserInfoEditActivity target;

    /**
     * Each View field from here down holds a clickable view that received a listener. They exist
     * only so unbind can call setOnClickListener(null) on the same objects; the activity's own
     * fields hold the same views after the cast.
     */
    private View viewIbLeft;

    private View viewEditUserIcon;

    private View viewEditUserName;

    private View viewEditUserCustomerName;

    private View viewEditUserAddress;

    private View viewEditAddressInfo;

    private View viewEditUserBirthday;

    private View viewEditStartWorkingTime;

    private View viewEditUserInfo;

    private View viewEditUserLabel;

    private View viewEditUserCompany;

    private View viewEditUserPosition;

    private View viewEditResearchDirection;

    private View viewEditUserField;

    private View viewEditUserSpecial;

    /**
     * The circular icon image gets its own listener besides the row around it (viewEditUserIcon).
     * A tap on the image is handled by the image and does not reach the row, so onWidgetClick has
     * to tell the two ids apart.
     */
    private View viewEditUserIconImage;

    /**
     * Searches the activity's whole window, so it only works after the activity has set its
     * content view; any id not found there makes the lookup fail instead of leaving a null field.
     */
    @UiThread
    public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup uses the "required" variants, so a layout missing any listed id, or holding it
     * with an incompatible class, fails at bind time rather than later with a null pointer.
     * Changing a layout id or an activity field type means changing the matching line here.
     */
    @UiThread
    public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call; the quoted description
        // appears only in the error message when the view is missing or of the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // One local is reused for every clickable view: it holds the uncast view long enough to
        // attach a listener and store it for unbind.
        View view;
        // For clickable views the lookup and the cast are split, because the uncast View is also
        // needed for the listener and for the private field.
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        viewIbLeft = view;
        // ButterKnife's DebouncingOnClickListener drops a tap that arrives before the previous
        // tap's re-enable runs on the main thread. That guard is shared by all such listeners, so
        // a quick double tap, even on two different rows, reaches onWidgetClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The tapped view is passed through so the single handler can branch on its id.
                // Every listener in this constructor calls the same method.
                target.onWidgetClick(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_usericon, "field 'mLlEditUserIcon' and method 'onWidgetClick'");
        target.mLlEditUserIcon = Utils.castView(view, R.id.ll_edit_usericon, "field 'mLlEditUserIcon'", LinearLayoutCompat.class);
        viewEditUserIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_username, "field 'mLlEditUserName' and method 'onWidgetClick'");
        target.mLlEditUserName = Utils.castView(view, R.id.ll_edit_username, "field 'mLlEditUserName'", LinearLayoutCompat.class);
        viewEditUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_usercustomername, "field 'mLlEditUserCustomerName' and method 'onWidgetClick'");
        target.mLlEditUserCustomerName = Utils.castView(view, R.id.ll_edit_usercustomername, "field 'mLlEditUserCustomerName'", LinearLayoutCompat.class);
        viewEditUserCustomerName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        // Views bound with findRequiredViewAsType and no listener are display-only from the
        // binding's side: the activity writes values into them, and taps on them never reach
        // onWidgetClick.
        target.mTvUserCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_edit_usercustomername, "field 'mTvUserCustomerName'", TextView.class);
        // The sex row is bound without a listener, unlike the other edit rows, so tapping the row
        // itself does not call onWidgetClick.
        target.mLlEditUserSex = Utils.findRequiredViewAsType(source, R.id.ll_edit_sex, "field 'mLlEditUserSex'", LinearLayoutCompat.class);
        target.mRgUserSex = Utils.findRequiredViewAsType(source, R.id.rg_user_sex, "field 'mRgUserSex'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_useraddress, "field 'mLlEditUserAddress' and method 'onWidgetClick'");
        target.mLlEditUserAddress = Utils.castView(view, R.id.ll_edit_useraddress, "field 'mLlEditUserAddress'", LinearLayoutCompat.class);
        viewEditUserAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_useraddressinfo, "field 'mLlEditAddressInfo' and method 'onWidgetClick'");
        target.mLlEditAddressInfo = Utils.castView(view, R.id.ll_edit_useraddressinfo, "field 'mLlEditAddressInfo'", LinearLayoutCompat.class);
        viewEditAddressInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_userbirthday, "field 'mLlEditUserBirthday' and method 'onWidgetClick'");
        target.mLlEditUserBirthday = Utils.castView(view, R.id.ll_edit_userbirthday, "field 'mLlEditUserBirthday'", LinearLayoutCompat.class);
        viewEditUserBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_startworkingtime, "field 'mLlEditStartWorkingTime' and method 'onWidgetClick'");
        target.mLlEditStartWorkingTime = Utils.castView(view, R.id.ll_edit_startworkingtime, "field 'mLlEditStartWorkingTime'", LinearLayoutCompat.class);
        viewEditStartWorkingTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_userinfo, "field 'mLlEditUserInfo' and method 'onWidgetClick'");
        target.mLlEditUserInfo = Utils.castView(view, R.id.ll_edit_userinfo, "field 'mLlEditUserInfo'", LinearLayoutCompat.class);
        viewEditUserInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_userlabel, "field 'mLlEditUserLabel' and method 'onWidgetClick'");
        target.mLlEditUserLabel = Utils.castView(view, R.id.ll_edit_userlabel, "field 'mLlEditUserLabel'", LinearLayoutCompat.class);
        viewEditUserLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_usercompany, "field 'mLlEditUserCompany' and method 'onWidgetClick'");
        target.mLlEditUserCompany = Utils.castView(view, R.id.ll_edit_usercompany, "field 'mLlEditUserCompany'", LinearLayoutCompat.class);
        viewEditUserCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_userposition, "field 'mLlEditUserPosition' and method 'onWidgetClick'");
        target.mLlEditUserPosition = Utils.castView(view, R.id.ll_edit_userposition, "field 'mLlEditUserPosition'", LinearLayoutCompat.class);
        viewEditUserPosition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_researchdirection, "field 'mLlEditResearchdirection' and method 'onWidgetClick'");
        target.mLlEditResearchdirection = Utils.castView(view, R.id.ll_edit_researchdirection, "field 'mLlEditResearchdirection'", LinearLayoutCompat.class);
        viewEditResearchDirection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_userfield, "field 'mLlEditUserField' and method 'onWidgetClick'");
        target.mLlEditUserField = Utils.castView(view, R.id.ll_edit_userfield, "field 'mLlEditUserField'", LinearLayoutCompat.class);
        viewEditUserField = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        // The activity must declare a field with exactly this name and a type that
        // LinearLayoutCompat can be cast to. Renaming the field there without changing this line
        // breaks compilation, because this class writes the field directly.
        view = Utils.findRequiredView(source, R.id.ll_edit_userspecial, "field 'mLlEditUserSecial' and method 'onWidgetClick'");
        target.mLlEditUserSecial = Utils.castView(view, R.id.ll_edit_userspecial, "field 'mLlEditUserSecial'", LinearLayoutCompat.class);
        viewEditUserSpecial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        // The icon image is bound as CircleImageView, so the activity field must accept that type;
        // its listener is stored separately from the row's listener in viewEditUserIconImage.
        view = Utils.findRequiredView(source, R.id.iv_edit_usericon, "field 'mIvEditUserIcon' and method 'onWidgetClick'");
        target.mIvEditUserIcon = Utils.castView(view, R.id.iv_edit_usericon, "field 'mIvEditUserIcon'", CircleImageView.class);
        viewEditUserIconImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        // The text views and radio buttons from here to the end are assigned last, but the
        // constructor throws on the first missing id in order, so any failure stops every binding
        // after it.
        target.mTvEditUserName = Utils.findRequiredViewAsType(source, R.id.tv_edit_username, "field 'mTvEditUserName'", TextView.class);
        target.mRbUserSexMan = Utils.findRequiredViewAsType(source, R.id.rb_user_sex_man, "field 'mRbUserSexMan'", RadioButton.class);
        target.mRbUserSexGirl = Utils.findRequiredViewAsType(source, R.id.rb_user_sex_girl, "field 'mRbUserSexGirl'", RadioButton.class);
        target.mTvEditUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_edit_useraddress, "field 'mTvEditUserAddress'", TextView.class);
        target.mTvEditAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_edit_addressinfo, "field 'mTvEditAddressInfo'", TextView.class);
        target.mTvEditUserBirthday = Utils.findRequiredViewAsType(source, R.id.tv_edit_userbirthday, "field 'mTvEditUserBirthday'", TextView.class);
        target.mTvEditStartWorkingTime = Utils.findRequiredViewAsType(source, R.id.tv_edit_startworkingtime, "field 'mTvEditStartWorkingTime'", TextView.class);
        target.mTvEditUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_edit_userinfo, "field 'mTvEditUserInfo'", TextView.class);
        target.mTvEditUserLabel = Utils.findRequiredViewAsType(source, R.id.tv_edit_userlabel, "field 'mTvEditUserLabel'", TextView.class);
        target.mTvEditUserCompany = Utils.findRequiredViewAsType(source, R.id.tv_edit_usercompany, "field 'mTvEditUserCompany'", TextView.class);
        target.mTvEditUserPosition = Utils.findRequiredViewAsType(source, R.id.tv_edit_userposition, "field 'mTvEditUserPosition'", TextView.class);
        target.mTvEditResearchdirection = Utils.findRequiredViewAsType(source, R.id.tv_edit_researchdirection, "field 'mTvEditResearchdirection'", TextView.class);
        target.mTvEditUserField = Utils.findRequiredViewAsType(source, R.id.tv_edit_userfield, "field 'mTvEditUserField'", TextView.class);
        target.mTvEditUserSecial = Utils.findRequiredViewAsType(source, R.id.tv_edit_userspecial, "field 'mTvEditUserSecial'", TextView.class);
    }

    /**
     * Releases every view reference the constructor put on the activity and detaches each listener
     * it attached. It has to run at most once per binding instance.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserInfoEditActivity target = this.target;
        // A second call finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before anything else, so if a later step throws, the binding still
        // counts as cleared.
        this.target = null;

        // Nulling the activity's view fields stops them from keeping the view tree alive after the
        // views are destroyed while the activity object itself still exists.
        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mLlEditUserIcon = null;
        target.mLlEditUserName = null;
        target.mLlEditUserCustomerName = null;
        target.mTvUserCustomerName = null;
        target.mLlEditUserSex = null;
        target.mRgUserSex = null;
        target.mLlEditUserAddress = null;
        target.mLlEditAddressInfo = null;
        target.mLlEditUserBirthday = null;
        target.mLlEditStartWorkingTime = null;
        target.mLlEditUserInfo = null;
        target.mLlEditUserLabel = null;
        target.mLlEditUserCompany = null;
        target.mLlEditUserPosition = null;
        target.mLlEditResearchdirection = null;
        target.mLlEditUserField = null;
        target.mLlEditUserSecial = null;
        target.mIvEditUserIcon = null;
        target.mTvEditUserName = null;
        target.mRbUserSexMan = null;
        target.mRbUserSexGirl = null;
        target.mTvEditUserAddress = null;
        target.mTvEditAddressInfo = null;
        target.mTvEditUserBirthday = null;
        target.mTvEditStartWorkingTime = null;
        target.mTvEditUserInfo = null;
        target.mTvEditUserLabel = null;
        target.mTvEditUserCompany = null;
        target.mTvEditUserPosition = null;
        target.mTvEditResearchdirection = null;
        target.mTvEditUserField = null;
        target.mTvEditUserSecial = null;

        // Each listener captures the final target parameter, so removing it also drops the view's
        // reference back to the activity. The null check above is the only guard: these fields are
        // not checked one by one, because the constructor sets all of them or throws.
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
        viewEditUserIcon.setOnClickListener(null);
        viewEditUserIcon = null;
        viewEditUserName.setOnClickListener(null);
        viewEditUserName = null;
        viewEditUserCustomerName.setOnClickListener(null);
        viewEditUserCustomerName = null;
        viewEditUserAddress.setOnClickListener(null);
        viewEditUserAddress = null;
        viewEditAddressInfo.setOnClickListener(null);
        viewEditAddressInfo = null;
        viewEditUserBirthday.setOnClickListener(null);
        viewEditUserBirthday = null;
        viewEditStartWorkingTime.setOnClickListener(null);
        viewEditStartWorkingTime = null;
        viewEditUserInfo.setOnClickListener(null);
        viewEditUserInfo = null;
        viewEditUserLabel.setOnClickListener(null);
        viewEditUserLabel = null;
        viewEditUserCompany.setOnClickListener(null);
        viewEditUserCompany = null;
        viewEditUserPosition.setOnClickListener(null);
        viewEditUserPosition = null;
        viewEditResearchDirection.setOnClickListener(null);
        viewEditResearchDirection = null;
        viewEditUserField.setOnClickListener(null);
        viewEditUserField = null;
        viewEditUserSpecial.setOnClickListener(null);
        viewEditUserSpecial = null;
        viewEditUserIconImage.setOnClickListener(null);
        viewEditUserIconImage = null;
    }
}
