package app.settings;

/**
 * Class that contains application settings.
 */
public abstract class AppSettings {
    /**
     * Ad unit id.
     */
    public static String adUnitIdFirst = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Ad unit id.
     */
    public static String adUnitIdSecond = "ca-app-pub-0000000000000000/0000000001";

    /**
     * Ad unit id.
     */
    public static String adUnitIdThird = "ca-app-pub-0000000000000000/0000000002";

    /**
     * Has no initializer, so it reads false until code assigns it. Because it is public, static
     * and mutable, any class may change it at any time, and every reader sees that single shared
     * value.
     */
    public static boolean enabled;

    /**
     * Application support email.
     */
    public static String supportEmail = "support.apps@example.com";

    /**
     * Application privacy policy document web url.
     */
    public static String privacyPolicyUrl = "https://apps.example/privacy-policy.html";

    /**
     * Publisher search query for the store.
     */
    public static String publisherId = "pub:ExampleDeveloper";
}
