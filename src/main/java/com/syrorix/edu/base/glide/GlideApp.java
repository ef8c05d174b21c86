/*
 * A static front door that forwards every call to Glide's singleton methods. The with() overloads
 * cast the request manager Glide returns to GlideRequests, so Glide must be set up to produce
 * GlideRequests instances, or those casts throw ClassCastException. The init,
 * enableHardwareBitmaps and tearDown hooks are marked for tests and replace or reset the shared
 * Glide instance. get returns that instance for setup calls such as clearing caches.
 */
package com.syrorix.edu.base.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

@SuppressWarnings("deprecation")
public final class GlideApp {

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // May return null when the device offers no cache directory.
    return Glide.getPhotoCacheDir(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    // Same as the overload above, but the folder takes the given name under the app cache
    // directory.
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  @Deprecated
  public static void init(Glide instance) {
    // Installs an already built Glide instance as the singleton; this overload is deprecated in
    // favour of the builder form.
    Glide.init(instance);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Builds the singleton from the given builder, so settings apply only to requests made after
    // this call.
    Glide.init(context, builder);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void enableHardwareBitmaps() {
    Glide.enableHardwareBitmaps();
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    // Drops the singleton, so the next get or with call builds a new one.
    Glide.tearDown();
  }

  @NonNull
  public static Glide get(@NonNull Context context) {
    // Creates the singleton on first use, then returns that same object.
    return Glide.get(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    // The request manager is bound to the activity's lifecycle, so loads pause and stop with it.
    return (GlideRequests) Glide.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  @Deprecated
  public static GlideRequests with(@NonNull android.app.Fragment fragment) {
    // Kept for android.app.Fragment, the framework fragment, as opposed to the androidx one.
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    // Glide ties the request to the fragment or activity that holds this view.
    return (GlideRequests) Glide.with(view);
  }
}
