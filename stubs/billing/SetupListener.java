// Stand-in for the billing library's setup listener (no network).
package billing;

/** Told when {@link BillingConnection#startConnection} has set up the connection. */
public interface SetupListener {

    void onSetupFinished(K0.f result);
}
