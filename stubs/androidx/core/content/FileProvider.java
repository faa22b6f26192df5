// Stand-in for AndroidX Core's FileProvider (not served here): it hands out content URIs for files
// in the app's cache folder and opens them for reading.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        if (context.getPackageManager().resolveContentProvider(authority, 0) == null) {
            throw new IllegalArgumentException("No provider declared for " + authority);
        }
        String root = canonicalPath(context.getCacheDir());
        String path = canonicalPath(file);
        if (!path.startsWith(root + File.separator)) {
            throw new IllegalArgumentException("Not in the cache folder: " + file);
        }
        // Unlike the library, which maps files through the paths declared in the provider's
        // meta-data and puts that path's name first in the URI, this stub uses the path below the
        // cache folder as it is.
        return new Uri.Builder().scheme("content").authority(authority)
                .path(path.substring(root.length())).build();
    }

    private static String canonicalPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File cache = getContext().getCacheDir();
        File file = new File(cache, uri.getPath());
        if (!canonicalPath(file).startsWith(canonicalPath(cache) + File.separator)) {
            throw new FileNotFoundException("Not in the cache folder: " + uri);
        }
        // The mode argument is ignored and the file always opens read-only, unlike the library,
        // which honors the mode it is given.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No updates");
    }
}
