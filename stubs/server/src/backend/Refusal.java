// Stand-in for the app's backend, which can't be had: a refused request, answered as an error envelope.
package backend;

/**
 * A refusal: the server answers {@code {"code":code,"msg":msg,"content":{}}}, which the app shows as a toast.
 */
public class Refusal extends Exception {

    private static final long serialVersionUID = 1L;

    public final int code;

    public Refusal(String msg) {
        this(1, msg);
    }

    public Refusal(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
