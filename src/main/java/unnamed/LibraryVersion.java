/*
 * Immutable pair of a library name and a version string, exposed through StringPair's getFirst and
 * getSecond, with value equality; both strings are rejected if null.
 */
package unnamed;

final class LibraryVersion extends StringPair {
  private final String libraryName;
  private final String version;
  
  
  LibraryVersion(String libraryName, String version) {
    
    if (libraryName == null) {
      
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    
    if (version == null) {
      
      throw new NullPointerException("Null version");
    }
    this.version = version;
    
  }
  
  @Override
  public String getFirst() {
    return libraryName;
  }
  
  @Override
  public String getSecond() {
    return version;
  }
  
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any StringPair by its first and second strings, not only another LibraryVersion.
    if (o instanceof StringPair) {
      StringPair that = (StringPair) o;
      return (this.libraryName.equals(that.getFirst()))
           && (this.version.equals(that.getSecond()));
    }
    return false;
  }
  
  @Override
  public int hashCode() {
    // The hash starts at 1 and is multiplied by 1000003 before each field's hash is xored in, with
    // int overflow wrapping; after the name step the value is 1000003 ^ libraryName.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= this.version.hashCode();
    return h$;
  }
  
  @Override
  public String toString() {
    return "LibraryVersion{" + "libraryName=" + libraryName + ", " + "version=" + version + "}";
  }
  
}
