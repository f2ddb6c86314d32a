package com.alretia.tantan.iov.app.carvideo.carassist.dvr;

import androidx.fragment.app.Fragment;

/**
 * The page that shows the car's recent track beside the preview; CameraView takes it but
 * nothing fills it.
 */
public class QuickTrackFragment extends Fragment {
}
