package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Ads SDK stand-in, no network and never a real ad: the banner view. A load shows a plain placeholder banner
 * and tells the listener that the ad is loaded.
 */
public final class AdView extends TextView {
    public b.c.b.a.a.b_2 listener;

    public AdView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public void setAdListener(b.c.b.a.a.b_2 listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded at once; the real banner does so after a network load.
     */
    public void a(b.c.b.a.a.d_2 request) {
        setText("Ad placeholder");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFFFE082);
        if (this.listener != null) {
            this.listener.d();
        }
    }
}
