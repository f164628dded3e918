// Stand-in for the EVideo VoIP SDK's EVVideoView (com.evideo.voip.sdk, served by no registry): the
// platform fragment the remote video of an accepted call is drawn into.
package com.evideo.voip.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

public class EVVideoView extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new SurfaceView(getActivity());
    }
}
