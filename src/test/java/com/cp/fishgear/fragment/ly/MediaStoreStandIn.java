/*
 * Serves media store calls from entries kept in memory. An entry's id is its list position plus
 * one, and each entry keeps a DATA path under the shared storage root. insert computes that path
 * and openFile opens it, creating parent directories. query selects by a numeric last URI segment
 * or by the two selection args. delete removes the file and empties the slot, so the ids of later
 * entries never shift.
 */
package com.cp.fishgear.fragment.ly;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's media store, which Robolectric lacks: an entry is a file at
 * RELATIVE_PATH/DISPLAY_NAME on the shared storage, found by id or by those two columns, and
 * deleted by id.
 */
public class MediaStoreStandIn extends ContentProvider {
    /**
     * Indexed by id - 1; a deleted entry stays as a null slot.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String relative = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        // Stored with a trailing slash so queries by RELATIVE_PATH match either form:
        // "DCIM/XL/LY_Video" is kept as "DCIM/XL/LY_Video/".
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, relative.endsWith("/") ? relative : relative + "/");
        // Computed before the add, so the first entry gets id 1. Null slots still count, so an id
        // is never reused.
        row.put(MediaStore.MediaColumns._ID, rows.size() + 1);
        // The parent of DCIM is the shared storage root, so "DCIM/XL/LY_Photo" and a name resolve
        // under DCIM/XL/LY_Photo.
        row.put(MediaStore.MediaColumns.DATA, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile(),
                relative + "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getAbsolutePath());
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            if (row == null) {
                continue;
            }
            // An all-digit last segment selects by id. Otherwise args[0] must equal the stored
            // relative path and args[1] the display name. The selection string itself is ignored.
            boolean match = uri.getLastPathSegment().matches("\\d+")
                    ? row.getAsLong(MediaStore.MediaColumns._ID) == ContentUris.parseId(uri)
                    : row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).equals(args[0])
                    && row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).equals(args[1]);
            if (match) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Columns a row lacks are returned as null.
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Throws IndexOutOfBoundsException for an id never inserted, and NullPointerException for
        // a deleted one.
        File file = new File(rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.DATA));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int index = (int) ContentUris.parseId(uri) - 1;
        new File(rows.get(index).getAsString(MediaStore.MediaColumns.DATA)).delete();
        // Set to null rather than removed, so later entries keep their index and id.
        rows.set(index, null);
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
