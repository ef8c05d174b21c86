/*
 * A runtime instance of the SkipMarker annotation, shared through INSTANCE. addSkipAnnotation puts
 * it at the front of an annotation array unless a SkipMarker is already there. equals, hashCode
 * and toString follow annotation rules for a marker with no members.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class SkipAnnotation implements SkipMarker {
    public static final SkipMarker INSTANCE = new SkipAnnotation();

    public static Annotation[] addSkipAnnotation(Annotation[] annotations) {
        if (ConverterUtils.isAnnotationPresent(annotations, SkipMarker.class)) {
            return annotations;
        }
        // A new array is built and the input array is left untouched. For example, two annotations
        // give a three-slot array with INSTANCE at index 0 and the originals at 1 and 2.
        Annotation[] newAnnotations = new Annotation[annotations.length + 1];
        newAnnotations[0] = INSTANCE;
        System.arraycopy(annotations, 0, newAnnotations, 1, annotations.length);
        return newAnnotations;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return SkipMarker.class;
    }

    @Override
    public boolean equals(Object o) {
        // Any SkipMarker is equal to this, and with no members the annotation hash is always 0.
        return o instanceof SkipMarker;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@" + SkipMarker.class.getName() + "()";
    }
}
