/* Stand-in for TUIKit's base.BaseFragment (TUIKit is not served): the kit's plain fragment base. */
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
