package prj.chameleon.channelapi;

import android.app.Activity;

/**
 * Actions a channel may ask the game to take, such as opening the game's shop.
 */
public interface ExtraActionListener {
    void onOpenShop(Activity activity);
}
