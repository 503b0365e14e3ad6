// Stand-in for the app's server (which can't be had): the handler of one endpoint.
package stubserver;

/**
 * Answers one endpoint. Returns the envelope's {@code result} (a Gson tree, a list, a map, a
 * String or null) or throws {@link Failure} with the text the app shows.
 */
public interface Handler {
    Object handle(Request request) throws Exception;
}
