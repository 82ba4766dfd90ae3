/*
 * Turns a latitude and longitude into a "city, state" string. The platform Geocoder is tried first
 * and its Address is formatted by AddressFormatter. When that yields null or an empty string, an
 * HTTP geocoding request is sent and the JSON reply is parsed for the first locality and the first
 * top-level administrative area. Caught errors are logged, and a failed lookup returns null.
 */
package com.melrodex.shots.util.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ReverseGeocoder {
    private final double latitude;
    private final double longitude;
    private final Context context;

    public ReverseGeocoder(Context context, double latitude, double longitude) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final String getAddressName(Locale locale) {
        String result = lookupGeocoder(locale);

        // Fall back to the web geocoding service when the platform geocoder gives nothing
        if (TextUtils.isEmpty(result)) {
            result = parseJsonAddress(lookupHttp(locale));
        }
        return result;
    }

    private String lookupGeocoder(Locale locale) {
        String result = null;
        Geocoder geocoder;
        if (locale == null) {
            geocoder = new Geocoder(context, Locale.getDefault());
        } else {
            geocoder = new Geocoder(context, locale);
        }

        try {

            // Only one result is asked for, and only that first one is formatted.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                Log.e("GeoProvider", "NUll, Error on loading geocoder,latitude = " + latitude + " ,longtitude = " + longitude);
            } else {
                Address address = addresses.get(0);
                // Throws a NullPointerException if AddressFormatter.initialize has not run; the
                // catch below logs it and the HTTP fallback takes over.
                result = AddressFormatter.getInstance().formatAddress(address);

            }
        } catch (Exception e) {
            // Any geocoder failure, such as a missing network, ends here and leaves result null.
            Log.e("GeoProvider", e.toString());
        }

        return result;
    }

    private String lookupHttp(Locale locale) {
        // The language parameter is Locale.toString(), for example "en_US".
        String language = locale.toString();

        // The system property shots.geocode.url points the lookup at another host.
        HttpGet get = new HttpGet(System.getProperty("shots.geocode.url", "https://maps.google.com")
                + "/maps/api/geocode/json?latlng=" + latitude + ","
                + longitude + "&sensor=true" + "&language=" + language);
        Log.w("GeoProvider", "geo http: " + get.getURI());
        HttpClient httpClient = new DefaultHttpClient();

        StringBuilder builder = new StringBuilder();
        // On a failed request, whatever was read so far is returned, possibly empty or cut short,
        // and parseJsonAddress then finds no usable object.
        try {
            HttpResponse response = httpClient.execute(get);
            InputStream inputStream = response.getEntity().getContent();
            try {

                // Reads one char at a time as UTF-8 until read returns -1 at the end of the
                // stream.
                InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
                while (true) {
                    int i = reader.read();
                    if (i != -1) {
                        builder.append((char) i);
                    } else break;
                }
            } finally {
                // Closing in finally releases the stream even when reading fails.
                inputStream.close();
            }

        } catch (ClientProtocolException e) {
            Log.e("GeoProvider", e.toString());
        } catch (IOException e) {
            Log.e("GeoProvider", e.toString());
        }
        return builder.toString();
    }

    private String parseJsonAddress(String json) {
        String result = null;
        try {
            JsonParser parser = new JsonParser();
            JsonObject rootJson = null;

            // Only an object root is used; an array or primitive root leaves rootJson null and the
            // result null.
            if (!(parser.parse(json) instanceof JsonNull)
                    && parser.parse(json) instanceof JsonObject) {
                rootJson = parser.parse(json).getAsJsonObject();
            }

            if (rootJson!=null && rootJson.get("status").getAsString().equals("OK")) {

                JsonArray resultsArray = null;
                if (!(rootJson.get("results") instanceof JsonNull)) {
                    resultsArray = rootJson.get("results").getAsJsonArray();
                }
                if (resultsArray != null) {
                    String city = findAddressComponent(resultsArray, "locality", "long_name");
                    // The state comes from short_name, so it stays an abbreviation here, unlike
                    // the platform path. Example: "Springfield" and "IL" give "Springfield, IL";
                    // only one gives that one alone, and neither gives null.
                    String state = findAddressComponent(resultsArray, "administrative_area_level_1", "short_name");
                    if (TextUtils.isEmpty(city)) {
                        result = state;
                    } else if (TextUtils.isEmpty(state)) {
                        result = city;
                    } else {
                        result = city + ", " + state;
                    }
                }
            }
        } catch (JsonParseException e) {
            Log.e("GeoProvider", "json parsing error: " + e);
        } catch (UnsupportedOperationException e) {
            // Gson throws this when getAsString meets a value it cannot read as a string, such as
            // an object.
            Log.e("GeoProvider", "json parsing error: " + e);
        }
        return result;
    }

    /**
     * Scans the results in order and, within each, every address component. A component matches
     * when the first entry of its types equals component1, and its first non-empty component2
     * value is returned. null means no result matched.
     */
    private static String findAddressComponent(JsonArray resultsArray, String component1, String component2) {
        for (int i = 0; i < resultsArray.size(); i++) {
            JsonObject json = resultsArray.get(i).getAsJsonObject();
            JsonArray addressComponentArray = null;
            if (!(json.get("address_components") instanceof JsonNull)) {
                addressComponentArray = json.getAsJsonArray("address_components");
            }
            if (addressComponentArray != null) {
                for (JsonElement aAddressComponentArray : addressComponentArray) {
                    JsonObject jsonObject = (JsonObject) aAddressComponentArray;

                    JsonArray types = jsonObject.getAsJsonArray("types");
                    if (types.size() > 0) {
                        String type = types.get(0).getAsString();

                        if (type.equals(component1)) {

                            String value = jsonObject.get(component2).getAsString();
                            if (!TextUtils.isEmpty(value)) {
                                return value;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
}
