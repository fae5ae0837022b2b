/*
 * Immutable pair of two non-blank strings with value equality. Its hash and its text also fold in
 * fixed constant terms alongside the two strings.
 */
package ads.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class IdPair {
   public final String first;
   public final String second;

   public IdPair(String first, String second) {
      // Null, empty or whitespace-only values throw IllegalArgumentException, so both fields are
      // never null and equals and hashCode need no null checks.
      if (first == null || first.trim().isEmpty()) {
         throw new IllegalArgumentException(StringFog.decrypt("", ""));
      }
      if (second == null || second.trim().isEmpty()) {
         throw new IllegalArgumentException(StringFog.decrypt("", ""));
      }
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof IdPair)) {
         return false;
      }
      IdPair that = (IdPair) other;
      return this.first.equals(that.first) && this.second.equals(that.second);
   }

   @Override
   public final int hashCode() {
      int result = this.first.hashCode() * 31;
      // Folds the hash of second and two fixed terms of 2 into the running result with factor 31,
      // then adds the hash of the boxed long 300000. The constants are the same for every
      // instance, so only first and second make hashes differ.
      int combined = (((this.second.hashCode() + result) * 31 + 2) * 31 + 2) * 31;
      return Long.valueOf(300000L).hashCode() + combined;
   }

   @Override
   public final String toString() {
      // The text places each string followed by a single quote, then two fixed values of 2.
      return AdUtils.closeAndBuild("", "", "",
            new StringBuilder()
            .append(StringFog.decrypt("", "")).append(this.first)
            .append('\'').append(StringFog.decrypt("", "")).append(this.second)
            .append('\'').append(StringFog.decrypt("", "")).append(2)
            .append(StringFog.decrypt("", "")).append(2));
   }
}
