// Stand-in for Audience Network's ad listener (obfuscated name e): loaded, error and two
// impression/click callbacks. The stand-in never calls them.
package com.facebook.ads;

public interface e {
  void a(b ad);

  void a(d error);

  void dr();

  void ds();
}
