// Stand-in for the app's backend, which can't be had: a success answer with its own msg.
package backend;

/**
 * A success answer whose msg matters (some screens toast the msg of a success too).
 */
public class Reply {

    public final String msg;
    public final Object content;

    public Reply(String msg, Object content) {
        this.msg = msg;
        this.content = content;
    }
}
