package com.syrorix.base.fragment;

import androidx.fragment.app.Fragment;

/** Root of the module's fragments. */
public class BaseFragment extends Fragment {
}
