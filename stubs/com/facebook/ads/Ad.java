// Stand-in for Facebook's Audience Network SDK, which no registry here serves: an ad object.
package com.facebook.ads;

public interface Ad {
}
