// Stand-in for Audience Network's banner view (obfuscated name f): nothing to release.
package com.facebook.ads;

public class f {
  public void destroy() {
  }
}
