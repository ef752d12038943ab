/*
 * Immutable pair of a library name and its version string, compared and hashed by value.
 */
package unnamed;

public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    // A null version is reported and refused, so every instance has a version; libraryName is not
    // checked here.
    if (version == null) {
      ErrorReporter2.reportError("Null version");
      throw null;
    }

    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (o instanceof LibraryVersion) {
      LibraryVersion other = (LibraryVersion) o;
      return this.libraryName.equals(other.libraryName) && this.version.equals(other.version);
    }

    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the name hash and the version hash with a xor constant and the 1000003 multiplier, so
    // equal name and version always give equal hashes.
    return (this.libraryName.hashCode() ^ 0xF4243) * 1000003 ^ this.version.hashCode();
  }

  @Override
  public String toString() {
    return Strings.appendValue(
            new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="),
            this.version,
            "}"
    );
  }
}
