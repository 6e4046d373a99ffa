package com.GalvoTia.defaults.offers;

import android.widget.ImageView;

import java.io.File;

import lb.j_2;
import lb.k_2;

/**
 * Binds IconCheckListener to an adapter; the qualified super call supplies the required outer
 * instance.
 */
public class IconLoadListener
  extends ItemListAdapter.IconCheckListener<j_2>
{
  public IconLoadListener(ItemListAdapter adapter, k_2 ref, String key, File file, ImageView icon)
  {
    adapter.super(ref, key, file, icon);
  }
}
