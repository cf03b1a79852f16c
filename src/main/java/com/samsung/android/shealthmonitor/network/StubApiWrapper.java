/*
 * Builds and sends update-check requests to the Samsung Apps stub endpoint, and returns the parsed
 * XML reply as an RxJava Single. The constructor creates the Retrofit service over an OkHttp
 * client and reads the SIM's MCC and MNC once; every request afterwards reuses those cached
 * values. Three public entry points cover a phone package, a Tizen watch app and a Wear app. Each
 * fills the same fourteen query parameters, differing mainly in which values come from the caller
 * and which from this device. Sales code, Android ID, ABI width and the boot-time estimate are
 * looked up again on every request.
 */
package com.samsung.android.shealthmonitor.network;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.shealthmonitor.data.UpdateCheckXmlResponse;
import com.samsung.android.shealthmonitor.helper.ContextHolder;
import com.samsung.android.shealthmonitor.util.LOG;
import com.samsung.android.shealthmonitor.util.Utils;

import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public final class StubApiWrapper {
    private static final String TAG = StubApiWrapper.class.getSimpleName();

    private StubApi mStubApi = null;
    private String mMcc = null;
    private String mMnc = null;
    private static int sPd = 0;

    /**
     * Retrofit interface for the single GET endpoint; every request goes through getLatestVersion.
     * Retrofit leaves out any query parameter whose value is null, so mcc, mnc or gOSVersion
     * passed as null never appear in the URL.
     */
    private interface StubApi {
        @GET("stub/stubUpdateCheck.as")
        Call<UpdateCheckXmlResponse> getLatestVersion(
                @Query("appId") String appId,
                @Query("callerId") String callerId,
                @Query("versionCode") String versionCode,
                @Query("deviceId") String deviceId,
                @Query("mcc") String mcc,
                @Query("mnc") String mnc,
                @Query("csc") String csc,
                @Query("cc") String cc,
                @Query("sdkVer") int sdkVer,
                @Query("systemId") long systemId,
                @Query("gOSVersion") String gOSVersion,
                @Query("extuk") String extuk,
                @Query("abiType") String abiType,
                @Query("pd") int pd);
    }

    /**
     * public based class constructor
     */

    public StubApiWrapper() {
        LOG.i(TAG, "SamsungAppsConnectionManager()");

        // Retrofit builds the StubApi implementation here, once per wrapper instance, using the
        // client and converters configured in getRetrofit.
        if (mStubApi == null) {
            mStubApi = getRetrofit().create(StubApi.class);
        }

        // Leaves mMcc and mMnc null when no usable SIM operator is available, so those parameters
        // are then dropped from every request made by this instance.
        loadMccMnc();
    }


    /**
     * public based member methods
     */


    public Single<UpdateCheckXmlResponse> getLatestVersionForMobile(final String mobilePackageName) {
        LOG.i(TAG, "getLatestMobileVersion()");

        // Single.create is lazy: nothing is sent until subscription, and each new subscriber
        // enqueues a fresh HTTP call. Retrofit hands the parsed body to onResponse; transport and
        // XML conversion errors arrive through onFailure.
        return Single.create(emitter -> {
            Callback<UpdateCheckXmlResponse> callback = new Callback<UpdateCheckXmlResponse>() {
                @Override
                public void onResponse(Call<UpdateCheckXmlResponse> call, Response<UpdateCheckXmlResponse> response) {
                    emitter.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<UpdateCheckXmlResponse> call, Throwable t) {
                    emitter.onError(t);
                }
            };

            // For a phone app the package name fills both appId and callerId. The version code and
            // device ID come from Utils instead of from the caller.
            mStubApi.getLatestVersion(
                    mobilePackageName,
                    mobilePackageName,
                    Utils.getMobileAppVersionCode(),
                    Utils.getMobileDeviceId(),
                    mMcc,
                    mMnc,
                    getCsc(),
                    "",
                    Build.VERSION.SDK_INT,
                    System.currentTimeMillis() - SystemClock.elapsedRealtime(),
                    null,
                    getSecondaryUniqueId(),
                    getAbiType(),
                    sPd
            ).enqueue(callback);
        });
    }

    public Single<UpdateCheckXmlResponse> getLatestVersionForTizen(final String callerPkgName, final String requestAppId, final String appInstalledVer, final String deviceId, final String appGearKitVer) {
        LOG.i(TAG, "getLatestVersionForTizen() start");

        return Single.create(emitter -> {
            Callback<UpdateCheckXmlResponse> callback = new Callback<UpdateCheckXmlResponse>() {
                @Override
                public void onResponse(Call<UpdateCheckXmlResponse> call, Response<UpdateCheckXmlResponse> response) {
                    emitter.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<UpdateCheckXmlResponse> call, Throwable t) {
                    emitter.onError(t);
                }
            };

            // Unlike the other two paths, callerId and appId can differ here, and appGearKitVer is
            // sent as gOSVersion.
            mStubApi.getLatestVersion(
                    requestAppId,
                    callerPkgName,
                    appInstalledVer,
                    deviceId,
                    mMcc,
                    mMnc,
                    getCsc(),
                    "",
                    Build.VERSION.SDK_INT,
                    System.currentTimeMillis() - SystemClock.elapsedRealtime(),
                    appGearKitVer,
                    getSecondaryUniqueId(),
                    getAbiType(),
                    sPd
            ).enqueue(callback);

            // Runs right after enqueue, so this is logged before the response arrives, not when
            // the request finishes.
            LOG.i(TAG, "getLatestVersionForTizen() end ");
        });
    }

    public Single<UpdateCheckXmlResponse> getLatestVersionForWear(final String appId, final String appVersionCode, final String deviceId, final String sdkVersion) {
        LOG.i(TAG, "getLatestVersionForWear() start");

        return Single.create(emitter -> {
            Callback<UpdateCheckXmlResponse> callback = new Callback<UpdateCheckXmlResponse>() {
                @Override
                public void onResponse(Call<UpdateCheckXmlResponse> call, Response<UpdateCheckXmlResponse> response) {
                    emitter.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<UpdateCheckXmlResponse> call, Throwable t) {
                    emitter.onError(t);
                }
            };

            // The sdkVer value comes from the wearable's reported SDK version, falling back to
            // this phone's SDK_INT when that version is missing or not a number.
            mStubApi.getLatestVersion(
                    appId,
                    appId,
                    appVersionCode,
                    deviceId,
                    mMcc,
                    mMnc,
                    getCsc(),
                    "",
                    parseSdkVersion(sdkVersion),
                    System.currentTimeMillis() - SystemClock.elapsedRealtime(),
                    null,
                    getSecondaryUniqueId(),
                    getAbiType(),
                    sPd
            ).enqueue(callback);

            LOG.i(TAG, "getLatestVersionForWear() end ");
        });
    }


    /**
     * private based member method
     */

    private Retrofit getRetrofit() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE keeps request URLs, which carry the device and Android IDs in the query,
        // out of the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.followRedirects(true);
        clientBuilder.followSslRedirects(true);
        clientBuilder.retryOnConnectionFailure(true);
        // The client has no HTTP cache, so every update check goes to the server.
        clientBuilder.cache(null);
        clientBuilder.connectTimeout(10000, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(interceptor);
        OkHttpClient okHttpClient = clientBuilder.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://vas.samsungapps.com/");
        // The non-strict converter skips XML elements or attributes that have no matching field in
        // UpdateCheckXmlResponse instead of failing the parse.
        builder.addConverterFactory(SimpleXmlConverterFactory.createNonStrict());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(okHttpClient);
        return builder.build();
    }

    private String getCsc() {
        String cscCode = "FAIL";

        try {
            // Reads the sales-code system property through reflection on the hidden
            // SystemProperties class. If the lookup throws, the result stays "FAIL".
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            cscCode = (String) get.invoke(c, "ro.csc.sales_code");
        } catch (Exception e) {
            // do nothing
        }

        // An unset property yields null or empty and is reported as "NONE". The result is
        // therefore "FAIL" when the lookup failed, "NONE" when the property is empty, or the
        // property value itself.
        if (cscCode == null || cscCode.isEmpty()) {
            cscCode = "NONE";
        }

        return cscCode;
    }

    private void loadMccMnc() {
        TelephonyManager telMgr = (TelephonyManager)ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = telMgr.getSimOperator();
        // A typical SIM operator string is the 3-digit MCC followed by the MNC. For example,
        // "310260" splits into mcc "310" and mnc "260". Strings of three characters or fewer leave
        // both fields unchanged.
        if (simOperator != null && simOperator.length() > 3) {
            mMcc = simOperator.substring(0, 3);
            mMnc = simOperator.substring(3);
        }
    }

    private String getSecondaryUniqueId() {
        return Settings.Secure.getString(ContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getAbiType() {
        // Any 64-bit ABI gives "64". A device listing only 32-bit ABIs, or none at all, gives
        // "32".
        if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
            return "64";
        }

        if (Build.SUPPORTED_32_BIT_ABIS.length > 0) {
            return "32";
        }

        return "32";
    }

    /**
     * For example, "30" becomes 30. A null, empty or non-numeric value such as "abc" falls back to
     * this device's Build.VERSION.SDK_INT.
     */
    private int parseSdkVersion(String sdkVersion) {
        if (TextUtils.isEmpty(sdkVersion)) {
            LOG.d(TAG, "parseSdkVersion(). wearableSdkVersion is empty");
            return android.os.Build.VERSION.SDK_INT;
        }

        try {
            return Integer.parseInt(sdkVersion);
        } catch (NumberFormatException e) {
            LOG.e(TAG, "parseSdkVersion(). NumberFormatException : " + e.toString());
            return Build.VERSION.SDK_INT;
        }
    }
}
