// Stand-in for the User Messaging Platform's ConsentForm (not served here): its dismissal listener.
package com.google.android.ump;

public final class ConsentForm {

    private ConsentForm() {
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
