package unnamed;

import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/** Lets a text view (or field) draw emoji through EmojiCompat, once the app has configured it. */
public class EmojiHelper {

    public static void install(TextView textView) {
        new EmojiTextViewHelper(textView, false).updateTransformationMethod();
    }

    public static void enableEmoji(TextView textView) {
        install(textView);
    }
}
