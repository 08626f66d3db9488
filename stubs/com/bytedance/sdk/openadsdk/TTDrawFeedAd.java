// Stand-in for the CSJ SDK's draw feed ad: a feed ad shown full screen in a vertical list.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;

public class TTDrawFeedAd extends TTFeedAd {
    public TTDrawFeedAd(String title, String description, String buttonText, int interactionType, TTImage icon,
                        Bitmap adLogo, View adView, TTImage videoCoverImage, double videoDuration) {
        super(title, description, buttonText, interactionType, icon, adLogo, adView, videoCoverImage, videoDuration);
    }

    /**
     * This does nothing here, unlike the SDK.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }
}
