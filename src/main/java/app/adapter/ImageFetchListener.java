/*
 * Binds the adapter's inner metadata listener to a given adapter instance, so a metadata result
 * for one icon starts that adapter's cache check and download.
 */
package app.adapter;

import android.widget.ImageView;

import java.io.File;

import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

public class ImageFetchListener extends OtherAppsAdapter.MetadataSuccessListener<StorageMetadata> {

	public final OtherAppsAdapter adapter;

	public ImageFetchListener(OtherAppsAdapter adapter, StorageReference storageRef, String key,
			File localFile, ImageView img) {
		adapter.super(storageRef, key, localFile, img);
		this.adapter = adapter;
	}
}
