/*
 * Lists font file names and draws each name in its own typeface, loaded from the app's assets
 * under the fontsadd folder.
 */
package photoframe.wedding.cutout.frameeditor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import photoframe.wedding.cutout.frameeditor.R;

public class FontListAdapter extends BaseAdapter {

    Context context;

    String[] fonts;

    LayoutInflater inflater;

    public FontListAdapter(Context c, String[] fonts) {
        this.context = c;
        this.fonts = fonts;

        this.inflater = LayoutInflater.from(c);
    }

    public int getCount() {
        return this.fonts.length;
    }

    public Object getItem(int position) {
        // Returns the array length for every position rather than a font name.
        return this.fonts.length;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.font_item, null);
        TextView fontText = (TextView) view.findViewById(R.id.font_text);
        fontText.setText(this.fonts[position]);
        // Builds the asset path by prefixing the folder, so "a.ttf" becomes "fontsadd/a.ttf". A
        // new Typeface is created each time a row is drawn.
        fontText.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fontsadd/" + this.fonts[position]));
        return view;
    }
}
