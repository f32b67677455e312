package com.github.valvarex.cutout.test.Images;

/**
 * One grid entry. SavedDataImages puts the same file path in both the name and the image path.
 */
public class AndroidFlavor {

    private String mVersionName;
    private String mVersionNumber;
    private String mImagePath;

    public AndroidFlavor(String aVersionName, String aVersionNumber, String aImagePath) {
        mVersionName = aVersionName;
        mVersionNumber = aVersionNumber;
        mImagePath = aImagePath;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public String getVersionNumber() {
        return mVersionNumber;
    }

    public String getImagePath() {
        return mImagePath;
    }
}
