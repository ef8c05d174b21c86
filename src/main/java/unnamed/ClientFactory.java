/*
 * Declares one method that turns a URL string into a Logger2.
 */
package unnamed;

public interface ClientFactory {

    Logger2 createClient(String url);
}
