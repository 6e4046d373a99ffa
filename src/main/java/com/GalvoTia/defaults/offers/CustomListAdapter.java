/*
 * Shows a LinkedList of offers owned by the caller as deletable list rows, each with expandable
 * details and a currency icon from Firebase Storage. getView binds a new or recycled row through
 * CustomViewHolder, then calls loadIcon. loadIcon draws any cached icon file and requests remote
 * metadata. CustomIconCheckListener compares the remote update time with the one kept in Prefs and
 * starts a download when it differs. CustomIconDownloadListener records the time and draws the
 * file. add and the delete button both change the shared list, save it with
 * OfferStore.saveCustomOffers and redraw, while expandedPositions keeps each row's detail state by
 * position across view reuse.
 */
package com.GalvoTia.defaults.offers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GalvoTia.translator.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;

import config.AppConfig;
import config.Prefs;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

public class CustomListAdapter
  extends ArrayAdapter<Offer>
  implements View.OnClickListener, Filterable
{
  /**
   * Holds the child views of one inflated row, looked up once and stored as the row view's tag, so
   * rebinding a recycled row skips the findViewById calls.
   */
  public static class CustomViewHolder
  {
    public TextView amount;
    public TextView description;
    public ImageView icon;
    public RelativeLayout mainLayout;
    public ImageView moreButton;
    public LinearLayout moreInfo;
    public TextView name;
    public TextView timeout;
    public TextView type;
    public Button deleteButton;
  }
  
  /**
   * Each instance needs an enclosing CustomListAdapter, which CustomIconLoadListener passes in. It
   * carries loadIcon's storage reference, Prefs key, local file and target view into the metadata
   * callback.
   */
  public class CustomIconCheckListener<S>
  implements OnSuccessListener<StorageMetadata>
{
    public ImageView icon;
    public StorageReference ref;
    public String key;
    public File file;
    
    public CustomIconCheckListener(StorageReference ref, String key, File file, ImageView icon) {
        this.ref = ref;
        this.key = key;
        this.file = file;
        this.icon = icon;
    }
    
    /**
     * With nothing stored under key the default 0 applies, so a download starts unless the update time is
     * also 0. The value is saved only after a successful download.
     */
    public void onSuccess(StorageMetadata storageMetadata) {
        // Example: a stored 4000 and a remote 5000 start a download. Equal values leave the row
        // with the cached image loadIcon already drew.
        long updatedTime = storageMetadata.getUpdatedTimeMillis();
        // Download again only when the remote value differs from the stored one
        if (updatedTime != Prefs.getLong(this.key, Long.valueOf(0L)).longValue()) {
            // Downloads into the same file loadIcon reads from, overwriting it. The new update
            // time goes to the download listener, so Prefs changes only once the file is written.
            this.ref.getFile(this.file).addOnSuccessListener(new CustomIconDownloadListener<FileDownloadTask.TaskSnapshot>(this.key, updatedTime, icon, file) {}).addOnFailureListener(new OnFailureListener()
            {
              public void onFailure(Exception e)
              {
                System.out.println("errro");
              }
            });
          }
    }
    }
  
  /**
   * Runs after ref.getFile has written file. iconName is both the Prefs key and the name compared
   * with the icon's keyed tag.
   */
  public class CustomIconDownloadListener<S>
  implements OnSuccessListener<FileDownloadTask.TaskSnapshot>
{
    public ImageView icon;
    public String iconName;
    public File file;
    public long timestamp;
    
    public CustomIconDownloadListener(String iconName, long timestamp, ImageView icon, File file)
    {
      this.iconName = iconName; this.timestamp = timestamp; this.icon = icon; this.file = file;
    }
    
    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot)
    {
      // Saving before the tag check means a download that lands after the row was rebound is not
      // repeated. The next loadIcon for that currency finds the file and draws it from disk.
      Prefs.putLong(this.iconName, this.timestamp);
      // The keyed tag holds the file name last set by loadIcon. If the recycled view now shows
      // another currency, drawing here would put the wrong icon on it.
      if (!this.iconName.equals(this.icon.getTag(R.id.item_icon))) {
        return;
      }
      Drawable drawable = Drawable.createFromPath(this.file.getAbsolutePath());
      this.icon.setScaleType(ImageView.ScaleType.FIT_XY);
      this.icon.setImageDrawable(drawable);
    }
  }
  
  public FirebaseStorage storage;
  /**
   * Root of the default Firebase Storage bucket; loadIcon resolves icon paths below it.
   */
  public StorageReference storageRef;
  public Context context;
  /**
   * Detail expansion by list position; a missing entry means collapsed.
   */
  public HashMap<Integer, Boolean> expandedPositions = new HashMap();
  public HashMap<String, Boolean> filterStates = new HashMap();
  /**
   * Caller's list object, read by getCount and getItem and changed in place by add and delete.
   */
  public LinkedList<Offer> items;
  public int selectedPosition = -1;
  
  public CustomListAdapter(Context context, LinkedList<Offer> items)
  {
    super(context, R.layout.rowitemcustom, items);
    this.items = items;
    this.context = context;
    this.storage = FirebaseStorage.getInstance();
    this.storageRef = this.storage.getReference();
  }
  
  /**
   * Returns the adapter's own list, so changes made through it show after the next
   * notifyDataSetChanged.
   */
  public static LinkedList getItems(CustomListAdapter adapter)
  {
    return adapter.items;
  }
  
  /**
   * Appends, so existing rows keep their positions and expandedPositions stays aligned. The whole
   * list is then saved and redrawn.
   */
  public void add(Offer object)
  {
    this.items.add(object);
    OfferStore.saveCustomOffers(this.items);
    super.notifyDataSetChanged();
  }
  
  /**
   * Shows the cached file at once if present, then fetches metadata. CustomIconLoadListener
   * downloads only when the update time differs from the stored value. Exceptions are swallowed,
   * and a null storageRef loads nothing.
   */
  public final void loadIcon(StorageReference storageRef, String filePath, String fileName, ImageView icon)
  {
    // A late download sets its icon only while the row still shows that file's offer.
    icon.setTag(R.id.item_icon, fileName);
    if (storageRef != null) {
      try
      {
        // Example: filePath "pictures/icon_btc.png" and fileName "icon_btc" read the cache at
        // filesDir/icon_btc and use "icon_btc" as the Prefs key.
        StorageReference ref = storageRef.child(filePath);
        File file = new File(AppConfig.context.getFilesDir() + "/" + fileName);
        // The cached file is drawn before the network answers, so the row has an icon even if
        // metadata or download fail.
        if (file.exists())
        {
          Drawable d = Drawable.createFromPath(file.getAbsolutePath());
          icon.setScaleType(ImageView.ScaleType.FIT_XY);
          icon.setImageDrawable(d);
        }
        // Metadata is requested even when a cached file exists, since only its update time shows
        // whether the cache is stale.
        ref.getMetadata().addOnSuccessListener(new CustomIconLoadListener(this, ref, fileName, file, icon)).addOnFailureListener(new OnFailureListener()
        {
          public void onFailure(Exception e)
          {
            System.out.println("error");
          }
        });
      }
      catch (Exception localException) {}
    }
  }
  
  /**
   * Bound to every row icon. It reads the position from the icon's plain tag, which is separate
   * from the keyed tag loadIcon uses.
   */
  public void onClick(View v)
  {
    int position = ((Integer)v.getTag()).intValue();
    Offer offer = getItem(position);
  }
  
  public int getCount()
  {
    return this.items.size();
  }
  
  public Offer getItem(int i)
  {
    return this.items.get(i);
  }
  
  /**
   * Every view's visibility is set on both branches, so a recycled row keeps nothing from the
   * offer it showed before.
   */
  public View getView(int position, View convertView, ViewGroup parent)
  {
    final Offer offer = getItem(position);
    final CustomViewHolder holder;
    // Only a new row is inflated and searched; a recycled row brings its holder in its tag.
    if (convertView == null)
    {
      holder = new CustomViewHolder();
      
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.rowitemcustom, parent, false);
      
      holder.name = ((TextView)convertView.findViewById(R.id.name));
      holder.type = ((TextView)convertView.findViewById(R.id.type));
      holder.timeout = ((TextView)convertView.findViewById(R.id.timeout));
      holder.amount = ((TextView)convertView.findViewById(R.id.amount));
      holder.icon = ((ImageView)convertView.findViewById(R.id.item_icon));
      holder.moreButton = ((ImageView)convertView.findViewById(R.id.item_more));
      holder.moreInfo = ((LinearLayout)convertView.findViewById(R.id.moreinfo));
      holder.description = ((TextView)convertView.findViewById(R.id.desc));
      holder.mainLayout = ((RelativeLayout)convertView.findViewById(R.id.mainlayout));
      holder.deleteButton = ((Button)convertView.findViewById(R.id.delete));

    // With no transformation method the label shows as written, without the all-caps transform a
    // default Button style can apply.
    holder.deleteButton.setTransformationMethod(null);
      
      convertView.setTag(holder);
    }
    else
    {
      holder = (CustomViewHolder)convertView.getTag();
    }
    // Example: currency "BTC" fetches "pictures/icon_btc.png" into the local file "icon_btc".
    // currency and description are dereferenced here and below, so both must be set.
    loadIcon(this.storageRef, "pictures/icon_" + offer.currency.toLowerCase() + ".png", "icon_" + offer.currency.toLowerCase(), holder.icon);
    

    holder.name.setText(offer.name);
    if (offer.currency.trim().length() > 0)
    {
      holder.type.setText(offer.currency);
      
      holder.type.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.type.setVisibility(View.GONE);
    }
    // timeout and amount may be null, so they are checked before trimming. A blank value hides its
    // view rather than showing empty text.
    if ((offer.timeout != null) && (offer.timeout.trim().length() > 0))
    {
      // Example: timeout "15" shows "15", a space, then the minutes string.
      holder.timeout.setText(String.format("%s %s", offer.timeout, this.context.getString(R.string.minutes)));
      
      holder.timeout.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.timeout.setVisibility(View.GONE);
    }
    if ((offer.amount != null) && (offer.amount.trim().length() > 0))
    {
      holder.amount.setText(offer.amount);
      
      holder.amount.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.amount.setVisibility(View.GONE);
    }
    holder.icon.setOnClickListener(this);
    // Details and the expand button appear only when there is a description to show.
    if (offer.description.trim().length() > 0)
    {
      holder.description.setText(offer.description);
      
      holder.description.setVisibility(View.VISIBLE);
      holder.moreButton.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.description.setVisibility(View.GONE);
      holder.moreButton.setVisibility(View.GONE);
    }
    // The listener captures this row's offer, not its position, and is replaced on each bind, so a
    // recycled row never deletes an older offer.
    holder.deleteButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // List.remove drops the first offer equal to this one. expandedPositions is keyed by
        // position, so the states of later rows move up one with them.
        int removed = items.indexOf(offer);
        items.remove(offer);
        HashMap<Integer, Boolean> shifted = new HashMap();
        for (Integer key : expandedPositions.keySet()) {
          // Example: removing index 2 with entries {1, 2, 4} keeps 1, drops 2 and moves 4 to 3.
          if (key != removed) shifted.put(key > removed ? key - 1 : key, expandedPositions.get(key));
        }
        expandedPositions = shifted;
        // As in add, the changed list is saved before the redraw.
        OfferStore.saveCustomOffers(items);
        CustomListAdapter.super.notifyDataSetChanged();
      }
      

    });
    // Reset on each bind because a recycled icon may still carry an older position.
    holder.icon.setTag(Integer.valueOf(position));
    
    // Toggles the details and records the new state under this position, which getView reads the
    // next time the row is bound.
    holder.moreButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if (holder.moreInfo.getVisibility() == View.VISIBLE)
        {
          holder.moreInfo.setVisibility(View.GONE);
          expandedPositions.put(Integer.valueOf(position), Boolean.valueOf(false));
        }
        else
        {
          holder.moreInfo.setVisibility(View.VISIBLE);
          expandedPositions.put(Integer.valueOf(position), Boolean.valueOf(true));
        }
      }
    });
    // A recycled row may still show the details of the row it held before, so the recorded state
    // is applied every time.
    if ((this.expandedPositions.get(Integer.valueOf(position)) != null) && (this.expandedPositions.get(Integer.valueOf(position)).booleanValue()))
    {
      holder.moreInfo.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.moreInfo.setVisibility(View.GONE);
    }
    return convertView;
  }
}
