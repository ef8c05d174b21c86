/*
 * Starts the location display screen, passing address, longitude and latitude as one comma-joined
 * string extra.
 */
package com.syrorix.edu.im.ui;

import android.content.Context;
import android.content.Intent;

import java.util.Locale;

public class LocationAmapDisplayActivity extends ImBaseActivity {
    public static void start(Context context, String address, String longitude, String latitude) {
        Intent intent = new Intent(context, LocationAmapDisplayActivity.class);
        // For example, address "X", longitude "116.4" and latitude "39.9" give "X,116.4,39.9".
        intent.putExtra("extra_data", String.format(Locale.getDefault(), "%s,%s,%s",
                address, longitude, latitude));
        context.startActivity(intent);
    }
}
