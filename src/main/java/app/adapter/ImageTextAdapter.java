/*
 * Adapts a list of TranslationItem objects to rows inflated from a layout chosen by the caller.
 * Each row shows the item's word as text and uses its getEndIndex value as an image resource id.
 * Rows are recycled through a holder stored as the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.translator.TranslationItem;

import com.GalvoTia.translator.R;

import java.util.List;

public class ImageTextAdapter extends BaseAdapter {

    public Context context;
    public List<TranslationItem> items;
    public int layoutResourceId;

    public ImageTextAdapter(
            Context context,
            List<TranslationItem> items, int layoutResourceId) {
        super();
        this.context = context;
        this.items = items;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index of the first equal element, which matches position unless an earlier
        // element compares equal.
        return items.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ImageTextViewHolder holder;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (row == null) {
            // Inflated with no parent, so layout parameters on the row's root element are not
            // applied.
            row = inflater.inflate(layoutResourceId, null);
            holder = new ImageTextViewHolder();
            holder.title = (TextView) row.findViewById(R.id.title);
            holder.icon = (ImageView) row.findViewById(R.id.icon);

            row.setTag(holder);
        } else {
            holder = (ImageTextViewHolder) row.getTag();
        }

        TranslationItem item = (TranslationItem) getItem(position);
        holder.title.setText(item.getWord());
        // getEndIndex is passed straight to setImageResource, so it has to hold a drawable
        // resource id.
        holder.icon.setImageResource(item.getEndIndex());

        return row;
    }

    public class ImageTextViewHolder {
        public ImageView icon;
        public TextView title;
    }
}
