package network;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Receives the ads config JSON fetched by MainActivity, or the error of that request.
 */
public interface JsonResponseListener {
    void onResponse(JSONObject response);

    void onError(VolleyError error);
}
