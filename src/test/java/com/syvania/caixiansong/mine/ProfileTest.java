/*
 * Walks the profile screen opened from the mine tab. The avatar is picked and cropped by feeding
 * results into onActivityResult, then uploaded and fetched back from the server. The nickname and
 * password are edited on their own screens and checked in the store. The password test ends logged
 * out and then logs in again with the new password.
 */
package com.syvania.caixiansong.mine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.common.LoginActivity;
import com.syvania.caixiansong.module.common.MainActivity;
import com.syvania.caixiansong.module.mine.EditNickNameActivity;
import com.syvania.caixiansong.module.mine.EditPwdActivity;
import com.syvania.caixiansong.module.mine.UserInfoActivity;
import com.syvania.caixiansong.utils.common.SPUtil;
import com.syvania.caixiansong.utils.common.Utils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import backend.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's profile from the mine tab: avatar, nickname and password. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends MineTestCase {

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndServed() throws Exception {
        UserInfoActivity info = userInfo();
        // a photo cancelled in the camera (its request 2) asks for no crop
        shadowOf(info).clearNextStartedActivities();
        // Request code 2 with a cancelled result must start nothing for a result, so no crop
        // begins.
        info.onActivityResult(2, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(info).getNextStartedActivityForResult());
        // the gallery answers with the picked image, the crop with its 300×300 cut
        Uri picked = Uri.parse("content://media/external/images/media/7");
        Bitmap cut = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cut.eraseColor(Color.rgb(200, 60, 40));
        // pickAndCrop feeds in the picked image and the 300×300 bitmap. The intent it returns must
        // carry the picked URI.
        assertEquals(picked, pickAndCrop(info, R.id.iv_head_img, picked, cut).getData());

        // The screen finishes once the new avatar has been saved.
        await("the new avatar saved", info::isFinishing);
        String avatar = Store.str(find("users", "user_id", "1"), "avatar");
        // The server keeps the upload under uploads/, and the app stores the same path in its
        // preferences.
        assertTrue(avatar, avatar.startsWith("uploads/"));
        assertEquals(avatar, SPUtil.get(info, "sp_user_avatar_url", ""));
        byte[] served = served(avatar);
        // The served bytes equal the head.jpg file that the app wrote, so the upload reached the
        // server unchanged.
        assertArrayEquals(Files.readAllBytes(new File(Utils.PATH + "head.jpg").toPath()), served);
        Bitmap image = BitmapFactory.decodeByteArray(served, 0, served.length);
        assertEquals(300, image.getWidth());
        // The cut was filled with a red of 200, and the check allows a drift of up to 8 at the
        // centre pixel.
        assertEquals(200, Color.red(image.getPixel(150, 150)), 8);
    }

    @Test
    public void nicknameIsSavedUnlessEmpty() {
        UserInfoActivity info = userInfo();
        click(info.findViewById(R.id.tv_user_name));
        EditNickNameActivity edit = next(info, EditNickNameActivity.class);
        assertEquals("张小明", text(edit, R.id.et_user_name));
        // An empty nickname only toasts.
        type(edit, R.id.et_user_name, "");
        click(edit.findViewById(R.id.tv_save));
        assertEquals("昵称不能为空", toast());

        type(edit, R.id.et_user_name, "小明同学");
        click(edit.findViewById(R.id.tv_save));
        awaitToast("修改成功");
        assertTrue(edit.isFinishing());
        assertEquals("小明同学", find("users", "user_id", "1").get("nickname"));
        // Resuming the info screen makes it show the saved name.
        resume(info);
        assertEquals("小明同学", text(info, R.id.tv_user_name));
    }

    @Test
    public void passwordChangeNeedsTheOldOneThenLogsOutAndTheNewOneLogsIn() {
        UserInfoActivity info = userInfo();
        click(info.findViewById(R.id.layout_pwd));
        EditPwdActivity edit = next(info, EditPwdActivity.class);
        type(edit, R.id.et_old_pwd, "000000");
        type(edit, R.id.et_new_pwd, "654321");
        type(edit, R.id.et_new_pwd_again, "654321");
        click(edit.findViewById(R.id.tv_save_pwd));
        // A wrong old password is refused, and the stored password stays unchanged.
        awaitToast("原密码错误");
        assertEquals(PASSWORD, find("users", "user_id", "1").get("password"));

        type(edit, R.id.et_old_pwd, PASSWORD);
        click(edit.findViewById(R.id.tv_save_pwd));
        // With the right old password the change succeeds and the login screen starts. The user id
        // is cleared from preferences, and logging in with 654321 then lands on the main screen.
        awaitToast("修改成功,请重新登录");
        started(edit, LoginActivity.class);
        assertTrue(edit.isFinishing());
        assertEquals("", SPUtil.get(edit, "sp_user_id", ""));
        assertEquals("654321", find("users", "user_id", "1").get("password"));
        assertEquals(MainActivity.class.getName(), login(CUSTOMER, "654321").getComponent().getClassName());
    }

    /**
     * Opens the info screen from the logged-in mine tab.
     */
    private UserInfoActivity userInfo() {
        MainActivity main = mineTab();
        click(main.findViewById(R.id.layout_my_info));
        return next(main, UserInfoActivity.class);
    }
}
