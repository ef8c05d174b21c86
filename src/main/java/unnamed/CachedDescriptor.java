/*
 * Lazily parses a dash-separated descriptor string into an index, a signature and a type, keeping
 * each part in a field after first use. getPart splits the descriptor by position, getInt reads a
 * part as hexadecimal, and class parts are resolved through ClassFactory with this object's class
 * loader. toString2 memoizes built strings per DescriptorFormat slot in a softly referenced
 * three-entry array. A static flag turns caching off for every instance if creating a cache ever
 * throws.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.StringTokenizer;

/**
 * Descriptor parsed from a dash-separated string, caching its parts and its string forms.
 */
public abstract class CachedDescriptor implements DescriptorSignature {
    public int index = -1;
    public String signature;
    public Class type;
    public String cachedName;
    public String descriptor;
    public ClassLoader classLoader = null;

    public CachedDescriptor(int index, String signature, Class type) {
        this.index = index;
        this.signature = signature;
        this.type = type;
    }

    public int getInt(int i) {
        return Integer.parseInt(this.getPart(i), 16);
    }

    /**
     * Walks forward one dash per part. For "1a-foo-java.lang.String", part 2 goes to i=3, j=6,
     * then i=7, j=-1, so j becomes the length and the result is "java.lang.String". descriptor
     * must be set before any getter that reads a part.
     */
    public String getPart(int part) {
        int j = 0;
        int i = 0;
        for  (i = 0, j = this.descriptor. indexOf('-'); part > 0; ) {
             i = j + 1;
             j = this.descriptor.indexOf('-', i);
             part--;
        }

        if (j == -1) {
            j = this.descriptor.length();
        }
        return this.descriptor.substring(i, j);
    }

    public Class getClassAt(int i) {
        return ClassFactory.makeClass(this.getPart(i), this.getClassLoader2());
    }

    /**
     * The part holds colon-separated class names, each resolved in order; an empty part gives an
     * empty array.
     */
    public Class[] getClassesAt(int part) {
        String p = this.getPart(part);
        StringTokenizer st;
        Class[] classes = new Class[(st = new StringTokenizer(p, ":")).countTokens()];

        for(int i = 0; i < classes.length; ++i) {
            classes[i] = ClassFactory.makeClass(st.nextToken(), this.getClassLoader2());
        }

        return classes;
    }

    public Class getType() {
        if (this.type == null) {
            this.type = this.getClassAt(2);
        }

        return this.type;
    }

    public String getTypeName() {
        if (this.cachedName == null) {
            this.cachedName = this.getType().getName();
        }

        return this.cachedName;
    }

    public abstract String buildString(DescriptorFormat format);

    public final ClassLoader getClassLoader2() {
        if (this.classLoader == null) {
            this.classLoader = this.getClass().getClassLoader();
        }

        return this.classLoader;
    }

    public int getIndex() {
        // Parses part 0 only while index is still -1; with part 0 "1a", getInt returns 26.
        if (this.index == -1) {
            this.index = this.getInt(0);
        }

        return this.index;
    }

    public String getSignature() {
        if (this.signature == null) {
            this.signature = this.getPart(1);
        }

        return this.signature;
    }

    public static boolean cacheEnabled = true;
    public Cache cache;


    /**
     * opt.cacheIndex must be 0 to 2 to fit the SoftCache array. A value is rebuilt when the cache
     * misses or the garbage collector has cleared the array, and it is stored back after every
     * call while caching is on.
     */
    public String toString2(DescriptorFormat opt) {
        String val = null;

        if (cacheEnabled && this.cache != null) {
            val = this.cache.get(opt.cacheIndex);
        } else if (cacheEnabled && this.cache == null) {
            try {
                this.cache = new CachedDescriptor.SoftCache();
            } catch (Throwable error) {
                cacheEnabled = false;
            }
        }

        if (val == null) {
            val = this.buildString(opt);
        }

        if (cacheEnabled) {
            this.cache.put(opt.cacheIndex, val);
        }

        return val;
    }

    @Override
    public final String toString() {
        return this.toString2(DescriptorFormat.defaultFormat);
    }

    public static final class SoftCache implements Cache {
        public SoftReference reference;

        public SoftCache() {
            this.createArray();
        }

        @Override
        public void put(int index, String value) {
            String[] arr = this.getArray();
            // The soft reference may have been cleared, so a fresh array replaces it and earlier
            // entries are lost.
            if (arr == null) {
                arr = this.createArray();
            }

            arr[index] = value;
        }

        public final String[] getArray() {
            return (String[])this.reference.get();
        }

        public final String[] createArray() {
            String[] arr = new String[3];
            this.reference = new SoftReference(arr);
            return arr;
        }

        @Override
        public String get(int index) {
            String[] arr = this.getArray();
            return arr == null ? null : arr[index];
        }
    }

    public interface Cache {
         void put(int index, String value);
        String get(int index);
    }
}
