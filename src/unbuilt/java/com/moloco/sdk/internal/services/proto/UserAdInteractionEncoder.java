/*
 * Declares encoding of a user ad-interaction extension into a String under an integer limit, plus
 * a static helper that fills in the default limit for callers that use Kotlin default arguments.
 */
package com.moloco.sdk.internal.services.proto;

import a8.s_2;

import com.moloco.sdk.UserIntent;

import org.jetbrains.annotations.NotNull;

public interface UserAdInteractionEncoder {
   @NotNull
   String encodeUserAdInteractionExt(@NotNull UserIntent.UserAdInteractionExt userAdInteractionExt, int limit);

   public static final class DefaultImpls {
      // Bit 2 of the mask selects the default limit; super calls with default arguments are rejected
      public static String encodeUserAdInteractionExt(UserAdInteractionEncoder encoder, UserIntent.UserAdInteractionExt userAdInteractionExt, int limit, int mask, Object handler) {
         if (handler == null) {
            if ((mask & 2) != 0) {
               // For example, mask 2 with limit 0 forwards 10, while mask 0 forwards the caller's
               // limit unchanged.
               limit = 10;
            }

            return encoder.encodeUserAdInteractionExt(userAdInteractionExt, limit);
         } else {
            // A non-null handler never reaches the encoder, and the helper returns null.
            s_2.x("Super calls with default arguments not supported in this target, function: encodeUserAdInteractionExt");
            return null;
         }
      }
   }
}
