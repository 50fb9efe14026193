// Stand-in for MoPub's MoPub entry point: hands out the personal-information manager.
package com.mopub.common;

import com.mopub.common.privacy.PersonalInfoManager;

public final class MoPub {

    private static final PersonalInfoManager personalInfoManager = new PersonalInfoManager();

    private MoPub() {
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }
}
