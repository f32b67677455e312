/*
 * Shows one image file full screen and lets the user share it or set it as wallpaper, each behind
 * an interstitial ad. The file path comes in as the "uri" extra, or from saved state after
 * recreation, and is decoded into myImage; both actions read the bitmap back from myImage, not
 * from the file. When the matching interstitial is loaded, a tap only shows the ad, and that ad's
 * onAdClosed listener does the share or wallpaper work and then loads the next ad; otherwise the
 * tap does the work at once. onSaveInstanceState stores the path so a recreated activity can
 * reload the image.
 */
package com.github.valvarex.cutout.test.Images;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.github.valvarex.cutout.test.AdsConfig;
import com.github.valvarex.cutout.test.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.IOException;

public class FullImageDisplay extends Activity {

    ImageView myImage;
    ImageView save;
    TextView t2;
    ImageView share;
    ImageView wall;
    /**
     * Holds a plain file path, not a URI string; it stays null when the activity starts without
     * extras.
     */
    String uri;
    private AdView adView;
    /**
     * Static, so every onCreate replaces both ads for all instances, and each listener reaches the
     * myImage of the activity that created it.
     */
    static InterstitialAd mInt1;
    static InterstitialAd mInt2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.full_image_display);
        t2 = findViewById(R.id.t2);
        myImage = findViewById(R.id.img1);
        save = findViewById(R.id.save);
        share = findViewById(R.id.share);
        wall = findViewById(R.id.wall);

        // The banner is built in code and added to the banner_display container; onDestroy
        // destroys it.
        adView = new AdView(this, getResources().getString(R.string.FB_banner1), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_display);
        adContainer.addView(adView);
        adView.loadAd();


        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        mInt1 = new InterstitialAd(this);
        mInt1.setAdUnitId(getResources().getString(R.string.admob_intersitials));
        mInt1.loadAd(new AdRequest.Builder().build());

        // Sharing runs here only after the user dismisses the ad, so the share chooser always
        // follows the ad rather than covering it.
        mInt1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                BitmapDrawable drawable = (BitmapDrawable) myImage.getDrawable();
                Bitmap bitmap = drawable.getBitmap();

                // insertImage writes a copy of the shown bitmap into the media store and returns
                // its URI as a string, which becomes EXTRA_STREAM so the receiving app can read
                // the image.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Image Description", null);
                Uri imageUri = Uri.parse(path);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image"));

                // Load the next interstitial.
                mInt1.loadAd(new AdRequest.Builder().build());

            }
        });

        mInt2 = new InterstitialAd(this);
        mInt2.setAdUnitId(getResources().getString(R.string.admob_intersitials));
        mInt2.loadAd(new AdRequest.Builder().build());

        mInt2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                BitmapDrawable drawable = (BitmapDrawable) myImage.getDrawable();
                Bitmap bitmap = drawable.getBitmap();

                WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());

                // A failed setBitmap is only reported by a toast; the next ad is still loaded
                // below either way.
                try {
                    wm.setBitmap(bitmap);
                    Toast.makeText(FullImageDisplay.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(FullImageDisplay.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                }

                mInt2.loadAd(new AdRequest.Builder().build());
            }
        });


        // A null bundle means a fresh start, so the path comes from the intent; otherwise the
        // activity was recreated and the path comes from the bundle written in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                uri = null;
            } else {
                uri = extras.getString("uri");

                // The path is kept hidden until the save button reveals it.
                t2.setText("Path : " + uri);
                t2.setVisibility(View.INVISIBLE);

                File imgFile = new File(uri);

                // If the file does not exist, no bitmap is set here, which the share and wallpaper
                // handlers check for before using myImage.
                if (imgFile.exists()) {

                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                    myImage.setImageBitmap(myBitmap);

                }
            }
        } else {
            // Reads back the String stored with putString; a String is Serializable, so the cast
            // holds.
            uri = (String) savedInstanceState.getSerializable("uri");

            t2.setText(uri);
            t2.setVisibility(View.INVISIBLE);


            File imgFile = new File(uri);

            if (imgFile.exists()) {

                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                myImage.setImageBitmap(myBitmap);

            }

        }


        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // A missing file, a folder or a file that is no image leaves no bitmap to share.
                BitmapDrawable shown = (BitmapDrawable) myImage.getDrawable();
                if (shown == null || shown.getBitmap() == null) {
                    return;
                }

                // With mInt1 loaded, sharing is left to its onAdClosed listener; with no ad ready,
                // the same share steps run right away.
                if (mInt1.isLoaded()) {
                    mInt1.show();
                } else {

                    BitmapDrawable drawable = (BitmapDrawable) myImage.getDrawable();
                    Bitmap bitmap = drawable.getBitmap();

                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Image Description", null);
                    Uri imageUri = Uri.parse(path);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));


                }


            }
        });


        // The image is already on disk at uri, so this button only shows that path in a toast and
        // makes t2 visible, after showing an interstitial if one is loaded; it does not wait for
        // that ad to close.
        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (AdsConfig.FBINT3.isAdLoaded()) {
                    AdsConfig.FBINT3.show();
                }


                Toast.makeText(FullImageDisplay.this, "Your image saved in :\n" + uri, Toast.LENGTH_SHORT).show();
                t2.setVisibility(View.VISIBLE);


            }
        });


        wall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                BitmapDrawable shown = (BitmapDrawable) myImage.getDrawable();
                if (shown == null || shown.getBitmap() == null) {
                    Toast.makeText(FullImageDisplay.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Same split as sharing: a loaded mInt2 defers the wallpaper change to its
                // onAdClosed listener, otherwise it happens immediately.
                if (mInt2.isLoaded()) {
                    mInt2.show();
                } else {

                    BitmapDrawable drawable = (BitmapDrawable) myImage.getDrawable();
                    Bitmap bitmap = drawable.getBitmap();

                    WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        wm.setBitmap(bitmap);
                        Toast.makeText(FullImageDisplay.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(FullImageDisplay.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                    }


                }


            }
        });


        if (AdsConfig.FBINT4.isAdLoaded()) {
            AdsConfig.FBINT2.show();
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity find the same file again in the else branch of onCreate.
        outState.putString("uri", uri);
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy so it is released together with this
        // activity.
        adView.destroy();
        super.onDestroy();
    }

}
