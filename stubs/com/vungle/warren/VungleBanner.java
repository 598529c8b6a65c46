/*
 * Stand-in for the Vungle SDK's banner view (see Vungle): a plain grey block of the banner's size.
 */
package com.vungle.warren;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VungleBanner extends FrameLayout {
    VungleBanner(Context context, AdConfig.AdSize adSize) {
        super(context);
        setBackgroundColor(Color.GRAY);
        setLayoutParams(new ViewGroup.LayoutParams(adSize.getWidth(), adSize.getHeight()));
    }

    /**
     * Takes the banner off the screen.
     */
    public void destroyAd() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
