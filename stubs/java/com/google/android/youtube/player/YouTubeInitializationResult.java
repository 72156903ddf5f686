// Stand-in for the YouTube Android Player API's com.google.android.youtube.player.YouTubeInitializationResult
// (not on Maven): why a player could or could not start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING;

    // Installing the YouTube app fixes a missing service.
    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }
}
