/*
 * Runs the collectors that the config flags select, then takes the signal maps they filled on
 * SignalCollector, strips the excluded keys, and nests the result in a JSON payload whose inner
 * part is encrypted. The final string goes to the config's report listener. collectAndReport must
 * finish collecting before buildJson runs, because buildJson serializes whatever values and errors
 * hold at that moment.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeSignalGenerator
{
  private static final String TAG = "rq";
  private final Context context;
  private final BotDetectionConfig config;
  private Set<String> excludedKeys;
  private final SignalRequestConfig requestConfig;
  private JSONObject values;
  private JSONObject errors;

  public NativeSignalGenerator(Context paramContext, BotDetectionConfig paramBotDetectionConfig, SignalRequestConfig paramSignalRequestConfig)
  {
    this.context = paramContext;
    this.config = paramBotDetectionConfig;
    // A reference to the config's set, not a copy; it is read only once keys are being stripped.
    this.excludedKeys = paramBotDetectionConfig.getExcludedSignals();
    this.requestConfig = paramSignalRequestConfig;
    // Both maps stay empty until collectAndReport replaces them, so calling buildJson first
    // serializes empty objects.
    this.values = new JSONObject();
    this.errors = new JSONObject();
  }

  public String buildJson()
  {
    JSONObject localJSONObject1 = new JSONObject();
    try
    {
      JSONObject localJSONObject2 = new JSONObject();
      // The encryptor and the plain "decryption_key" field use the same key from requestConfig.
      SignalEncryptor localSignalEncryptor = new SignalEncryptor(requestConfig.getDecryptionKey());
      localJSONObject2.put("endpoint_path", requestConfig.getEndpointPath());
      localJSONObject2.put("decryption_key", requestConfig.getDecryptionKey());
      JSONObject localJSONObject3 = new JSONObject();
      localJSONObject3.put("values", this.values);
      localJSONObject3.put("deltas", new HashMap());
      localJSONObject3.put("errors", this.errors);
      JSONObject localJSONObject4 = new JSONObject();
      localJSONObject4.put("ci", "843748");
      localJSONObject4.put("data", localJSONObject3);
      JSONObject localJSONObject5 = new JSONObject();
      localJSONObject5.put("android", localJSONObject4);
      JSONObject localJSONObject6 = new JSONObject();
      localJSONObject6.put("sdk", localJSONObject5);
      // The serialized tree is sdk, then android, holding ci and data, where data holds values,
      // deltas and errors. org.json escapes "/" as "\/", so those escapes are turned back into "/"
      // before encryption.
      localJSONObject2.put("data", localSignalEncryptor.encrypt(localJSONObject6.toString().replace("\\/", "/")));
      localJSONObject1.put("wo", localJSONObject2);
    }
    catch (JSONException localJSONException)
    {
      // On failure the outer object is returned as it stands, which is "{}" when "wo" was not yet
      // added.
      Log.e(TAG, "Error building Native Signal JSON", localJSONException);
    }
    return localJSONObject1.toString();
  }

  public void collectAndReport(String paramString1, String paramString2, String paramString3)
  {
    // A false isBluetoothEnabled stops everything, with no collection and no report. Each later
    // flag gates the collector on the line after it, for example isWifiEnabled gates battery
    // collection.
    if (!this.config.isBluetoothEnabled())
      return;
    if (this.config.isWifiEnabled())
      new BatteryInfoCollector(this.context).collectAll();
    if (this.config.isAudioEnabled())
      new ProcessStateCollector(this.context).collect();
    if (this.config.isAppInfoEnabled())
      new ApplicationInfoCollector(this.context).collect();
    if (this.config.isProcessEnabled())
      new StorageInfoCollector(this.context, this.config.isDebugMode()).collect();
    if (this.config.isDeviceEnabled())
      new LocationInfoCollector(this.context).collect();
    if (this.config.isNetworkEnabled())
      new AppInfoCollector(this.context).collect();
    if (this.config.isSensorEnabled())
      new KeyguardInfoCollector(this.context).collectKeyguardState();
    if (this.config.isStorageEnabled())
      new TelephonyInfoCollector(this.context).collect();
    if (this.config.isBatteryEnabled())
      new SettingsInfoCollector(this.context).collectSettings();
    if (this.config.isScreenEnabled())
      new AudioCollector(this.context).collect();
    if (this.config.isLoggingEnabled())
      new NetworkInfoCollector(this.context).collectNetworkInfo();
    if (this.config.isTestMode())
      new EnvironmentInfoCollector(this.context).collectEnvironment();
    // Assigning copies only references, so removing excluded keys below also changes
    // SignalCollector's own signals and fallbackSignals objects.
    this.values = SignalCollector.signals;
    this.errors = SignalCollector.fallbackSignals;
    // A null or empty exclusion set skips stripping. A key listed there is removed from both maps.
    if ((this.excludedKeys != null) && (!this.excludedKeys.isEmpty()))
    {
      Iterator localIterator = this.excludedKeys.iterator();
      while (localIterator.hasNext())
      {
        String str = (String)localIterator.next();
        if (this.values.has(str))
          this.values.remove(str);
        if (this.errors.has(str))
          this.errors.remove(str);
      }
    }
    String str = buildJson();
    // Without a listener the JSON is built but delivered nowhere. The three arguments pass through
    // unchanged, followed by a generated id, the native format name, the payload and "{}".
    if (this.config.getReportListener() != null)
      this.config.getReportListener().onReport(paramString1, paramString2, paramString3, SignalUtils.generateId(), SignalUtils.AdFormat.NATIVE.toString(), str, "{}");
  }
}
