/*
 * Base of the consent data that the info screen reads: subclasses report the requirement status,
 * and the components are handed in once, at construction.
 */
package app.consent.info;

import consentsdk.ConsentComponents;

/**
 * The consent information the info screen reads: the privacy options requirement status and the
 * consent components, whose reference holds their current activity.
 */
public abstract class ConsentInfo {
    public final ConsentComponents consentInformation;

    public ConsentInfo(ConsentComponents consentInformation) {
        this.consentInformation = consentInformation;
    }

    // 0 unknown, 1 not required, 2 required.
    public abstract int getPrivacyOptionsRequirementStatus();
}
