/*
 * Feeds a list view with AppEntry rows, each showing the entry's title and an icon loaded from its
 * imageUrl by Picasso. Row views are recycled: a ViewHolder rides on each view's tag, and every
 * bind fills it from the entry at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Adapter listing app entries, each with an icon and a title.
 */
public final class AppListAdapter extends BaseAdapter {

    static class ViewHolder {
        TextView titleView;
        ImageView icon;
    }

    Context context;
    LayoutInflater inflater;
    public ArrayList<AppEntry> items;

    public AppListAdapter(Context context, ArrayList<AppEntry> items) {
        this.context = context;
        // The caller's list is kept by reference, not copied. Later changes to it show up after
        // notifyDataSetChanged.
        this.items = items;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the AppEntry. Callers that need the entry read
        // items.get(position) directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // stored in the tag for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.more_app_list_item, null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The view lookups run on every bind, recycled or not, so the holder always points at this
        // row's views.
        viewHolder.icon = convertView.findViewById(R.id.action_icon);
        viewHolder.titleView = convertView.findViewById(R.id.tv_title);
        viewHolder.titleView.setText(items.get(position).title);

        // Picasso fetches the URL asynchronously and sets the bitmap on the icon once it is ready.
        Picasso.with(context).load(items.get(position).imageUrl).into(viewHolder.icon);

        return convertView;
    }
}
