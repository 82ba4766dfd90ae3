/*
 * Builds the shared Retrofit interface for the Shots API and assembles the common parameter map
 * sent with requests. getApiInterface creates one ShotsApiInterface lazily and keeps it in a
 * static field. It wires together an OkHttp client using the socket factory from sslConfig, a Gson
 * converter, a cached thread pool, the ApiEndpoint and a User-Agent interceptor. buildParams
 * merges fixed identity fields read from userPrefs, appSettings and langUtils with the request's
 * own params. Those injected fields must therefore be set before either method runs.
 */
package com.melrodex.shots.api;

import android.os.Build;
import android.support.v4.d.a_2;

import com.google.gson.GsonBuilder;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.data.AdSchedulePreferences;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.util.LangUtils;
import com.melrodex.shots.util.SslSocketFactoryProvider;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.EBean;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

@EBean
public class BaseApiClient {
    /**
     * Static, so every BaseApiClient instance shares the first adapter built, and sslConfig is
     * read only during that first build.
     */
    private static ShotsApiInterface apiInterface;

    LangUtils langUtils;
    CurrentUserRepository appSettings;
    AdSchedulePreferences userPrefs;
    SslSocketFactoryProvider sslConfig;

    public final ShotsApiInterface getApiInterface() {
        // The adapter is built only on the first call; every later call returns the cached
        // interface.
        if (apiInterface == null) {
            OkHttpClient client = new OkHttpClient();

            client.setSslSocketFactory(sslConfig.createSslSocketFactory());

            final UserAgentInterceptor uai = new UserAgentInterceptor(BaseApiClient.this);

            GsonConverter converter = new GsonConverter(
                    (new GsonBuilder()).create());

            // The same cached pool serves as both the HTTP executor and the callback executor, so
            // callbacks such as ShotsApiCallback run on pool threads rather than the main thread.
            ExecutorService executor = Executors.newCachedThreadPool();
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setExecutors(executor, executor)
                    .setConverter(converter)
                    .setClient(new OkClient(client))
                    .setEndpoint(new ApiEndpoint())
                    .setRequestInterceptor(uai)
                    .setLogLevel(RestAdapter.LogLevel.BASIC)
                    .build();

            apiInterface = restAdapter.create(ShotsApiInterface.class);
        }

        return apiInterface;
    }

    /**
     * The request params are merged last with putAll, so a key in request.params that matches a
     * common key, such as user_id, replaces the common value. addFlow runs before the merge so
     * that anything it adds to request.params is included. SessionTracker passes a null event
     * here.
     */
    protected final Map<String, String> buildParams(RequestParams request, FlowEvent event) {
        String path = request.path;
        String rl_auth, rl_consumer, rl_secret, user_id, rl_code, appVersion;
        Map<String, String> params;
        params = new HashMap<>();
        // rl_code is computed from userPrefs.getServerTimeDelta() and then passed with the request
        // path into a_2.d, so rl_auth depends on both the path and that delta.
        rl_code = a_2.b(userPrefs.getServerTimeDelta());
        rl_auth = a_2.d(path, rl_code);
        // If the cached user or its credentials are null, this line throws NullPointerException
        // before any params are returned.
        rl_consumer = appSettings.getCachedUser().getCredentials().consumer;
        rl_secret = appSettings.getCachedUser().getCredentials().secret;
        user_id = String.valueOf(appSettings.getCachedUser().getUserId());
        appVersion = a_2.j();
        params.put("rl_code", rl_code);
        params.put("rl_auth", rl_auth);
        params.put("rl_consumer", rl_consumer);
        params.put("rl_secret", rl_secret);
        params.put("user_id", user_id);
        params.put("lang", langUtils.getLocale().getLanguage());
        params.put("locale", langUtils.getLocale().toString());
        // appId is the fixed string 8 on every request.
        params.put("appId", "8");
        params.put("appVersion", appVersion);
        // Example: on Android release 4.4 this produces Android:4.4.
        params.put("osVer", String.format("Android:%s", Build.VERSION.RELEASE));
        request.addFlow(event);
        params.putAll(request.params);

        return params;
    }
}
