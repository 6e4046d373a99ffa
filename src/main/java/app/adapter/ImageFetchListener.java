package app.adapter;

import android.widget.ImageView;

import java.io.File;

import lb.j_2;
import lb.k_2;

/**
 * Ties the inner success listener to a specific adapter instance.
 */
public class ImageFetchListener extends OtherAppsAdapter.MetadataSuccessListener<j_2> {

	public final OtherAppsAdapter adapter;

	public ImageFetchListener(OtherAppsAdapter adapter, k_2 str1, String str,
			File localFile, ImageView img) {
		// A qualified super call is required because the superclass is an inner class.
		adapter.super(str1, str, localFile, img);
		this.adapter = adapter;
	}
}
