package network;

/**
 * Receives the version text fetched by MainActivity.
 */
public interface StringResponseListener {
    void onVersionInfoReceived(String response);
}
