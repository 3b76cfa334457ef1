// Replacement for Acp, which no registry serves: runtime permission requests through a headless fragment.
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = missing(context, options.permissions);
        if (missing.isEmpty()) {
            listener.onGranted();
        } else if (context instanceof FragmentActivity) {
            Request request = new Request();
            request.permissions = missing.toArray(new String[0]);
            request.listener = listener;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(request, null).commit();
        } else {
            // Unlike Acp, which asks through its own activity from any context, this stub reports
            // every missing permission as denied without a prompt when the context is not a
            // FragmentActivity.
            listener.onDenied(missing);
        }
    }

    static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing;
    }

    /** Asks once and removes itself; one restored without a listener just goes away. */
    public static class Request extends Fragment {
        String[] permissions;
        AcpListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
            } else {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            List<String> missing = missing(requireContext(), permissions);
            if (missing.isEmpty()) {
                listener.onGranted();
            } else {
                listener.onDenied(missing);
            }
        }
    }
}
