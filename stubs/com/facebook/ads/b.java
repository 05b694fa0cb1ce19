// Stand-in for Audience Network's ad handle (obfuscated name b): no ad ever loads.
package com.facebook.ads;

public class b {
}
