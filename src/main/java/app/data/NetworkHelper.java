package app.data;

import android.content.Context;
import android.util.Log;

import com.cyvifen.personalstickers.wastickers.ads.ConnectionCheck;

/**
 * Logs the connection state when a screen starts.
 */
public class NetworkHelper {

    public NetworkHelper(Context context) {
        Log.d("NetworkHelper", "connected: " + new ConnectionCheck(context).isConnected());
    }
}
