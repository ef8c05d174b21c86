/*
 * Builds and shows an AlertDialog from a title, a message or a list of items, and an optional
 * close button. Builder collects the settings, and show() turns them into an AlertDialog.Builder,
 * shows the dialog and wraps it in an ActionDialog. When items are set they take the place of the
 * message, and choosing one calls itemsCallback with the wrapper, the row's view, its index and
 * its text.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with a title, a message or a list of actions, and a close button; picking an action
 * reports it to the items callback and closes the dialog.
 */
public class ActionDialog {
    /**
     * itemView can be null, when the dialog has no ListView to take the row from.
     */
    public interface ItemClickListener {
        void onSelection(ActionDialog dialog, View itemView, int position, CharSequence text);
    }

    /**
     * The shown AlertDialog. isShowing and dismiss act on it directly.
     */
    public final AlertDialog dialog;

    public ActionDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence content;
        public CharSequence positiveText;
        /**
         * A copy of the caller's list, filled by items().
         */
        public final List<CharSequence> items = new ArrayList<>();
        public ItemClickListener itemsCallback;
        public DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            this.title = context.getText(titleRes);
            return this;
        }

        public Builder titleText(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder items(List<? extends CharSequence> items) {
            this.items.clear();
            // The list is cleared before adding, so each call replaces the items and does not
            // append to them.
            this.items.addAll(items);
            return this;
        }

        public Builder itemsCallback(ItemClickListener callback) {
            this.itemsCallback = callback;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Each call builds and shows a new dialog from the current settings.
         */
        public ActionDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (title != null) {
                builder.setTitle(title);
            }
            // The click lambda needs the wrapper, but the wrapper exists only after
            // builder.show(). This one-slot array lets the lambda read it when a click comes.
            final ActionDialog[] holder = new ActionDialog[1];
            // When items are present, content is not used, so the dialog shows either the list or
            // the message, never both.
            if (!items.isEmpty()) {
                builder.setItems(items.toArray(new CharSequence[0]), (d, which) -> {
                    if (itemsCallback != null) {
                        ListView listView = ((AlertDialog) d).getListView();
                        View itemView = listView == null ? null
                                : listView.getChildAt(which - listView.getFirstVisiblePosition());
                        itemsCallback.onSelection(holder[0], itemView, which, items.get(which));
                    }
                });
            } else if (content != null) {
                builder.setMessage(content);
            }
            if (positiveText != null) {
                // A null listener means the button only closes the dialog.
                builder.setPositiveButton(positiveText, null);
            }
            if (dismissListener != null) {
                builder.setOnDismissListener(dismissListener);
            }
            // builder.show() creates the dialog and shows it. The wrapper is stored in holder
            // before any click can arrive.
            holder[0] = new ActionDialog(builder.show());
            return holder[0];
        }
    }
}
