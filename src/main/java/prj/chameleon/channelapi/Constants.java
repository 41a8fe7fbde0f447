/*
 * Log tag "channelapi", the tag PlatformJunhaiTest reads lifecycle lines under.
 */
package prj.chameleon.channelapi;

public class Constants {
    public static final String TAG = "channelapi";
}
