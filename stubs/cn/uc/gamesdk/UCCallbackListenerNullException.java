// Stand-in for the UC game SDK (sign-in and billing service), which no registry serves.
package cn.uc.gamesdk;

/** Thrown when a call that answers through a listener is given none. */
public class UCCallbackListenerNullException extends Exception {
    public UCCallbackListenerNullException() {
        super("callback listener is null");
    }
}
