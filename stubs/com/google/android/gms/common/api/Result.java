// Stand-in for Google Play services (common.api): the Play services program is not on this machine; the tag-manager
// stand-in hands its results through these types.
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
