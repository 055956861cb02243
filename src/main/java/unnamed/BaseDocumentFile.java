/*
 * Abstract base for a tree of document files in which each node holds its parent. fromUri builds a
 * parentless UriDocumentFile from a Context and a tree Uri. Subclasses supply name, type,
 * directory flag and length.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseDocumentFile {
    @Nullable
    public final BaseDocumentFile parentFile;

    public BaseDocumentFile(@Nullable BaseDocumentFile parent) {
        parentFile = parent;
    }

    @Nullable
    public static BaseDocumentFile fromUri(@NonNull Context context, @NonNull Uri treeUri) {
        return new UriDocumentFile(null, context, treeUri);
    }

    public abstract @Nullable
    String getName();

    public abstract @Nullable
    String getType();

    public abstract boolean isDirectory();

    public abstract long length();
}
