// Stand-in for the billing library's subscription update parameters (no network): empty.
package purchases;

/** No subscription is replaced. */
public final class SubscriptionUpdateInfo {
}
