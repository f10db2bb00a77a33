/*
 * Shared by the ad stand-ins in stubs/ (AdMob and Facebook Audience Network are not rebuilt here): the
 * plain box that a loaded banner shows in place of an ad.
 */
package standin;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class Placeholder {
    private Placeholder() {
    }

    /** Fills the banner with a solid box of the ad's size in dp; MATCH_PARENT takes the screen's width. */
    public static void show(ViewGroup banner, String text, int color, int widthDp, int heightDp) {
        TextView box = new TextView(banner.getContext());
        box.setText(text);
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(color);
        DisplayMetrics metrics = banner.getResources().getDisplayMetrics();
        banner.removeAllViews();
        banner.addView(box, new ViewGroup.LayoutParams(widthDp == ViewGroup.LayoutParams.MATCH_PARENT
                ? metrics.widthPixels : Math.round(widthDp * metrics.density), Math.round(heightDp * metrics.density)));
    }
}
