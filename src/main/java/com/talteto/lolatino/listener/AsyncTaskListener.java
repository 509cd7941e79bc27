/*
 * Callbacks a background task sends to its caller for start, downloaded result, progress,
 * completion and cancellation.
 */
package com.talteto.lolatino.listener;

import java.util.HashMap;

public interface AsyncTaskListener {
    public void onTaskStart();
    public void onTaskDownloadedFinished(HashMap<String,Object> result);
    public void onTaskUpdate(String progress);
    public void onTaskComplete(HashMap<String,Object> result);
    public void onTaskCancelled(HashMap<String,Object> result);
}
