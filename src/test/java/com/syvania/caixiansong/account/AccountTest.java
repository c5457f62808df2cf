/*
 * Drives the account screens under Robolectric the way a person would, through AppTestCase's open,
 * type, click and await. It checks three outcomes: the Intent a screen starts, the toast it shows,
 * and what lands in SPUtil's preferences or in the backend store read by find. Refusals from the
 * server arrive later, so they are awaited, while the screens' own empty-field checks are read
 * straight after the tap. smsCode, captcha and sms read the store's captchas table to learn the
 * codes a phone was sent, so that registration and reset can complete.
 */
package com.syvania.caixiansong.account;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.syvania.caixiansong.AppTestCase;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.common.CheckUpdateActivity;
import com.syvania.caixiansong.module.common.DispatchActivity;
import com.syvania.caixiansong.module.common.ForgetActivity;
import com.syvania.caixiansong.module.common.GuideActivity;
import com.syvania.caixiansong.module.common.LoginActivity;
import com.syvania.caixiansong.module.common.MainActivity;
import com.syvania.caixiansong.module.common.ProtocolActivity;
import com.syvania.caixiansong.module.common.RegisterActivity;
import com.syvania.caixiansong.module.common.SplashActivity;
import com.syvania.caixiansong.utils.common.SPUtil;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: start and route, log in, register, reset a password, agreements, update check, log out. */
public class AccountTest extends AppTestCase {

    @Test
    public void savedLoginRoutesToTheRolesScreen() {
        // The three preferences are written before the splash opens, with the login screen serving
        // only as a Context. When the splash's timer finishes, it must then route a returning,
        // logged-in user to DispatchActivity rather than to the guide or Login.
        Activity app = open(LoginActivity.class);
        SPUtil.put(app, "sp_is_first_in", false);
        SPUtil.put(app, "sp_user_is_login", true);
        SPUtil.put(app, "sp_user_role", 3);
        SplashActivity splash = open(SplashActivity.class);
        await("the splash's timer", splash::isFinishing);
        started(splash, DispatchActivity.class);
    }

    /** The guide's last page offers the enter button instead of skip; it opens Login, once. */
    @Test
    public void guideEntersFromItsLastPageOnce() {
        GuideActivity guide = open(GuideActivity.class);
        // The guide is laid out first so the banner's pager has its pages; setCurrentItem(2,
        // false) then jumps straight to index 2, the last page, without animating.
        layOut(guide);
        ((BGABanner) guide.findViewById(R.id.banner_guide)).getViewPager().setCurrentItem(2, false);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_guide_enter).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.tv_guide_skip).getVisibility());
        click(guide.findViewById(R.id.tv_guide_enter));
        started(guide, LoginActivity.class);
        // Reopening the splash shows the guide is offered only once: after entering, the timer
        // routes straight to Login.
        SplashActivity splash = open(SplashActivity.class);
        await("the splash's timer", splash::isFinishing);
        started(splash, LoginActivity.class);
    }

    @Test
    public void loginSavesTheUserAndOpensMain() {
        Intent main = login(CUSTOMER, PASSWORD);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // User id "1" is the seeded CUSTOMER's row, the same one the logout test reads. The login
        // flag is read with default false, so a missing key fails the check.
        assertEquals("1", SPUtil.get(RuntimeEnvironment.getApplication(), "sp_user_id", ""));
        assertEquals(true, SPUtil.get(RuntimeEnvironment.getApplication(), "sp_user_is_login", false));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_user_phone, "");
        click(login.findViewById(R.id.tv_login));
        // The empty-field refusals come from the screen itself, so the toast is read at once. The
        // phone is checked before the password.
        assertEquals("手机号不能为空", toast());
        type(login, R.id.et_user_phone, CUSTOMER);
        type(login, R.id.et_user_pwd, "");
        click(login.findViewById(R.id.tv_login));
        assertEquals("密码不能为空", toast());
        type(login, R.id.et_user_pwd, "654321");
        click(login.findViewById(R.id.tv_login));
        // A wrong password is refused only by the server's answer, so the toast is awaited, and
        // the screen must stay open.
        await("the refusal", () -> "密码错误".equals(toast()));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void registerThenLogIn() {
        RegisterActivity reg = open(RegisterActivity.class);
        smsCode(reg, "13912345678");
        type(reg, R.id.et_user_pwd, "abcdef");
        click(reg.findViewById(R.id.ck_has_read));
        // The code 000000 is typed first to see the server refuse a code it did not send; the real
        // code is then read from the store by sms.
        type(reg, R.id.et_phone_code, "000000");
        click(reg.findViewById(R.id.tv_register));
        await("the wrong code's refusal", () -> "验证码错误".equals(toast()));
        type(reg, R.id.et_phone_code, sms("13912345678"));
        click(reg.findViewById(R.id.tv_register));
        await("registration", () -> "注册成功,请登录".equals(toast()));
        assertEquals(MainActivity.class.getName(), login("13912345678", "abcdef").getComponent().getClassName());

        RegisterActivity again = open(RegisterActivity.class);
        smsCode(again, CUSTOMER);
        type(again, R.id.et_user_pwd, "abcdef");
        type(again, R.id.et_phone_code, sms(CUSTOMER));
        click(again.findViewById(R.id.ck_has_read));
        click(again.findViewById(R.id.tv_register));
        await("the duplicate's refusal", () -> "该手机号已注册".equals(toast()));
    }

    @Test
    public void forgottenPasswordIsReset() {
        ForgetActivity forget = open(ForgetActivity.class);
        smsCode(forget, CUSTOMER);
        type(forget, R.id.et_phone_code, sms(CUSTOMER));
        type(forget, R.id.et_new_pwd, "newpass");
        click(forget.findViewById(R.id.tv_save_pwd));
        await("the reset", () -> "修改成功".equals(toast()));
        LoginActivity old = open(LoginActivity.class);
        type(old, R.id.et_user_phone, CUSTOMER);
        type(old, R.id.et_user_pwd, PASSWORD);
        click(old.findViewById(R.id.tv_login));
        await("the old password's refusal", () -> "密码错误".equals(toast()));
        assertEquals(MainActivity.class.getName(), login(CUSTOMER, "newpass").getComponent().getClassName());
    }

    @Test
    public void agreementShowsTheServersText() {
        // The extra protocol_type 1 selects the agreement whose text, fetched asynchronously, must
        // contain the registration agreement's title.
        ProtocolActivity protocol = open(ProtocolActivity.class, "protocol_type", 1);
        await("the agreement", () -> text(protocol, R.id.tv_protocol).contains("用户注册协议"));
    }

    /**
     * The LegacyStorageDownloadRequest shadow lets a download's public folder be made under
     * external storage when the app targets below API 29, as a device allows.
     */
    @Test
    @Config(shadows = LegacyStorageDownloadRequest.class)
    public void updateIsOfferedOnlyForANewerVersion() {
        login(CUSTOMER, PASSWORD);
        open(MainActivity.class);
        // With the stored version unchanged, 1.5 seconds of waiting must start no activity.
        settle(1500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Raising the type "1" version row to version_code 2 must make the next main screen offer
        // the update. peek leaves that Intent queued so the update screen can be opened with it.
        find("versions", "type", "1").put("version_code", 2L);
        open(MainActivity.class);
        await("the update prompt", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && CheckUpdateActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // Tapping update queues the apk's download; its completion starts the install of that file
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        CheckUpdateActivity update = open(CheckUpdateActivity.class, shadowOf(app).getNextStartedActivity());
        click(update.findViewById(R.id.tv_update));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("http://update.example/apk/app-release.apk", shadowOf(request).getUri().toString());
        // The request is marked successful, and the completion broadcast names id 0, the request
        // fetched at index 0, as DownloadManager would on finishing.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        settle(100);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // on Android 7+ the installer gets the file through the app's FileProvider, with leave to read it
        File apk = new File(shadowOf(request).getDestination().getPath());
        // The expected Uri is built with the same authority, the package name plus
        // ".fileprovider", so any other authority or path fails the match.
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", apk), install.getData());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() {
        login(CUSTOMER, PASSWORD);
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.layout_mine));
        click(main.findViewById(R.id.tv_exit));
        click(inDialog(R.id.tv_confirm));
        started(main, LoginActivity.class);
        // Reading with default true means the flag must be stored as false; a removed key would
        // return true and fail.
        assertEquals(false, SPUtil.get(main, "sp_user_is_login", true));
        await("the server's logout", () -> "".equals(find("users", "user_id", "1").get("device_token")));
    }

    /** Asks for the image code and the SMS code as a person would, reading the image's code as the person reads it. */
    private void smsCode(Activity screen, String phone) {
        type(screen, R.id.et_user_phone, phone);
        click(screen.findViewById(R.id.tv_get_codes));
        // The latest dialog is the image-code dialog that the tap opened. Its window is kept so
        // its fields can be used across the waits.
        Window window = ShadowDialog.getLatestDialog().getWindow();
        await("the image code", () -> captcha(phone) != null);
        ((EditText) window.findViewById(R.id.et_img_code)).setText("0000");
        click(window.findViewById(R.id.tv_confirm));
        await("the wrong image code's refusal", () -> "图形验证码错误".equals(toast()));
        ((EditText) window.findViewById(R.id.et_img_code)).setText(String.valueOf(captcha(phone).get("img_code")));
        click(window.findViewById(R.id.tv_confirm));
        await("the SMS", () -> "短信发送成功".equals(toast()));
    }

    private Map<String, Object> captcha(String phone) {
        return find("captchas", "phone", phone);
    }

    private String sms(String phone) {
        // Answers the SMS code as text. It answers null when there is no row, no sms_code, or an
        // empty one; a row with sms_code 123456 gives "123456".
        Map<String, Object> c = captcha(phone);
        Object code = c == null ? null : c.get("sms_code");
        return code == null || "".equals(code) ? null : code.toString();
    }
}
