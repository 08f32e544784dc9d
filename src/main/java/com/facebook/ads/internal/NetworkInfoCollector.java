/*
 * Records Java system properties for the OS, HTTP and SOCKS proxies, then each up network
 * interface with its hardware address and IP addresses, then per-network capabilities from the
 * connectivity service, and finally Wi-Fi state and SSID. collectNetworkInfo is the only public
 * entry; it calls collectNetworks, then collectWifi(true), then collectWifi(false). Failures are
 * recorded as placeholder strings under the same key rather than thrown, except for runtime
 * exceptions outside the caught types.
 */
package com.facebook.ads.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkInfoCollector extends SignalCollector
{
  private final WifiManager wifiManager;
  private final Context context;

  public NetworkInfoCollector(Context paramContext)
  {
    // Uses the application context to get the Wi-Fi service; may be null, which collectWifi
    // checks.
    this.wifiManager = ((WifiManager)paramContext.getApplicationContext().getSystemService("wifi"));
    this.context = paramContext;
  }

  @SuppressLint({"MissingPermission"})
  private void collectNetworks()
  {
    // Checks run in order: version, permission, then service presence, each recording its own
    // placeholder and returning.
    if (sdkVersion < 21)
    {
      addSignal("networks", "unknown", false);
      return;
    }
    if (!hasPermission(this.context, "android.permission.ACCESS_NETWORK_STATE"))
    {
      addSignal("networks", "no_permission", false);
      return;
    }
    ConnectivityManager localConnectivityManager = (ConnectivityManager)this.context.getSystemService("connectivity");
    if (localConnectivityManager == null)
    {
      addSignal("networks", "error", false);
      return;
    }
    if (sdkVersion < 21)
      return;
    // Each network whose capabilities read cleanly adds one object. A null capability set or a
    // caught exception records a placeholder under "networks" and skips that network. The array is
    // still recorded under the same key after the loop, holding only the networks that completed.
    Network[] arrayOfNetwork = localConnectivityManager.getAllNetworks();
    JSONArray localJSONArray = new JSONArray();
    int i = arrayOfNetwork.length;
    for (int j = 0; j < i; j++)
    {
      Network localNetwork = arrayOfNetwork[j];
      JSONObject localJSONObject = new JSONObject();
      NetworkCapabilities localNetworkCapabilities = localConnectivityManager.getNetworkCapabilities(localNetwork);
      if (localNetworkCapabilities == null)
      {
        addSignal("networks", "unknown", false);
        continue;
      }
      try
      {
        localJSONObject.put("network_capabilities_info", localNetworkCapabilities.toString());
        localJSONObject.put("network_capabilities_internet", localNetworkCapabilities.hasCapability(12));
        localJSONObject.put("network_capabilities_not_vpn", localNetworkCapabilities.hasCapability(15));
        // -1 when none of transports 0 to 5 match. The first match in ascending order wins, so a
        // network with both 0 and 1 gives 0, and 5 counts only from version 26.
        int k = -1;
        if (localNetworkCapabilities.hasTransport(0))
          k = 0;
        else if (localNetworkCapabilities.hasTransport(1))
          k = 1;
        else if (localNetworkCapabilities.hasTransport(2))
          k = 2;
        else if (localNetworkCapabilities.hasTransport(3))
          k = 3;
        else if (localNetworkCapabilities.hasTransport(4))
          k = 4;
        else if ((localNetworkCapabilities.hasTransport(5)) && (sdkVersion >= 26))
          k = 5;
        localJSONObject.put("network_transport_type", k);
        localJSONArray.put(localJSONObject);
      }
      catch (JSONException localJSONException)
      {
        addSignal("networks", "error", false);
      }
      catch (NullPointerException localNullPointerException)
      {
        addSignal("networks", "error", false);
      }
    }
    addSignal("networks", localJSONArray, true);
  }

  @SuppressLint({"MissingPermission"})
  private void collectWifi(boolean paramBoolean)
  {
    // A true argument targets "wifi_state" and false targets "wifi_ssid". The checks run in order:
    // permission, manager, Wi-Fi enabled, connection info, detailed state.
    if (!hasPermission(this.context, "android.permission.ACCESS_WIFI_STATE"))
    {
      addSignal(paramBoolean ? "wifi_state" : "wifi_ssid", "no_permission", false);
      return;
    }
    if (this.wifiManager == null)
    {
      addSignal(paramBoolean ? "wifi_state" : "wifi_ssid", "error", false);
      return;
    }
    if (!this.wifiManager.isWifiEnabled())
    {
      addSignal(paramBoolean ? "wifi_state" : "wifi_ssid", "unknown", false);
      return;
    }
    WifiInfo localWifiInfo = this.wifiManager.getConnectionInfo();
    if (localWifiInfo == null)
    {
      // A null connection info is recorded as the string "null" with true, unlike the other
      // placeholders.
      addSignal(paramBoolean ? "wifi_state" : "wifi_ssid", "null", true);
      return;
    }
    NetworkInfo.DetailedState localDetailedState = WifiInfo.getDetailedStateOf(localWifiInfo.getSupplicantState());
    if (localDetailedState == null)
    {
      addSignal(paramBoolean ? "wifi_state" : "wifi_ssid", "error", false);
      return;
    }
    if (paramBoolean)
    {
      addSignal("wifi_state", localDetailedState.toString(), true);
    }
    else if ((localDetailedState == NetworkInfo.DetailedState.CONNECTED) || (localDetailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR))
    {
      String str4 = localWifiInfo.getSSID();
      if (str4 != null)
        str4 = str4.replaceAll("(^\")|(\"$)", "");
      addSignal("wifi_ssid", str4, true);
    }
  }

  public void collectNetworkInfo()
  {
    // System.getProperty returns null for an unset property, and that null is recorded with true;
    // this holds for every property read here.
    addSignal("system_os_architecture", System.getProperty("os.arch"), true);
    addSignal("system_os_name", System.getProperty("os.name"), true);
    addSignal("system_os_version", System.getProperty("os.version"), true);
    addSignal("http_user_agent", System.getProperty("http.agent"), true);
    addSignal("http_proxy_host", System.getProperty("http.proxyHost"), true);
    addSignal("http_proxy_port", System.getProperty("http.proxyPort"), true);
    addSignal("http_proxy_user", System.getProperty("http.proxyUser"), true);
    addSignal("http_proxy_non_proxy_host", System.getProperty("http.nonProxyHosts"), true);
    JSONArray localJSONArray = new JSONArray();
    try
    {
      Enumeration localEnumeration = NetworkInterface.getNetworkInterfaces();
      if (localEnumeration != null)
      {
        while (localEnumeration.hasMoreElements())
        {
          NetworkInterface localNetworkInterface = (NetworkInterface)localEnumeration.nextElement();
          // Skips null or down interfaces. isUp or getHardwareAddress throwing SocketException
          // ends the whole enumeration, and "error" is recorded instead of the partial array.
          if ((localNetworkInterface == null) || (!localNetworkInterface.isUp()))
            continue;
          JSONObject localJSONObject = new JSONObject();
          byte[] arrayOfByte = localNetworkInterface.getHardwareAddress();
          // Stays an empty string when the interface reports no hardware address.
          String str = "";
          if (arrayOfByte != null)
          {
            StringBuilder localStringBuilder = new StringBuilder();
            // Each byte becomes two uppercase hex digits, with a dash after every byte except the
            // last: bytes 0x0A, 0xFF give "0A-FF".
            for (int i = 0; i < arrayOfByte.length; i++)
            {
              Object[] arrayOfObject = new Object[2];
              arrayOfObject[0] = Byte.valueOf(arrayOfByte[i]);
              arrayOfObject[1] = i < -1 + arrayOfByte.length ? "-" : "";
              localStringBuilder.append(String.format("%02X%s", arrayOfObject));
            }
            str = localStringBuilder.toString();
          }
          localJSONObject.put("network_mac", str);
          localJSONObject.put("network_virtual", localNetworkInterface.isVirtual());
          JSONArray localJSONArray2 = new JSONArray();
          Enumeration localEnumeration2 = localNetworkInterface.getInetAddresses();
          while (localEnumeration2.hasMoreElements())
          {
            JSONObject localJSONObject2 = new JSONObject();
            InetAddress localInetAddress = (InetAddress)localEnumeration2.nextElement();
            localJSONObject2.put("network_ip", localInetAddress.getHostAddress());
            localJSONObject2.put("network_loopback", localInetAddress.isLoopbackAddress());
            localJSONArray2.put(localJSONObject2);
          }
          localJSONObject.put("inet_addresses", localJSONArray2);
          localJSONArray.put(localJSONObject);
        }
        addSignal("network_interfaces", localJSONArray, true);
      }
      else
      {
        // A null enumeration is recorded as a null value with true, not as an error.
        addSignal("network_interfaces", null, true);
      }
    }
    catch (SocketException localSocketException)
    {
      addSignal("network_interfaces", "error", false);
    }
    catch (JSONException localJSONException)
    {
      addSignal("network_interfaces", "error", false);
    }
    // Runs whatever the interface scan produced, so its placeholders never block the later proxy
    // and Wi-Fi signals.
    collectNetworks();
    addSignal("socks_proxy_host", System.getProperty("socksProxyHost"), true);
    addSignal("socks_proxy_port", System.getProperty("socksProxyPort"), true);
    addSignal("socks_proxy_version", System.getProperty("socksProxyVersion"), true);
    addSignal("socks_proxy_user", System.getProperty("java.net.socks.username"), true);
    collectWifi(true);
    collectWifi(false);
  }
}
