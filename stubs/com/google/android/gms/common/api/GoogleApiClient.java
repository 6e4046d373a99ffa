// Stand-in for play-services-base's GoogleApiClient (no registry serves it here): holds the APIs
// added with their options; its connection never fails, so the failure listener is never called.
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;

public class GoogleApiClient {
    public final HashMap<String, Object> apis;

    GoogleApiClient(HashMap<String, Object> apis) {
        this.apis = apis;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final HashMap<String, Object> apis = new HashMap<>();

        public Builder(Context context) {
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            // Ignores both arguments, while the real call connects and disconnects the client with
            // the activity's lifecycle.
            return this;
        }

        public Builder addApi(String api, Object options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apis);
        }
    }
}
