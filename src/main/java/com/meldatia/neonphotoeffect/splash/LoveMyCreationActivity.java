/*
 * Lists the app's saved .jpeg images in a grid, in file-name order, and lets a long press delete
 * one. onCreate builds the path list once and hands it to PathListAdapter. The long-press dialog
 * then reads the chosen path from that same list when Yes is pressed.
 */
package com.meldatia.neonphotoeffect.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.meldatia.neonphotoeffect.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.PathListAdapter;

/**
 * "My creations": the images the editor saved, in the folder its share button reads. A long
 * press asks to delete one; PathListAdapter.remove deletes the file.
 */
public class LoveMyCreationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_my_creation);

        // The folder the editor saves into and shares from.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getString(R.string.app_name));
        final ArrayList<String> paths = new ArrayList<String>();
        // listFiles gives null when the folder does not exist yet or cannot be read. In that case
        // the list stays empty and the grid shows creation_empty.
        File[] files = folder.listFiles();
        if (files != null) {
            // The names carry the save time, so name order is save order.
            Arrays.sort(files);
            for (File file : files) {
                // Only names ending in .jpeg are listed, so a .jpg or .png file in the same folder
                // is skipped.
                if (file.getName().endsWith(".jpeg")) {
                    paths.add(file.getPath());
                }
            }
        }

        final PathListAdapter adapter = new PathListAdapter(this, paths);
        GridView grid = (GridView) findViewById(R.id.creation_list);
        // The empty view takes the grid's place whenever the adapter has zero items, including
        // after the last one is deleted.
        grid.setEmptyView(findViewById(R.id.creation_empty));
        grid.setAdapter(adapter);
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(LoveMyCreationActivity.this)
                        .setMessage(R.string.delete_creation)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position was captured at the long press, and the path is
                                // looked up only when Yes is pressed.
                                adapter.remove(paths.get(position));
                            }
                        })
                        .setNegativeButton(R.string.no, null)
                        .show();
                // Returning true consumes the long press, so no ordinary item click fires for the
                // same touch.
                return true;
            }
        });
    }
}
