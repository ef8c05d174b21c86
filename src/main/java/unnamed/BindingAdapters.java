package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters the layouts use that com.syrorix.databindingtools.BindingConstants does not
 * hold.
 */
public class BindingAdapters {
    @BindingAdapter("textBold")
    public static void setTextBold(TextView textView, boolean bold) {
        int style = bold ? Typeface.BOLD : Typeface.NORMAL;
        textView.setTypeface(Typeface.create(textView.getTypeface(), style), style);
    }
}
