package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TransportMode implements ArrayPolicyFactory {
    public static final TransportMode PLAIN = new TransportMode("PLAIN");
    public final String name;
    public TransportMode(String name) {
        this.name = name;
    }
    @Override
    public ElementFactory create(String[] tokens) {
        Set<String> set = new HashSet<>(Arrays.asList(tokens));
        if (set.contains(name)) {
            if (name.equals("PLAIN")) {
                return new PlainElementFactory();
            }
            else if (name.equals("EXTERNAL")) {
                return new ExternalElementFactory();
            }
        }
        return null;
    }
}
