/*
 * Lets loadIcon hand a CustomListAdapter's metadata check out as a listener.
 * CustomIconCheckListener is an inner class, so the qualified adapter.super call supplies the
 * enclosing adapter.
 */
package com.GalvoTia.defaults.offers;

import android.widget.ImageView;

import java.io.File;

import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

public class CustomIconLoadListener
  extends CustomListAdapter.CustomIconCheckListener<StorageMetadata>
{
  public CustomIconLoadListener(CustomListAdapter adapter, StorageReference ref, String key, File file, ImageView icon)
  {
    // The enclosing instance goes before super because an inner class constructor needs one.
    adapter.super(ref, key, file, icon);
  }
}
