/*
 * Robolectric tests for the SavedDataImages gallery, started the way a launcher starts it. Tests
 * write PNGs into the "Background Eraser" folder on external storage, then check the grid cells,
 * what a tapped cell opens, the Dexter storage permission request and the ads. The writeImage
 * helper here is also used by FullImageDisplayTest.
 */
package com.github.valvarex.cutout.test.Images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.github.valvarex.cutout.test.AdsConfig;
import com.github.valvarex.cutout.test.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SavedDataImagesTest {

    /**
     * Dexter keeps a private static "instance" field; clearing it by reflection before every test
     * makes each test start as if Dexter had never been used in the process.
     */
    @Before
    public void freshDexter() throws Exception {
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The image is 4 by 3, ARGB_8888 and blank; PNG ignores the quality of 100. try-with-resources
     * closes the stream even if compress throws.
     */
    static File writeImage(File folder, String name) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static File savedFolder() {
        // The tests write here, so this folder must match the one the gallery reads.
        return new File(Environment.getExternalStorageDirectory(), "Background Eraser");
    }

    /** Starts the app as a launcher does, from the manifest's MAIN/LAUNCHER activity. */
    private static SavedDataImages start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher activity stops being SavedDataImages; a package with no
        // launcher activity would throw here instead.
        assertEquals(SavedDataImages.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SavedDataImages.class, launcher).setup().get();
    }

    @Test
    public void gridShowsEachSavedImage() throws IOException {
        writeImage(savedFolder(), "a.png");
        writeImage(savedFolder(), "b.png");
        GridView grid = start().findViewById(R.id.listview_flavor);

        // Both cells fit in the layout, so a child count of 2 means each saved file got its own
        // cell.
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            ImageView cell = grid.getChildAt(i).findViewById(R.id.imageView);
            assertEquals(4, cell.getDrawable().getIntrinsicWidth());
        }
    }

    @Test
    public void missingFolderGivesAnEmptyGrid() {
        GridView grid = start().findViewById(R.id.listview_flavor);
        // getCount is the adapter's size, which is 0 when the folder was never created.
        assertEquals(0, grid.getCount());
    }

    @Test
    public void tappingACellOpensThatImage() throws IOException {
        writeImage(savedFolder(), "a.png");
        writeImage(savedFolder(), "b.png");
        SavedDataImages activity = start();
        GridView grid = activity.findViewById(R.id.listview_flavor);
        // The expected path is read from the adapter's item at position 1, the cell about to be
        // tapped.
        String second = ((AndroidFlavor) grid.getItemAtPosition(1)).getImagePath();

        // Calls the grid's item click listener for position 1 with id 1, as a tap would, without a
        // real cell view.
        grid.performItemClick(null, 1, 1);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageDisplay.class.getName(), intent.getComponent().getClassName());
        assertEquals(second, intent.getStringExtra("uri"));
        assertTrue(new File(second).isFile());
    }

    @Test
    public void asksDexterForStorageAccess() {
        SavedDataImages activity = start();

        // Dexter starts its own DexterActivity to ask for permissions, so the first intent
        // recorded is its launch.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), intent.getComponent().getClassName());
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, intent).setup().get();
        // Both storage permissions must be requested in this order in a single request.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(dexter).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void galleryShowsBannerAndInterstitial() {
        LinearLayout banner = start().findViewById(R.id.banner_saved);

        assertTrue(banner.getChildAt(0) instanceof AdView);
        // FBINT1 was loaded at app start and is no longer loaded, so opening the gallery showed
        // the first interstitial.
        assertFalse(AdsConfig.FBINT1.isAdLoaded());
    }
}
