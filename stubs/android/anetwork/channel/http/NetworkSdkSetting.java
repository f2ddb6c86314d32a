// Stand-in for the ANet network SDK's settings: only the context it holds (never set here, as the SDK is absent).
package anetwork.channel.http;

import android.content.Context;

public class NetworkSdkSetting {
    public static Context context;
}
