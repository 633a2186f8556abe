// Stand-in for Google Tag Manager (Play services): the Play services program is not on this machine and tagmanager
// is not served. A loaded container: the version its JSON names.
package com.google.android.gms.tagmanager;

public class Container {

    private final String version;

    Container(String version) {
        this.version = version;
    }

    String getVersion() {
        return version;
    }
}
