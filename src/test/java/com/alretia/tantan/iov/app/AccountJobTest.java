/*
 * Robolectric tests that drive the account screens through JobBase's helpers: registration, login
 * by code, login by password, first and forgotten passwords, resending codes and signing out. Each
 * sent code is read back with Backend.lastCode after waiting for it to exist, so the tests type
 * the real code rather than a fixed one. Login state lives in AppHelper and carries across steps
 * of a test, so each flow logs out before checking the next login. enterCode, logInByPassword and
 * registerThenLogIn are static so other job tests can reuse them. Each test uses its own number,
 * so one test's codes never stand in for another's.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.EditVerifyCodeActivity;
import com.alretia.tantan.iov.app.activity.ForgetPswEditPhoneActivity;
import com.alretia.tantan.iov.app.activity.NewUserNoCarTipActivity;
import com.alretia.tantan.iov.app.activity.SettingPswActivity;
import com.alretia.tantan.iov.app.activity.SettingPswSuccessActivity;
import com.alretia.tantan.iov.app.setting.SettingActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.widget.VerificationCodeView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Register, log in by SMS code and by password, first and forgotten password, log out. */
public class AccountJobTest extends JobBase {
    /**
     * This types into the view's child at index 1, cast to EditText, rather than into the code
     * view itself.
     */
    static void enterCode(Activity screen, String code) {
        VerificationCodeView view = screen.findViewById(R.id.verificationcodeview);
        ((EditText) ((ViewGroup) view).getChildAt(1)).setText(code);
    }

    /**
     * The wait ends either on a login or on the error tip showing, so this returns for both
     * accepted and refused passwords. Callers assert which one happened.
     */
    static LoginByPasActivity logInByPassword(String mobile, String psw) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account_edit, mobile);
        click(login, R.id.login_by_pas_btn);
        LoginByPasActivity byPas = next(LoginByPasActivity.class);
        // The number typed on the login screen must carry over to the password screen.
        assertEquals(mobile, ((TextView) byPas.findViewById(R.id.login_account_edit)).getText().toString());
        type(byPas, R.id.login_password, psw);
        click(byPas, R.id.login_enter_btn);
        await(() -> AppHelper.getInstance().existLoginUser() || byPas.findViewById(R.id.error_tip).getVisibility() == View.VISIBLE);
        return byPas;
    }

    /** Registers a number with a password, then logs it in by password. */
    static void registerThenLogIn(String mobile, String psw) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityNav.user().startRegister(login, null);
        UserRegisterActivity register = next(UserRegisterActivity.class);
        type(register, R.id.phone_edit, mobile);
        click(register, R.id.get_verify_code_btn);
        // The code is read only once the backend has recorded one for this number.
        await(() -> Backend.lastCode(mobile) != null);
        type(register, R.id.verify_code_edit, Backend.lastCode(mobile));
        type(register, R.id.password_edit, psw);
        ((android.widget.CheckBox) register.findViewById(R.id.agree_check)).setChecked(true);
        click(register, R.id.register_btn);
        await(() -> AppHelper.getInstance().existLoginUser());
        started(NewUserNoCarTipActivity.class); // the new user is logged in and taken on
        settle();
        // Logging out first makes the password login below start from a logged-out state.
        AppHelper.getInstance().logout();
        logInByPassword(mobile, psw);
        assertTrue(AppHelper.getInstance().existLoginUser());
    }

    @Test
    public void registerThenLogInByPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityNav.user().startRegister(login, null);
        UserRegisterActivity register = next(UserRegisterActivity.class);
        type(register, R.id.phone_edit, "13800000001");
        click(register, R.id.get_verify_code_btn);
        await(() -> Backend.lastCode("13800000001") != null);
        type(register, R.id.verify_code_edit, Backend.lastCode("13800000001"));
        // A 3-character password breaks the 6–30 rule, so the click below must be refused with
        // that toast; the 7-character "secret1" then passes.
        type(register, R.id.password_edit, "123");
        ((android.widget.CheckBox) register.findViewById(R.id.agree_check)).setChecked(true);
        click(register, R.id.register_btn);
        assertEquals("密码为6-30位字符，请重试", toast());
        type(register, R.id.password_edit, "secret1");
        click(register, R.id.register_btn);
        await(() -> AppHelper.getInstance().existLoginUser());
        started(NewUserNoCarTipActivity.class); // the new user is logged in and taken on
        settle();
        AppHelper.getInstance().logout();

        // The refused screen must show the wrong-password tip and empty the password field.
        LoginByPasActivity refused = logInByPassword("13800000001", "wrong12");
        assertEquals("密码错误", ((TextView) refused.findViewById(R.id.error_tip)).getText().toString());
        assertEquals("", ((TextView) refused.findViewById(R.id.login_password)).getText().toString());
        logInByPassword("13800000001", "secret1");
        assertTrue(AppHelper.getInstance().existLoginUser());
        started(NewUserNoCarTipActivity.class); // home, or first the no-car tip for a user without a car
    }

    @Test
    public void logInBySmsCodeThenLogOut() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A 7-digit number leaves the get-code button disabled; the full 11-digit number below
        // enables it.
        type(login, R.id.login_account_edit, "1380000");
        assertFalse(login.findViewById(R.id.get_verify_code_btn).isEnabled());
        type(login, R.id.login_account_edit, "13800000002");
        click(login, R.id.get_verify_code_btn);
        EditVerifyCodeActivity verify = next(EditVerifyCodeActivity.class);
        await(() -> Backend.lastCode("13800000002") != null);
        String code = Backend.lastCode("13800000002");
        // This picks a code that is sure to be wrong: 111111 when the real code is 000000,
        // otherwise 000000.
        enterCode(verify, code.equals("000000") ? "111111" : "000000");
        await(() -> verify.findViewById(R.id.error_tip).getVisibility() == View.VISIBLE);
        assertEquals("验证码错误，请重新输入", ((TextView) verify.findViewById(R.id.error_tip)).getText().toString());
        assertFalse(AppHelper.getInstance().existLoginUser());
        enterCode(verify, code);
        await(() -> AppHelper.getInstance().existLoginUser());
        started(NewUserNoCarTipActivity.class);

        // Sign-out starts from the settings screen; the check at the end is that login starts
        // again with FLAG_ACTIVITY_CLEAR_TASK set, clearing the task.
        ActivityNav.user().startSetting(verify, null);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.setting_sign_out_btn);
        await(() -> !AppHelper.getInstance().existLoginUser());
        assertTrue((started(LoginActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void firstAndForgottenPassword() throws Exception {
        // The user logs in by code first, so the first-password screen is reached while logged in.
        // An empty submission there must raise the enter-password toast.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account_edit, "13800000003");
        click(login, R.id.get_verify_code_btn);
        EditVerifyCodeActivity verify = next(EditVerifyCodeActivity.class);
        await(() -> Backend.lastCode("13800000003") != null);
        enterCode(verify, Backend.lastCode("13800000003"));
        started(NewUserNoCarTipActivity.class);

        ActivityNav.user().startFirstSetPasswordActivity(verify, "13800000003", null, null);
        FirstSetPasswordActivity first = next(FirstSetPasswordActivity.class);
        click(first, R.id.done_btn);
        assertEquals("请输入密码", toast());

        ActivityNav.home().startForgetPswEditPhoneActivity(verify, 1, 2200);
        ForgetPswEditPhoneActivity forget = next(ForgetPswEditPhoneActivity.class);
        type(forget, R.id.forget_psw_phone, "13800000003");
        click(forget, R.id.forget_psw_next);
        EditVerifyCodeActivity verify2 = next(EditVerifyCodeActivity.class);
        await(() -> Backend.lastCode("13800000003") != null);
        enterCode(verify2, Backend.lastCode("13800000003"));
        // The verify screen must finish before its result is handed back to the phone screen,
        // which then opens the set-password screen.
        await(verify2::isFinishing);
        returnResult(verify2, forget);
        SettingPswActivity setPsw = next(SettingPswActivity.class);
        type(setPsw, R.id.psw, "newpass1");
        type(setPsw, R.id.psw_again, "newpass1");
        click(setPsw, R.id.update_psw);
        started(SettingPswSuccessActivity.class);
        settle();
        AppHelper.getInstance().logout();
        // After logging out, only the new password is tried, and it must log the user in.
        logInByPassword("13800000003", "newpass1");
        assertTrue(AppHelper.getInstance().existLoginUser());
    }

    @Test
    public void codeResentByTextOrVoiceOnlyAfterTheCountdown() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_account_edit, "13800000004");
        click(login, R.id.get_verify_code_btn);
        EditVerifyCodeActivity verify = next(EditVerifyCodeActivity.class);
        await(() -> Backend.lastCode("13800000004") != null);
        settle();
        String first = Backend.lastCode("13800000004");
        // A resend click during the countdown must neither send a code nor show the voice option.
        click(verify, R.id.time_tv);
        assertFalse(verify.findViewById(R.id.voice_code_layout).isShown());
        // The main looper is advanced one second at a time for 60 seconds, so the countdown must
        // end within that time.
        for (int i = 0; i < 60; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals(first, Backend.lastCode("13800000004")); // no second code during the countdown
        // Once the countdown ends, a voice code can be asked for, and its success toast is
        // awaited.
        click(verify, R.id.voice_code_layout);
        await(() -> "发送成功".equals(toast()));
        // A text resend after the countdown must record a new code, different from the first.
        click(verify, R.id.time_tv);
        await(() -> !first.equals(Backend.lastCode("13800000004")));
        settle(); // the text code's request is in: the code typed is the last one sent
        enterCode(verify, Backend.lastCode("13800000004"));
        await(() -> AppHelper.getInstance().existLoginUser());
    }
}
