package com.GalvoTia.defaults.offers;

import android.widget.ImageView;

import java.io.File;

import lb.j_2;
import lb.k_2;

/**
 * Binds CustomIconCheckListener to an adapter; the qualified super call supplies the required
 * outer instance.
 */
public class CustomIconLoadListener
  extends CustomListAdapter.CustomIconCheckListener<j_2>
{
  public CustomIconLoadListener(CustomListAdapter adapter, k_2 ref, String key, File file, ImageView icon)
  {
    adapter.super(ref, key, file, icon);
  }
}
