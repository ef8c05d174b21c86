/*
 * Callback for message content being added or removed, with a shared NO_OP instance whose methods
 * do nothing.
 */
package unnamed;

public interface ItemListener {

    void onItemAdded(MessageContent item);

    void onItemRemoved(MessageContent item);

    ItemListener NO_OP = new ItemListener() {

        @Override
        public void onItemAdded(MessageContent item) {
        }

        @Override
        public void onItemRemoved(MessageContent item) {
        }
    };
}
