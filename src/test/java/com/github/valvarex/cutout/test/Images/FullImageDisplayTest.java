/*
 * Robolectric tests for FullImageDisplay, which is opened with a "uri" extra naming a small PNG
 * written to the app's files folder before each test. Each test builds the activity, clicks its
 * save, share or wallpaper button, and checks the toast, the started intent, the wallpaper bitmap
 * or the ad state. The image is 4 pixels wide, so a width of 4 shows that the bitmap came from
 * that file.
 */
package com.github.valvarex.cutout.test.Images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.github.valvarex.cutout.test.AdsConfig;
import com.github.valvarex.cutout.test.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FullImageDisplayTest {

    /**
     * Absolute path of the PNG written by writeImage, sent as the "uri" extra.
     */
    private String path;

    @Before
    public void writeImage() throws IOException {
        // The shared helper creates the folder if it is missing and overwrites a.png with a blank
        // 4 by 3 PNG.
        path = SavedDataImagesTest.writeImage(RuntimeEnvironment.getApplication().getFilesDir(), "a.png").getPath();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and click
     * listeners exist when it is returned.
     */
    private static ActivityController<FullImageDisplay> start(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageDisplay.class).putExtra("uri", path);
        return Robolectric.buildActivity(FullImageDisplay.class, intent).setup();
    }

    /**
     * Returns null when the ImageView has no drawable; the cast assumes any drawable set there is
     * a BitmapDrawable.
     */
    private static BitmapDrawable shownImage(FullImageDisplay activity) {
        return (BitmapDrawable) ((ImageView) activity.findViewById(R.id.img1)).getDrawable();
    }

    @Test
    public void showsTheImageWithItsPathHidden() {
        FullImageDisplay activity = start(path).get();
        TextView t2 = activity.findViewById(R.id.t2);

        assertEquals(4, shownImage(activity).getBitmap().getWidth());
        assertEquals("Path : " + path, t2.getText().toString());
        // The path label is filled in at start but stays invisible until save is clicked.
        assertEquals(View.INVISIBLE, t2.getVisibility());
    }

    @Test
    public void missingFileShowsNoImage() {
        // A file that does not exist must leave the ImageView empty rather than crash the
        // activity.
        assertNull(shownImage(start(path + ".missing").get()));
    }

    @Test
    public void saveToastsThePathAndShowsIt() {
        FullImageDisplay activity = start(path).get();

        activity.findViewById(R.id.save).performClick();

        assertEquals("Your image saved in :\n" + path, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.t2).getVisibility());
        // AdsConfig loaded FBINT3 at app start, and only show() clears isAdLoaded, so this checks
        // that saving showed the third interstitial.
        assertFalse(AdsConfig.FBINT3.isAdLoaded());
    }

    @Test
    public void shareSendsTheImageThroughAChooser() {
        FullImageDisplay activity = start(path).get();
        // The device's MediaStore provider is absent here: the image's bytes land in this stream.
        Uri stored = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(stored, jpeg);

        activity.findViewById(R.id.share).performClick();

        // The chooser wraps the real SEND intent, which is read from its EXTRA_INTENT extra below.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(stored, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // A non-null decode shows that the bytes the activity wrote to the registered stream form
        // a real image.
        assertNotNull(BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()));
    }

    @Test
    public void wallpaperSetsTheBitmap() {
        FullImageDisplay activity = start(path).get();

        activity.findViewById(R.id.wall).performClick();

        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        // A width of 4 on the FLAG_SYSTEM bitmap shows that the file's image became the system
        // wallpaper.
        assertEquals(4, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAndWallpaperOfAFolderDoNotCrash() {
        // A folder path cannot be decoded as a bitmap, so both buttons must take their failure
        // paths; the test fails if either click throws.
        FullImageDisplay activity = start(new File(path).getParent()).get();

        activity.findViewById(R.id.share).performClick();
        activity.findViewById(R.id.wall).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recreationShowsTheImageAgain() {
        // recreate() destroys the activity and builds it again from the same intent, so the image
        // must be loaded again from the extra.
        FullImageDisplay activity = start(path).recreate().get();

        assertEquals(4, shownImage(activity).getBitmap().getWidth());
    }

    @Test
    public void fullImageShowsBannerAndInterstitial() {
        LinearLayout banner = start(path).get().findViewById(R.id.banner_display);

        assertTrue(banner.getChildAt(0) instanceof AdView);
        // FBINT2 is no longer loaded, so opening the full image showed the second interstitial.
        assertFalse(AdsConfig.FBINT2.isAdLoaded());
    }
}
