/*
 * One-shot initialization guard: initialize runs onInitialize once and counts it in
 * ComponentCounter, and checkInitialized lets callers insist that this happened.
 */
package app.media;

import com.google.android.gms.measurement.internal.zzpg;

public abstract class InitializableComponent extends ComponentBase {

  public boolean initialized;

  public InitializableComponent(zzpg context) {
    super(context);
    ComponentCounter.constructedCount++;
  }

  public final void checkInitialized() {
    if (initialized) {
      return;
    }
    com.squareup.picasso.a_2.v("Not initialized");
  }

  public final void initialize() {
    if (initialized) {
      com.squareup.picasso.a_2.v("Can't initialize twice");
    } else {
      onInitialize();
      ComponentCounter.initializedCount++;
      // Set only after onInitialize returns, so if that throws, the component stays uninitialized
      // and initialize can be called again.
      initialized = true;
    }
  }

  public abstract void onInitialize();
}
