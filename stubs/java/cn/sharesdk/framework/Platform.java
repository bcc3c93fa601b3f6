/*
 * Stand-in for ShareSDK, cn.sharesdk.framework (not served): one social platform. Signing in needs
 * the platform's app and servers, which can't be had here, so every request ends at once in
 * onError(platform, action, Throwable("<name> is not available")) on the listener.
 */
package cn.sharesdk.framework;

public class Platform {

    /** The action of showUser (fetch the signed-in user's profile). */
    public static final int ACTION_USER_INFO = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener platformActionListener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.platformActionListener = listener;
    }

    /** Signs in if needed and fetches the profile of the given user (null: the signed-in user). */
    public void showUser(String account) {
        PlatformActionListener listener = platformActionListener;
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFO, new Throwable(name + " is not available"));
        }
    }

    /** What the platform keeps of its signed-in user. */
    public PlatformDb getDb() {
        return db;
    }
}
