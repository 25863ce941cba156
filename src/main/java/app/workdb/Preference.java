/*
 * Immutable pair of a string key and a nullable Long value, whose equality, hash and text form all
 * use both fields.
 */
package app.workdb;

import kotlin.jvm.internal.Intrinsics;

public final class Preference {
  public final String key;
  public final Long value;
  public Preference(String str, Long l) {
    this.key = str;
    this.value = l;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Preference)) {
      return false;
    }
    Preference other = (Preference) obj;
    if (!Intrinsics.areEqual(this.key, other.key)) {
      return false;
    }
    return Intrinsics.areEqual(this.value, other.value);
  }

  @Override
  public final int hashCode() {
    int iHashCode = this.key.hashCode() * 31;
    Long l = this.value;
    // A null value adds 0, so Preference(k, null) hashes to k.hashCode() * 31.
    return iHashCode + (l == null ? 0 : l.hashCode());
  }

  @Override
  public final String toString() {
    return "Preference(key=" + this.key + ", value=" + this.value + ")";
  }
}
