package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A document behind a content Uri, read through the DocumentsContract columns. A tree Uri stands
 * for the document at the top of that tree.
 */
public class UriDocumentFile extends BaseDocumentFile {
    public final Context context;
    public final Uri uri;

    public UriDocumentFile(@Nullable BaseDocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        // A tree Uri is content://authority/tree/<id>; one that already names a document in the
        // tree goes on with /document/<id>.
        List<String> paths = uri.getPathSegments();
        if (paths.size() == 2 && "tree".equals(paths.get(0))) {
            uri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
        }
        this.uri = uri;
    }

    @Nullable
    @Override
    public String getName() {
        return queryString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
    }

    @Nullable
    @Override
    public String getType() {
        String type = queryString(DocumentsContract.Document.COLUMN_MIME_TYPE);
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(type) ? null : type;
    }

    @Override
    public boolean isDirectory() {
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(queryString(DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

    // 0 when the provider does not know the size
    @Override
    public long length() {
        Cursor cursor = query(DocumentsContract.Document.COLUMN_SIZE);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    @Nullable
    public String queryString(String column) {
        Cursor cursor = query(column);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Nullable
    public Cursor query(String column) {
        ContentResolver resolver = context.getContentResolver();
        try {
            return resolver.query(uri, new String[]{column}, null, null, null);
        } catch (Exception e) {
            return null;
        }
    }
}
