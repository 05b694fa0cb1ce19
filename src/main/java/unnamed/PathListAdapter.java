/*
 * Feeds a list with images decoded from file paths, one ImageView per row, recycled through a
 * ViewHolder tag. The path list is shared with the ArrayAdapter base. remove changes that list,
 * deletes the file on disk and refreshes the view, so removing a row destroys its image file for
 * good.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

/**
 * Adapter showing images decoded from file paths; removing an item deletes its file.
 */
public final class PathListAdapter extends ArrayAdapter {

    static class ViewHolder {
        ImageView thumbnail;
    }

    Context context;
    LayoutInflater inflater;
    List<String> paths;

    private SparseBooleanArray checkedItems = new SparseBooleanArray();

    public PathListAdapter(Context context, List<String> paths) {

        // ArrayAdapter keeps this same list, so edits to paths also change what the base adapter
        // counts and returns.
        super(context, R.layout.actionbar_list_item, paths);

        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.actionbar_list_item, null);
            // Unlike AppListAdapter, the lookup happens once, when the row is inflated, and
            // recycled rows reuse it.
            viewHolder.thumbnail = convertView.findViewById(R.id.iv_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The full-size file is decoded on every bind. A missing or undecodable file yields null,
        // leaving the row blank.
        Bitmap thumbnail = BitmapFactory.decodeFile(paths.get(position));

        viewHolder.thumbnail.setImageBitmap(thumbnail);
        return convertView;
    }

    @Override
    public void remove(Object path) {

        // Only the first matching path string is removed from the list.
        paths.remove((String) path);
        File file = new File((String) path);
        // The boolean result of delete is ignored, so a failed deletion still drops the row.
        file.delete();

        // The refresh is needed for the list to drop the removed row.
        notifyDataSetChanged();
    }
}
