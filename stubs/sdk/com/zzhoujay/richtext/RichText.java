// Replacement for zzhoujay's RichText: fromHtml(html).into(textView) shows the HTML through android.text.Html (images are not loaded).
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichText {

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html == null ? "" : html));
    }
}
