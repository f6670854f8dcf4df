/*
 * Drives LoginPresenter through a login by SMS code against the backend that BackendRule supplies,
 * then checks what InfoConst keeps of the returned user and that clearing the session also removes
 * the token on the server. The UserBean that LoginView captures is the only thing passed from the
 * presenter to the assertions. The SMS code and token are read back from the backend store, so the
 * test compares the app with what the server actually issued.
 */
package com.calrevia.orangecds.view.activity;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.LoginPresenter;
import com.calrevia.orangecds.presenter.iface.ILoginView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * LoginPresenter against the backend replacement, and the session InfoConst keeps from its reply
 * until logout.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {

    /**
     * The phone number is the key for both the store's SMS-code and token lookups, so every store
     * read in the test goes through it.
     */
    private static final String PHONE = "13800000003";

    @Rule
    public BackendRule backend = new BackendRule();

    /** Keeps what the presenter hands to its view. */
    private static class LoginView implements ILoginView {
        /**
         * Set only by showLoginResultWithToken. It stays null until the presenter reports that
         * result, and the second idleUntil condition depends on this.
         */
        UserBean user;

        @Override
        public void showLoginResultWithToken(boolean result, UserBean user, String token) {
            this.user = user;
        }

        /**
         * These callbacks are required by ILoginView and are left empty, so a failed login shows
         * up only as user staying null.
         */
        @Override
        public void showError(String action, int code, String msg) {
        }

        @Override
        public void showLoginVerifyResult(boolean validateSuccess, boolean needRegister) {
        }

        @Override
        public void showLoginResult(boolean result, UserBean user) {
        }

        @Override
        public void setLoginLoading(boolean busy) {
        }

        @Override
        public void showLoading(String action, boolean show) {
        }

        @Override
        public <M> void onDataUpdated(String action, M data) {
        }
    }

    @Test
    public void presenterLogsInByCodeAndInfoConstKeepsTheSessionUntilLogout() throws Exception {
        LoginView view = new LoginView();
        LoginPresenter presenter = new LoginPresenter(null);
        presenter.attachView(view);
        presenter.sendVerificationCode(PHONE);
        // The code exists only once the send request has reached the backend, so the test waits
        // for the store to hold it before using it.
        idleUntil(() -> backend.server().store().smsCode(PHONE) != null);
        // The code the backend generated is passed as the verification value. The remaining
        // arguments are passed as they stand.
        presenter.registerOrLogin(PHONE, "verificationCode", backend.server().store().smsCode(PHONE), "", "u1", "", 0, "4", "LoginStateTest");
        idleUntil(() -> view.user != null);
        assertNotNull(view.user);
        assertEquals(backend.server().store().token(PHONE), view.user.getToken());
        assertEquals(2, view.user.getIsRegister());

        // What LoginActivity keeps from the reply.
        InfoConst.setCurrentUser(view.user);
        assertTrue(InfoConst.isLoggedIn());
        assertEquals(view.user.getToken(), InfoConst.getToken());
        assertEquals(PHONE, InfoConst.getLoginId());
        // A new start has only the stored preferences: the user is rebuilt from them.
        InfoConst.setCurrentUser(null);
        // Token and login id still match the reply after the in-memory user is dropped, so
        // setCurrentUser must have persisted both.
        assertEquals(view.user.getToken(), InfoConst.getCurrentUser().getToken());
        assertEquals(PHONE, InfoConst.getCurrentUser().getLoginId());

        // Logout as HomeActivity.requestLogout(true) does it: the server drops the token, the session is cleared.
        new LoginPresenter(null).loadAppToken();
        InfoConst.clearUserSession();
        idleUntil(() -> backend.server().store().token(PHONE) == null);
        assertNull(backend.server().store().token(PHONE));
        assertFalse(InfoConst.isLoggedIn());
        assertNull(InfoConst.getCurrentUser());
        // After clearing, the login id reads as an empty string, not null.
        assertEquals("", InfoConst.getLoginId());
    }
}
