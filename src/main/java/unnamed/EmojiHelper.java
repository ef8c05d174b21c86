package unnamed;

import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/** Lets a text view (or field) draw emoji through EmojiCompat. */
public class EmojiHelper {

    public static void install(TextView textView) {
        new EmojiTextViewHelper(textView).updateTransformationMethod();
    }

    public static void enableEmoji(TextView textView) {
        install(textView);
    }
}
