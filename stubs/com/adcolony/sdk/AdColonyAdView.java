/*
 * Stand-in for the AdColony SDK's banner view (see AdColony): a plain dark blue block of its size.
 */
package com.adcolony.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {
    AdColonyAdView(Context context, AdColonyAdSize size) {
        super(context);
        setBackgroundColor(Color.rgb(0, 0, 139));
        setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
    }

    /**
     * Takes the banner off the screen.
     */
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
