// Stand-in for the User Messaging Platform's FormError (not served here).
package com.google.android.ump;

public class FormError {

    private final int code;
    private final String message;

    FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error code. */
    public int a() {
        return code;
    }

    /** The error message. */
    public String b() {
        return message;
    }
}
