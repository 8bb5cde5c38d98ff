// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here
// serves: only the members that this app calls.
package com.facebook.ads;

public interface Ad {
}
