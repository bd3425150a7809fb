/*
 * Builds share intents as a sending app does, and serves the shared images back read-only.
 * shareIntent registers this provider under AUTHORITY and puts each image's absolute path into the
 * URI path. getType, query and openFile turn that path back into the file. Text files travel
 * inline in the intent instead, and every write operation throws.
 */
package com.peltelio.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Another app that shares files into PelteLio, as the launcher and the tests play it: text files
 * go as EXTRA_TEXT, images as content URIs that this provider serves (type by extension, display
 * name, bytes), as a sharing app's FileProvider does.
 */
public final class SharedFiles extends ContentProvider {
    static final String AUTHORITY = "com.peltelio.test.share";

    /** Registers the provider; the intent shares files as ACTION_SEND, or SEND_MULTIPLE for several images. */
    static Intent shareIntent(List<File> files) throws Exception {
        // The provider is registered on each call, so a test needs no setup of its own before
        // sharing.
        Robolectric.setupContentProvider(SharedFiles.class, AUTHORITY);
        StringBuilder text = new StringBuilder();
        ArrayList<Uri> images = new ArrayList<>();
        for (File file : files) {
            if (file.getName().endsWith(".txt")) {
                // Several text files are read as UTF-8 and joined with a newline between them.
                text.append(text.length() == 0 ? "" : "\n").append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } else {
                images.add(new Uri.Builder().scheme("content").authority(AUTHORITY).path(file.getAbsolutePath()).build());
            }
        }
        // Text plus one image stays ACTION_SEND; only two or more images make it SEND_MULTIPLE.
        Intent intent = new Intent(images.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.setType(images.isEmpty() ? "text/plain" : "image/*");
        if (text.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        if (images.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
        } else if (images.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, images.get(0));
        }
        return intent;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Decided by extension only: "photo" gives null, and "photo.jpg" gives image/jpeg whatever
        // its bytes.
        return URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns one row with the display name and size, and ignores the projection and
        // selection.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        File file = new File(uri.getPath());
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens the file read-only, whatever mode is asked for.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
