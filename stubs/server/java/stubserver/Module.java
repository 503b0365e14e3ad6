// Stand-in for the app's server (which can't be had): one area's endpoints register here.
package stubserver;

/**
 * One area of the back end (account, goods, orders ...). A module registers its handlers with
 * {@link StubServer#get} / {@link StubServer#post}; StubServer.modules() lists every module.
 */
public interface Module {
    void register(StubServer server);
}
