package com.belravel.common.android.fragment;

import com.belravel.common.android.fragment.support.SupportDataLoader;
import com.belravel.common.android.fragment.support.SupportLoadingFragment;

/** The data loader of a fragment's feed (the support loader, under the name the fragments use). */
public class DataSupportLoader extends SupportDataLoader {

    public DataSupportLoader(int loader_type, SupportLoadingFragment parent_fragment) {
        super(loader_type, parent_fragment);
    }
}
