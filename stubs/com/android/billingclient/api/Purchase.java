// Stand-in for the billing library's purchase (no network): a purchase read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase; the app reads its fields from the JSON in {@code c}. */
public final class Purchase {

    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }
}
