/*
 * Pairs an EventType with a Bundle of parameters and converts that Bundle into the nested Map form
 * the Tag Manager data layer takes. GtmTracker may replace the Bundle through setData and add keys
 * to it before pushing, and it queues the whole object while the container is not ready.
 */
package com.lornenia.extranet.android.presenter.filter;

import android.os.Bundle;

import com.lornenia.extranet.android.util.log.AppLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TrackEvent implements Serializable{

    private static final String TAG = TrackEvent.class.getSimpleName();
    private EventType type;
    private Bundle data;

    public TrackEvent(EventType type, Bundle data){
        this.type = type;
        this.data = data;
    }

    /**
     * Copies each key into a new map, recursing into nested Bundles and wrapping each converted
     * one in a one-element list; Throwable values are logged and left out. For example {a=1,
     * b={c=2}} becomes {a=1, b=[{c=2}]}. Null values reach the last branch and are stored as null.
     * The bundle itself must not be null.
     */
    public static Map<String, Object> toGtmMap(Bundle bundle) {
        Map<String, Object> gtmMap = new HashMap<>();

        for (String key : bundle.keySet()) {
            if(bundle.get(key) != null && bundle.get(key) instanceof Bundle){
                List<Object> rowList = new LinkedList<>();
                rowList.add(toGtmMap((Bundle)bundle.get(key)));
                gtmMap.put(key, rowList);
            } else if (bundle.get(key) != null && bundle.get(key) instanceof Throwable) {
                AppLog.logDebug(TAG, "TrackObject: parseDataForGTM -> Caught throwable! Ingoring it...");
            }else{
                AppLog.logDebug(TAG, "TrackObject: parseDataForGTM -> Key -> "+key+" | Value -> "+bundle.get(key));
                gtmMap.put(key, bundle.get(key));
            }
        }

        return gtmMap;
    }

    public EventType getType() {
        return type;
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }
}
