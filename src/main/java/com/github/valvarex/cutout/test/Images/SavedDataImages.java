/*
 * Lists each entry of the "Background Eraser" folder at the root of external storage as an image
 * grid and opens a tapped entry in FullImageDisplay. onCreate adds a banner ad, starts a request
 * for storage read and write access, reads the folder through getFromSdcard, wraps each path in an
 * AndroidFlavor for GridViewCustomAdapter, and passes the tapped path as the "uri" extra. The
 * folder is read once per onCreate, and the permission callbacks are empty.
 */
package com.github.valvarex.cutout.test.Images;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.github.valvarex.cutout.test.AdsConfig;
import com.github.valvarex.cutout.test.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavedDataImages extends AppCompatActivity  {


    /**
     * Scratch fields that only keep the last Uri parsed in the loop and in the click handler.
     */
    Uri image, image1;
    Button mirrorBtn;

    /**
     * Folder name under the external storage root that getFromSdcard reads.
     */
    String path = "Background Eraser";
    private AdView adView;


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_data_images);

        adView = new AdView(this, getResources().getString(R.string.FB_banner1), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_saved);


        adContainer.addView(adView);


        // Request an ad
        adView.loadAd();

        // Dexter asks for both storage permissions; its listener methods do nothing, so the result
        // does not change what this activity shows.
        Dexter.withActivity(this)
                .withPermissions(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    }
                })
                .check();


        ArrayList<AndroidFlavor> flavors = new ArrayList<AndroidFlavor>();

        final GridView gridView = findViewById(R.id.listview_flavor);


        // Final so the click listener can index it; its order is whatever listFiles gave.
        final List<String> sample = getFromSdcard();

        for (int i = 0; i < sample.size(); i++) {


            image = Uri.parse("file://" + sample.get(i));
            flavors.add(new AndroidFlavor(image.getPath(), "1.6", image.getPath()));

        }


        GridViewCustomAdapter customAdapter = new GridViewCustomAdapter(this, flavors);
        gridView.setAdapter(customAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Grid positions match sample because flavors was built from it in the same order,
                // one entry per file.
                image1 = Uri.parse("file://" + sample.get(position));

                Intent intent = new Intent(SavedDataImages.this, FullImageDisplay.class);
                intent.putExtra("uri", image1.getPath());
                startActivity(intent);

            }
        });
        // Shows the FBINT1 interstitial on opening only if it has already finished loading.
        if (AdsConfig.FBINT1.isAdLoaded()) {
            AdsConfig.FBINT1.show();

        }
    }

    public List<String> getFromSdcard() {
        List<String> it = new ArrayList<String>();

        // The leading slash still makes the folder a child of the storage root, not an absolute
        // path.
        File f = new File(Environment.getExternalStorageDirectory(), "/" + path);
        // A missing folder, or a plain file with that name, skips the loop, so an empty list and
        // an empty grid result.
        if (f.isDirectory()) {
            // listFiles gives no guaranteed order and includes subfolders, which are added like
            // any other entry. It gives null when the folder can't be read, e.g. before storage
            // access is granted, and the list stays empty.
            File[] files = f.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {

                it.add(files[i].getAbsolutePath());
            }
        }
        // Never null; empty when the folder is absent or unreadable.
        return it;
    }

    @Override
    protected void onDestroy() {
        // Releases the banner ad before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

}
