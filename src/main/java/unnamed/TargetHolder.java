/*
 * Exposes a held target; Labeled makes implementers declare their own toString.
 */
package unnamed;

/**
 * Generic target holder.
 */
public interface TargetHolder {

    Object getTarget();

    interface Labeled {
        @Override
        String toString();
    }
}
