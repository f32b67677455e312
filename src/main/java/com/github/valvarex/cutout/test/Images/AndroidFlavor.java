package com.github.valvarex.cutout.test.Images;

/**
 * One grid entry. SavedDataImages fills both the name and the image id with the same file path.
 */
public class AndroidFlavor {

    private String mVersionName;
    private String mVersionNumber;
    private String mImageResourceId;

    public AndroidFlavor(String aVersionName, String aVersionNumber, String aImageResourceId) {
        mVersionName = aVersionName;
        mVersionNumber = aVersionNumber;
        mImageResourceId = aImageResourceId;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public String getVersionNumber() {
        return mVersionNumber;
    }

    public String getImageResourceId() {
        return mImageResourceId;
    }
}
