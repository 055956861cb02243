package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class TextClassifierHelper {

    public @NonNull TextView textView;

    public @Nullable TextClassifier textClassifier;

    public TextClassifierHelper(@NonNull TextView textView) {
        this.textView = ObjectUtils.requireNonNull(textView);
    }

    /**
     * Returns the set {@link TextClassifier} or the default {@link TextClassifier} if none was
     * set, falling back to {@code TextClassifier.NO_OP} when no manager is available.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public @NonNull TextClassifier getTextClassifier() {
        if (textClassifier != null) {
            return textClassifier;
        }
        final Context context = textView.getContext();
        TextClassificationManager tcm = context.getSystemService(TextClassificationManager.class);
        if (tcm != null) {
            return tcm.getTextClassifier();
        } else {
            return TextClassifier.NO_OP;
        }
    }

    /**
     * Sets the text classifier. If the {@code textClassifier} is {@code null}, the default
     * text classifier is used.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void setTextClassifier(@Nullable TextClassifier textClassifier) {
        this.textClassifier = textClassifier;
    }
}
