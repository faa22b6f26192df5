// Stand-in for Play Core's ReviewInfo (not served here).
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}
