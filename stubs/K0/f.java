// Stand-in for the billing library's result (no network): a response code.
package K0;

/** A billing result; {@code a} is its response code, 0 meaning OK and 1 user canceled. */
public final class f {

    public final int a;

    public f(int a) {
        this.a = a;
    }
}
