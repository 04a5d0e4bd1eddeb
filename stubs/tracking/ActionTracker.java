package tracking;

import android.content.Context;

/**
 * Stand-in for the ad hook that both screens call on user actions. Ads are not part of this build:
 * it only counts the actions and shows nothing.
 */
public final class ActionTracker {

    private static int actions;

    public static void track(Context context) {
        actions++;
    }
}
