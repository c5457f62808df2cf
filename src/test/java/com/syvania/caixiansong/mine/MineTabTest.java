/*
 * Checks the customer's mine tab against data put in the server's store. It covers the user's
 * name, phone and balance, the order-count badges, the customer-service number and dialling, the
 * feedback form, and the invitation QR code with its share popup. Native graphics mode gives the
 * bitmaps real pixels, which qr needs to decode the QR images with ZXing. Orders and config are
 * written to the store before the tab opens, because the tab loads its data when it is shown.
 */
package com.syvania.caixiansong.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syvania.caixiansong.R;
import com.syvania.caixiansong.module.common.MainActivity;
import com.syvania.caixiansong.module.mine.ProposalActivity;
import com.syvania.caixiansong.module.mine.QrcodeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's mine tab: the dashboard, customer service, feedback and the invitation. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTabTest extends MineTestCase {

    @Test
    public void dashboardShowsTheUserAndBadgesOfTheServersOrders() {
        // Six orders are spread over trade types 1 and 3 and several statuses. Together with the
        // seeded paid order, each checked badge must match its count: one badge reads 2 and one is
        // hidden.
        order("60", 1, 0);
        order("61", 1, 3);
        order("62", 3, 1);
        order("63", 3, 3);
        order("64", 3, 3);
        order("65", 3, 4);
        MainActivity main = mineTab();
        assertEquals("张小明", text(main, R.id.tv_user_name));
        // The phone line shows the number the customer logged in with.
        assertEquals(CUSTOMER, text(main, R.id.tv_user_phone));
        assertEquals("¥200.00", text(main, R.id.tv_balance));
        assertBadge(main.findViewById(R.id.tv_daiqueren_count), "1");
        assertBadge(main.findViewById(R.id.tv_beihuozhong_count), "1"); // the seeded paid order
        assertBadge(main.findViewById(R.id.tv_songhuozhong_count), "1");
        assertBadge(main.findViewById(R.id.tv_feisong_daifukuan_count), null);
        assertBadge(main.findViewById(R.id.tv_feisong_daijiedan_count), "1");
        assertBadge(main.findViewById(R.id.tv_feisong_peisongzhong_count), "2");
        // The tab's QR image decodes to the register link carrying reference 1.
        assertEquals("http://app.example/client/register?reference=1", qr(main.findViewById(R.id.iv_qr_code)));
    }

    @Test
    public void customerServiceDialsTheServersNumberAfterConfirming() {
        // Set before the tab opens, so the tab loads this number.
        server.store().object("config").put("contract_tel", "4000001111");
        MainActivity main = mineTab();
        assertEquals("4000001111", text(main, R.id.tv_contract_phone));
        click(main.findViewById(R.id.layout_custom_tel));
        // Dialling waits for the confirm dialog. ACTION_DIAL only opens the dialer with the number
        // filled in; it places no call.
        confirm("确认拨打：4000001111吗？");
        Intent dial = started(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000001111", dial.getDataString());
    }

    @Test
    public void feedbackIsSentUnlessEmpty() {
        MainActivity main = mineTab();
        click(main.findViewById(R.id.layout_my_suggestion));
        ProposalActivity proposal = next(main, ProposalActivity.class);
        // Empty feedback is refused with a toast, and nothing is stored.
        click(proposal.findViewById(R.id.tv_submit));
        assertEquals("建议内容不能为空", toast());
        assertTrue(select("feedbacks").isEmpty());

        type(proposal, R.id.et_suggestion, "希望增加晚间配送时段");
        click(proposal.findViewById(R.id.tv_submit));
        awaitToast("提交成功");
        // The stored feedback carries the typed text as its subject, with category 用户 and type
        // "2".
        Map<String, Object> feedback = find("feedbacks", "user_id", "1");
        assertEquals("希望增加晚间配送时段", feedback.get("subject"));
        assertEquals("用户", feedback.get("category"));
        assertEquals("2", feedback.get("type"));
    }

    @Test
    public void inviteShowsTheQrOfTheInviteLinkAndSharesItToWeChat() throws Exception {
        MainActivity main = mineTab();
        // The invite screen shows its own QR of the register link. Sharing to friends closes the
        // popup, and with no WeChat app present no activity starts.
        click(main.findViewById(R.id.iv_qr_code));
        QrcodeActivity invite = next(main, QrcodeActivity.class);
        assertEquals("http://service.example/client/register?reference=1", qr(invite.findViewById(R.id.iv_share)));

        click(invite.findViewById(R.id.iv_header_option));
        PopupWindow share = popup();
        assertTrue(share.isShowing());
        click(share.getContentView().findViewById(R.id.layout_share_friends));
        assertFalse(share.isShowing());
        assertNull("no WeChat app answers the share", shadowOf(invite).getNextStartedActivity());
    }

    /**
     * Inserts a 10.00 order for user 1 at merchant 1 with the given trade type and status, and pay
     * type 1.
     */
    private void order(String id, int tradeType, int tradeStatus) {
        server.store().insert("orders", "order_id", Store.row("order_id", id, "trade_no", "T" + id, "user_id", "1",
                "merchant_id", "1", "trade_type", tradeType, "trade_status", tradeStatus, "trade_pay_type", 1,
                "money", "10.00", "total_money", "10.00", "trade_money", "10.00", "added_time", Store.now()));
    }

    /**
     * A null count means the badge must be GONE; otherwise the badge must be visible and show
     * exactly that text.
     */
    private static void assertBadge(View badge, String count) {
        if (count == null) {
            assertEquals(View.GONE, badge.getVisibility());
        } else {
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(count, ((TextView) badge).getText().toString());
        }
    }

    /** The text of the QR code that the image view shows. */
    private static String qr(View view) {
        // Throws ClassCastException unless the view is an ImageView showing a BitmapDrawable.
        Bitmap b = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        // Reads the whole bitmap as ARGB ints, row after row, with a stride equal to its width.
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // HybridBinarizer turns the luminance into black and white before the reader searches
            // for the code.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            // Any decode failure becomes an assertion error, so a missing or unreadable code fails
            // the test with a clear message.
            throw new AssertionError("no QR code", e);
        }
    }
}
