// Stand-in for the billing library's pending-purchases parameters (no network): holds nothing.
package helpers;

/** Set on the billing client builder by the settings screen as its pending-purchases support. */
public final class WindowHelper {

    public WindowHelper() {
    }
}
