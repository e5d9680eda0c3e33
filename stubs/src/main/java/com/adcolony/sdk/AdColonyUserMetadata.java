// Stand-in for part of the AdColony 3.x SDK (an ad service, not rebuilt): what the app tells of its user.
package com.adcolony.sdk;

public class AdColonyUserMetadata {

    private int mUserAge;
    private String mUserGender;

    public void setUserAge(int age) {
        mUserAge = age;
    }

    public int getUserAge() {
        return mUserAge;
    }

    public void setUserGender(String gender) {
        mUserGender = gender;
    }

    public String getUserGender() {
        return mUserGender;
    }
}
