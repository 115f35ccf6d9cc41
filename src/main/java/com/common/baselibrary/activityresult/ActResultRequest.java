/*
 * Runs startActivityForResult through a fragment with no view, kept on the activity under a fixed
 * tag, so the result reaches a callback instead of the activity's own onActivityResult. Each
 * request gets a new request code in that fragment, which stores the callback under that code and
 * takes it out when the result arrives.
 */
package com.common.baselibrary.activityresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts an activity for its result and hands the result code and data to a callback, through a
 * headless fragment on the given activity.
 */
public class ActResultRequest {
    private static final String TAG = "ActResultRequest";

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final ResultFragment fragment;

    public ActResultRequest(Activity activity) {
        // The cast requires a FragmentActivity; any other Activity throws ClassCastException here.
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        // Because the tagged fragment is reused, every ActResultRequest on one activity shares its
        // callbacks and its code counter.
        ResultFragment found = (ResultFragment) fm.findFragmentByTag(TAG);
        if (found == null) {
            found = new ResultFragment();
            // commitNow attaches the fragment at once, so startForResult may be called right after
            // construction.
            fm.beginTransaction().add(found, TAG).commitNow();
        }
        fragment = found;
    }

    public void startForResult(Intent intent, Callback callback) {
        fragment.start(intent, callback);
    }

    public static class ResultFragment extends Fragment {
        private final SparseArray<Callback> callbacks = new SparseArray<>();
        private int nextRequestCode = 1;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A retained fragment keeps this instance and its stored callbacks across a
            // configuration change while the other activity is open.
            setRetainInstance(true);
        }

        void start(Intent intent, Callback callback) {
            int requestCode = nextRequestCode++;
            callbacks.put(requestCode, callback);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A code with no stored callback is ignored, and removing it before the call means
            // each callback runs at most once.
            Callback callback = callbacks.get(requestCode);
            callbacks.remove(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
            }
        }
    }
}
