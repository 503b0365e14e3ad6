// Stand-in for the app's server (which can't be had): a refused request (success=false, info).
package stubserver;

/** Thrown by a handler: the answer becomes {"success":false,"info":info}. */
public class Failure extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public Failure(String info) {
        super(info);
    }
}
