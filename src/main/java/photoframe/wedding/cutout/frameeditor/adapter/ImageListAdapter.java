/*
 * Shows a list of drawable resource ids as images, inflating one row per position and letting
 * Glide load the resource into it.
 */
package photoframe.wedding.cutout.frameeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import photoframe.wedding.cutout.frameeditor.R;

public class ImageListAdapter extends BaseAdapter {

    Context context;

    LayoutInflater inflater;

    int[] resourceIds;

    public ImageListAdapter(Context context, int[] resourceIds) {
        this.context = context;
        this.resourceIds = resourceIds;

        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.resourceIds.length;
    }

    public Object getItem(int position) {
        // No item object or stable id is exposed; callers can only work with the position.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.item_recycle, null);
        ImageView i = (ImageView) view.findViewById(R.id.item_image);

        // Boxing the id as an Integer makes Glide treat it as an Android resource id, not as a
        // path or URL.
        Glide.with(this.context).load(Integer.valueOf(this.resourceIds[position])).into(i);

        return view;
    }
}
