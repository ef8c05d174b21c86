/*
 * Turns an array of option strings into an ElementFactory; each implementation decides how the
 * options are read.
 */
package unnamed;

public interface ArrayPolicyFactory {

    ElementFactory create(String[] options);
}
