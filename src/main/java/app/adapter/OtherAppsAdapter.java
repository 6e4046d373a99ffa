/*
 * Fills a list of other apps, where each row shows a name and an icon from Firebase Storage, and
 * tapping either opens the app's store page through a market URI. getView calls loadImage, which
 * shows any cached icon file at once and then requests the remote metadata.
 * MetadataSuccessListener compares the remote update time with the value saved in Prefs under the
 * file name and downloads only on a mismatch. ThumbnailSuccessListener then saves the new time and
 * redraws the icon. The option icon opens a popup whose actions read the shared static
 * selectedPosition.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoTia.translator.R;
import com.GalvoTia.translator.TranslatorMainActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.util.ArrayList;

import dialog.DialogHelper;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import model.AppItem;
import config.AppConfig;
import config.Prefs;

public class OtherAppsAdapter extends BaseAdapter {
	/**
	 * Row positions index this list directly, and each click handler calls apps.get with the
	 * position when tapped, so the list must still hold that index then.
	 */
	public ArrayList<AppItem> apps;
	public Context context;
	public FirebaseStorage storage;
	public StorageReference storageRef;

	public OtherAppsAdapter(ArrayList<AppItem> appList, Context context) {
		super();
		this.apps = appList;
		this.context = context;
		// Create a storage reference from our app
		storage = FirebaseStorage.getInstance();
		// Root reference; loadImage resolves each icon path relative to it with child(iconPath).
		storageRef = storage.getReference();
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v;
		// A new row is built from the layout on every call, with no parent passed to the inflater.
		v = inflater.inflate(R.layout.custom_other_item, null);

		AppItem item = apps.get(position);
		ImageView option = (ImageView) v.findViewById(R.id.option);
		final TextView name = (TextView) v.findViewById(R.id.name);
		name.setText(apps.get(position).name);

		final ImageView pic = (ImageView) v.findViewById(R.id.pic);

		// Each clickable view carries its row position as a tag, and its click handler reads that
		// tag back when tapped.
		name.setTag(position);
		name.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int pos = (int) v.getTag();
				openLink("market://details?id=" + apps.get(pos).packageName);
			}
		});
		pic.setTag(position);
		pic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int pos = (int) v.getTag();
				openLink("market://details?id=" + apps.get(pos).packageName);
			}
		});
		option.setTag(position);
		pic.setTag(position);

		option.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {

				showPopupMenu(v);

			}
		});

		// The icon is cached locally under the last segment of its storage path
		final   String filename = apps.get(position).iconPath.substring(
				apps.get(position).iconPath.lastIndexOf('/') + 1);

		// Position stored on the row itself under the option id as a keyed tag.
		v.setTag(R.id.option, position);

		  // The file name is also the Prefs key for the stored update time; for "icons/a.png",
		  // lastIndexOf returns 5 and the name is "a.png", while a path with no slash gives -1 + 1
		  // = 0 and keeps the whole path.
		  loadImage(storageRef, apps.get(position).iconPath,filename, pic) ;

		return v;
	}

 /**
  * Does nothing when storageRef is null. Images are cached in the app files directory under filename.
  */
 public final void loadImage(final StorageReference storageRef, String iconPath, String filename,
      final ImageView img) {
	if (storageRef != null) {
	try {
		  final StorageReference iconRef = storageRef.child(iconPath);

		        final File file = new File(AppConfig.context.getFilesDir() + "/"
		                + filename);
		        // The cached copy is drawn at once, but the metadata request below still runs, so
		        // a newer remote file can replace it later.
		        if (file.exists()) {
		            Drawable icon = Drawable.createFromPath(file
		                    .getAbsolutePath());
		            img.setImageDrawable(icon);

		        }
		        // The metadata request is asynchronous; its result goes to an ImageFetchListener
		        // bound to this adapter, which carries the same reference, key, file and view.
		        iconRef
		                .getMetadata()
		                .addOnSuccessListener(
		                        new ImageFetchListener(this, iconRef, filename, file, img))
		                .addOnFailureListener(new OnFailureListener() {

		                    @Override
		                    public void onFailure(Exception exception) {
		                        System.out.println("error");
		                    }

		                });
	} catch (Exception e) {}
	}

    }

  /**
   * Fetches again only when the stored file's update time differs from the value saved under key.
   * The default 0 means the first load differs unless that time is 0. For example, saved 0 and
   * time 1700 downloads; saved 1700 and time 1700 keeps the cached file.
   */
  public class MetadataSuccessListener<S> implements
  OnSuccessListener<StorageMetadata> {


public StorageReference storageRef;
public String key;
public File file;
public ImageView view;

public MetadataSuccessListener(StorageReference storageRef, String key,
      File file, ImageView view) {
  super();
  this.storageRef = storageRef;
  this.key = key;
  this.file = file;
  this.view = view;
}

@Override
public void onSuccess(StorageMetadata data) {
  long updatedTimeMillis = data.getUpdatedTimeMillis();
  // Download again only when the stored value for this file differs
  if (updatedTimeMillis != Prefs
          .getLong(key, Long.valueOf(0))) {
      // The download overwrites the same file that loadImage reads, and the Prefs value changes
      // only after the download succeeds, so a failed download is tried again on the next load.
      storageRef
              .getFile(file)
              .addOnSuccessListener(
                      new ThumbnailSuccessListener<FileDownloadTask.TaskSnapshot>(key,
                              updatedTimeMillis, view, file))
              .addOnFailureListener(new OnFailureListener() {

                  @Override
                  public void onFailure(Exception exception) {
                      System.out.println("errro");
                  }

              });

  }


}
}

public class ThumbnailSuccessListener<S> implements
  OnSuccessListener<FileDownloadTask.TaskSnapshot> {

public String name;
public long version;
public ImageView view;
public File file;

public ThumbnailSuccessListener(String name, long updatedTimeMillis,
      ImageView view, File file) {
  super();
  this.name = name;
  this.version = updatedTimeMillis;
  this.view = view;
  this.file = file;
}

@Override
public void onSuccess(FileDownloadTask.TaskSnapshot snapshot) {
  // The time is saved first, so the next metadata result with the same time finds a match and
  // skips the download.
  Prefs.putLong(name, version);
  Drawable icon = Drawable.createFromPath(file
          .getAbsolutePath());
  view.setImageDrawable(icon);
}

}

	public final void openLink(String url) {

		try {

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(intent);

		} catch (Throwable e) {
			// If the activity cannot be started, a toast is shown only while the main activity is
			// not finishing; its text comes from the adapter's context and the toast itself from
			// AppConfig.context.
			if (TranslatorMainActivity.instance.isFinishing()) {

			} else {
				Toast.makeText(
						AppConfig.context,
						context.getString(R.string.transcant_open_play),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Shared by all adapter instances: each popup sets it when it opens and its menu actions read
	 * it later, so opening another popup changes the row an earlier dialog acts on.
	 */
	public static  int selectedPosition = 0;

	public final void showPopupMenu(View v) {
		final PopupMenu popupMenu = new PopupMenu(context, v);
		// The row index is taken from the tag before the menu is shown, because the item handlers
		// read selectedPosition and not the view.
		selectedPosition = (Integer) v.getTag();
		popupMenu.getMenuInflater().inflate(R.menu.apps_menu,
				popupMenu.getMenu());
		popupMenu.show();
		popupMenu
				.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {

						// The description item opens a dialog with the app description and a
						// download button, the download item opens the store page at once, and any
						// other item returns false as not handled.
						switch (item.getItemId()) {
						case R.id.desc:

							DialogHelper.Builder alert = new DialogHelper.Builder(
									context);
							alert.setTitle(context.getString(R.string.desc))
									.setMessage(

											apps.get(selectedPosition).description)
									.setNegativeButton(
											context.getString(R.string.kapat),
											new DialogHelper.DismissListener() {

												@Override
												public void onClick(Dialog dialog) {
													dialog.dismiss();

												}

											})
									.setPositiveButton(
											context.getString(R.string.download),
											new DialogHelper.DownloadListener() {
												@Override
												public void onClick(
														Dialog dialog) {
													// selectedPosition is read when the button is
													// tapped, not when the dialog was built.
													openLink("market://details?id="
															+ apps.get(
																	selectedPosition).packageName);
												}
											}).show();

							return true;

						case R.id.download:
							openLink("market://details?id="
									+ apps.get(selectedPosition).packageName);
							return true;

						}
						return false;
					}
				});
	}

}
