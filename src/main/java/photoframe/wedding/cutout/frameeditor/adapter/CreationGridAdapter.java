/*
 * Backs a grid of saved images given as file paths: each cell loads its path through Glide into a
 * thumbnail and wires a delete button and a share button. Delete removes the file from disk, drops
 * the path from the list and redraws the grid. Share decodes the file, inserts it into the
 * MediaStore and opens a chooser with the returned content URI. The adapter keeps the activity's
 * own list reference, so removals here also change the activity's list.
 */
package photoframe.wedding.cutout.frameeditor.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import photoframe.wedding.cutout.frameeditor.CreationActivitry;
import photoframe.wedding.cutout.frameeditor.R;

public class CreationGridAdapter extends BaseAdapter {

    CreationActivitry activity;

    private LayoutInflater inflater = null;

    ArrayList<String> images;

    public CreationGridAdapter(CreationActivitry activity, ArrayList<String> images) {
        this.activity = activity;
        this.images = images;
        // The string key is the value of Context.LAYOUT_INFLATER_SERVICE, so this returns the
        // system inflater.
        this.inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
    }

    public int getCount() {
        return this.images.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position, not the image path stored at that position.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public class ViewHolder {
        ImageView deleteButton;
        ImageView moreButton;
        ImageView saveImage;
    }

    public View getView(final int position, View it, ViewGroup parent) {
        // A fresh holder and a freshly inflated row are built on every call; the holder is never
        // attached to the view.
        ViewHolder holder = new ViewHolder();
        View view = this.inflater.inflate(R.layout.save_image_item, null);
        holder.saveImage = (ImageView) view.findViewById(R.id.save_image);
        holder.deleteButton = (ImageView) view.findViewById(R.id.delete);
        holder.moreButton = (ImageView) view.findViewById(R.id.more);
        Glide.with(this.activity).load(this.images.get(position)).into(holder.saveImage);
        // The listener captures the position the row had when it was bound. After a removal,
        // notifyDataSetChanged rebinds every visible row, so later rows pick up shifted positions.
        // For example, with paths [a, b, c], deleting position 1 removes file b, leaves [a, c],
        // and the redraw binds c at position 1.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new File(CreationGridAdapter.this.images.get(position)).delete();
                CreationGridAdapter.this.images.remove(position);
                CreationGridAdapter.this.notifyDataSetChanged();
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The full file is decoded into a bitmap only so that insertImage can copy it into
                // the shared media store.
                Bitmap bitmap = BitmapFactory.decodeFile(CreationGridAdapter.this.images.get(position));
                // insertImage returns null on failure; nothing is shared then.
                String inserted = MediaStore.Images.Media.insertImage(CreationGridAdapter.this.activity.getContentResolver(), bitmap, "title", null);
                if (inserted == null) {
                    return;
                }
                Uri uri = Uri.parse(inserted);
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                CreationGridAdapter.this.activity.startActivity(Intent.createChooser(shareIntent, "share image using"));
            }
        });
        return view;
    }
}
