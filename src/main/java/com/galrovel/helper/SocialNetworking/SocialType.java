package com.galrovel.helper.SocialNetworking;

/**
 * Types written into the callbacks sent to the game.
 */
public class SocialType {

    /**
     * Why an authentication failed; GetStringBuilder writes the name into the callback text.
     */
    public enum AuthenticatedType {
        /**
         * The game receives these names as text, so renaming one changes the callback.
         */
        AuthenticatedFailureNotNetworking,
        AuthenticatedFailure
    }
}
