// Stand-in for Google Tag Manager (Play services): the Play services program is not on this machine and tagmanager
// is not served. Holds the container read from the app's default container resource ({"resource": {"version": ..}}).
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ContainerHolder implements Result {

    public interface ContainerAvailableListener {
        void onContainerAvailable(ContainerHolder containerHolder, String containerVersion);
    }

    private static final int LOAD_FAILED = 8;

    private final Context context;
    private final String containerId;
    private final int resourceId;
    private Container container;
    private Status status;
    private ContainerAvailableListener listener;

    ContainerHolder(Context context, String containerId, int resourceId) {
        this.context = context;
        this.containerId = containerId;
        this.resourceId = resourceId;
        load();
    }

    /** The last container loaded; null while none could be. */
    public Container getContainer() {
        return container;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public void setContainerAvailableListener(ContainerAvailableListener listener) {
        this.listener = listener;
    }

    /** Loads the container again; once loaded, the listener hears of it on the main looper. */
    public void refresh() {
        load();
        final ContainerAvailableListener current = listener;
        if (status.isSuccess() && current != null) {
            final String version = container.getVersion();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    current.onContainerAvailable(ContainerHolder.this, version);
                }
            });
        }
    }

    private void load() {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            String version = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("resource").get("version").getAsString();
            container = new Container(version);
            status = new Status(0);
        } catch (IOException | RuntimeException e) {
            Log.w("ContainerHolder", "Container " + containerId + " could not be loaded", e);
            status = new Status(LOAD_FAILED);
        }
    }
}
