/*
 * Supplies the tracker ID by returning whatever k6_2.f() yields, with TYPE fixed at zero.
 */
package com.moloco.sdk.internal.services.usertracker;

import b.k6_2;

import org.jetbrains.annotations.NotNull;

public final class UserTrackerProvider implements TrackerIdProvider {
   public static final int TYPE = 0;

   @Override
   @NotNull
   public final String getTrackerId() {
      return k6_2.f();
   }
}
