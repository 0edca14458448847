/*
 * Declares the service host names, app id, release id and library path that an implementation must
 * supply; the shown code fixes no format or default for any value.
 */
package com.cv.media.aar;

public interface VodConfiguration {
    String accountHost();

    String subtitleHost();

    String metaHost();

    String profileHost();

    String trackerHost();

    String appWebHost();

    String shareHost();

    String trailerHost();

    String cloudHost();

    String imageHost();

    String webConfigHost();

    String cloudDelegateHost();

    String cloudPlayMagnetDelegateHost();

    String feedbackHost();

    String appId();

    String releaseId();

    String soPath();
}
