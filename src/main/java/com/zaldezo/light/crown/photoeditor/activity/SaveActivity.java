package com.zaldezo.light.crown.photoeditor.activity;

/**
 * Holds the pending rating state; the rate prompt resets it to -1 once an outcome is handled.
 */
public class SaveActivity {

    /**
     * Starts at 0; the only writer shown is RatePrompt's listener, which sets -1.
     */
    public static int rate_type;
}
