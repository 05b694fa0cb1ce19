// Stand-in for Audience Network's ad error (obfuscated name d).
package com.facebook.ads;

public class d {
}
