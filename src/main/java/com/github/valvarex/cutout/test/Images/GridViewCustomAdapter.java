package com.github.valvarex.cutout.test.Images;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.github.valvarex.cutout.test.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Fills each grid cell with the image read from the file path in getImagePath.
 */
public class GridViewCustomAdapter extends ArrayAdapter<AndroidFlavor> {

    Context context;

    public GridViewCustomAdapter(Context context, ArrayList<AndroidFlavor> androidFlavorArrayList) {
        // The resource id is 0 because getView inflates its own row layout.
        super(context, 0, androidFlavorArrayList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // The cast needs the adapter's context to be an Activity.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.grid_row1, parent, false);
        }

        // Get the data item for this position
        AndroidFlavor androidFlavor = getItem(position);
        ImageView Pic = convertView.findViewById(R.id.imageView);

        File file = new File(androidFlavor.getImagePath());
        Pic.setImageURI(Uri.fromFile(file));

        return convertView;
    }
}
