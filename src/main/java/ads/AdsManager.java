package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * One shared manager of the user's ad consent, asked through the consent platform.
 */
public class AdsManager {

    private static AdsManager instance;
    private final ConsentInformation consentInformation;

    /**
     * Called once when consent gathering ends, with the form's error or null.
     */
    public interface OnConsentGatheredListener {
        void onConsentGathered(FormError error);
    }

    private AdsManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized AdsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsManager(context);
        }
        return instance;
    }

    /**
     * Updates the consent information, then shows the consent form when one is required.
     */
    public void gatherConsent(Activity activity, OnConsentGatheredListener listener) {
        consentInformation.requestConsentInfoUpdate(
                activity,
                new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener::onConsentGathered),
                listener::onConsentGathered);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /**
     * A privacy options entry is required, so the screen redraws its menu.
     */
    public boolean requiresMenuUpdate() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }
}
