/*
 * Shows offers that can be filtered by currency prefix and marked as favorites, each row with
 * expandable details and a currency icon from Firebase Storage. The constructor keeps the given
 * list as allItems and as the first filteredItems. It flags offers whose offerId appears in
 * OfferStore.loadFavoriteOffers. refreshFiltered and setFilter rebuild filteredItems from allItems
 * using filterStates, and getCount, getItem and getView read only filteredItems. loadIcon draws a
 * cached icon file first, then IconCheckListener and IconDownloadListener replace it when the
 * remote update time differs from the one kept in Prefs.
 */
package com.GalvoTia.defaults.offers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GalvoTia.translator.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import config.AppConfig;
import config.Prefs;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import android.widget.Toast;

public class ItemListAdapter
  extends ArrayAdapter<Offer>
  implements View.OnClickListener, Filterable
{
  /**
   * Child views of one rowitemb row, looked up once on inflation and kept as the row view's tag.
   */
  public static class ViewHolder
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
    public TextView favAddText;
    public ImageView favButton;
  }
  
  /**
   * With nothing stored under key the default 0 applies, so a download starts unless the update time is
   * also 0.
   */
  public class IconCheckListener<S>
  implements OnSuccessListener<StorageMetadata>
{
    /**
     * Instances need an enclosing ItemListAdapter, which IconLoadListener supplies. The fields
     * carry loadIcon's reference, Prefs key, file and view into the callback.
     */
    public ImageView icon;
    public StorageReference ref;
    public String key;
    public File file;
    
    public IconCheckListener(StorageReference ref, String key, File file, ImageView icon) {
        this.ref = ref;
        this.key = key;
        this.file = file;
        this.icon = icon;
    }
    
    public void onSuccess(StorageMetadata storageMetadata) {
        // Example: a stored 4000 and a remote 5000 start a download. Equal values keep the cached
        // image loadIcon already drew.
        long updatedTime = storageMetadata.getUpdatedTimeMillis();
        // Download again only when the remote value differs from the stored one
        if (updatedTime != Prefs.getLong(this.key, Long.valueOf(0L)).longValue()) {
            // Overwrites the cached file in place. updatedTime goes to the download listener, so
            // Prefs changes only after the file is written.
            this.ref.getFile(this.file).addOnSuccessListener(new IconDownloadListener<FileDownloadTask.TaskSnapshot>(this.key, updatedTime, icon, file) {}).addOnFailureListener(new OnFailureListener()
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
  public class IconDownloadListener<S>
  implements OnSuccessListener<FileDownloadTask.TaskSnapshot>
{
    public ImageView icon;
    public String iconName;
    public File file;
    public long timestamp;
    
    public IconDownloadListener(String iconName, long timestamp, ImageView icon, File file)
    {
      this.iconName = iconName; this.timestamp = timestamp; this.icon = icon; this.file = file;
    }
    
    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot)
    {
      // Saving before the tag check means a download that finishes after the row was rebound is
      // not repeated. The next loadIcon draws the saved file from disk.
      Prefs.putLong(this.iconName, this.timestamp);
      // The keyed tag holds the file name last set by loadIcon. If the recycled view now shows
      // another currency, the drawable is not applied.
      if (!this.iconName.equals(this.icon.getTag(R.id.item_icon))) {
        return;
      }
      Drawable drawable = Drawable.createFromPath(this.file.getAbsolutePath());
      this.icon.setScaleType(ImageView.ScaleType.FIT_XY);
      this.icon.setImageDrawable(drawable);
    }
  }
  
  /**
   * Every offer passed in. Filtering never removes from it; it only chooses which offers enter
   * filteredItems.
   */
  public List<Offer> allItems;
  public FirebaseStorage storage;
  /**
   * What the list shows. It starts as the same list object as allItems and is replaced by a new
   * ArrayList on each refreshFiltered or setFilter.
   */
  public List<Offer> filteredItems;
  public StorageReference storageRef;
  public Context context;
  /**
   * Keyed by position in filteredItems; a missing entry means collapsed.
   */
  public HashMap<Integer, Boolean> expandedPositions = new HashMap();
  /**
   * Visibility per two-letter currency prefix; a prefix with no entry is shown.
   */
  public HashMap<String, Boolean> filterStates = new HashMap();
  /**
   * Loaded from OfferStore and handed to addFavoriteIfAbsent or removeFavorite when a row's
   * favorite button is tapped.
   */
  public LinkedList<Offer> favorites;
  public int selectedPosition = -1;
  
  public ItemListAdapter(List<Offer> items, Context context)
  {
    super(context, R.layout.rowitemb, items);
    this.filteredItems = items;
    this.allItems = items;
    this.context = context;
    this.storage = FirebaseStorage.getInstance();
    this.storageRef = this.storage.getReference();
    this.favorites = OfferStore.loadFavoriteOffers();
    // Marks each offer whose offerId matches a favorite. Others keep the flag they arrived with,
    // while reloadFavorites clears it first. getView unboxes favorite, so every shown offer needs
    // a value.
    for (Offer offer : this.allItems) {
      for (int i = 0; i < this.favorites.size(); i++) {
        if (offer.offerId == this.favorites.get(i).offerId)
        {
          offer.favorite = Boolean.valueOf(true);
          break;
        }
      }
    }
  }
  
  /**
   * Shows the cached file at once if it exists, then fetches remote metadata. IconLoadListener
   * downloads into the same file only when the update time differs from the value stored under
   * fileName. Exceptions are swallowed, and a null storageRef loads nothing.
   */
  public final void loadIcon(StorageReference storageRef, String filePath, String fileName, ImageView icon)
  {
    // A late download sets its icon only while the row still shows that file's offer.
    icon.setTag(R.id.item_icon, fileName);
    if (storageRef != null) {
      try
      {
        StorageReference ref = storageRef.child(filePath);
        File file = new File(AppConfig.context.getFilesDir() + "/" + fileName);
        if (file.exists())
        {
          Drawable d = Drawable.createFromPath(file.getAbsolutePath());
          icon.setScaleType(ImageView.ScaleType.FIT_XY);
          icon.setImageDrawable(d);
        }
        ref.getMetadata().addOnSuccessListener(new IconLoadListener(this, ref, fileName, file, icon)).addOnFailureListener(new OnFailureListener()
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
   * Reads the row position from the icon's plain tag, which is separate from the keyed tag
   * loadIcon sets.
   */
  public void onClick(View v)
  {
    int position = ((Integer)v.getTag()).intValue();
    Offer offer = getItem(position);
  }
  
  /**
   * Records a state without rebuilding the list; refreshFiltered and a notify must follow for it
   * to show. The key must be the prefix refreshFiltered computes, such as "bt" or "dc".
   */
  public void putFilter(String currency, Boolean show)
  {
    this.filterStates.put(currency, show);
  }
  
  /**
   * Rebuilds filteredItems from allItems and, on the way, replaces null fields with defaults.
   * Unlike setFilter, it does not notify the list.
   */
  public void refreshFiltered()
  {
    this.filteredItems = new ArrayList();
    String prefix = "";
    for (int i = 0; i < this.allItems.size(); i++)
    {
      // A missing currency becomes "info", so it is filtered under "in" and loads the icon file
      // "icon_info".
      if (this.allItems.get(i).currency == null) {
        this.allItems.get(i).currency = "info";
      }
      if (this.allItems.get(i).description == null) {
        this.allItems.get(i).description = "";
      }
      if (this.allItems.get(i).timeout == null) {
        this.allItems.get(i).timeout = "";
      }
      if (this.allItems.get(i).amount == null) {
        this.allItems.get(i).amount = "";
      }
      // Filters are keyed by the first two letters of the currency, "usdc" uses "dc"
      if (this.allItems.get(i).currency.toLowerCase().startsWith("usdc"))
      {
        prefix = "dc";
      }
      else
      {
        // A currency shorter than two characters is its own prefix, e.g. "BTC" gives "bt" and "B"
        // gives "b".
        prefix = this.allItems.get(i).currency.toLowerCase().substring(0, Math.min(2, this.allItems.get(i).currency.length()));
      }
      // An empty currency yields the prefix "". The offer is then left out of filteredItems and
      // its visible flag is not touched.
      if (this.allItems.get(i).currency.length() > 0)
      {
        // Example: with filterStates {"bt"=false}, "BTC" is hidden and "ETH" (prefix "et", no
        // entry) is shown.
        Boolean visible = this.filterStates.get(prefix);
        if (visible == null) {
          visible = Boolean.valueOf(true);
        }
        this.allItems.get(i).visible = visible;
        if (this.allItems.get(i).visible.booleanValue()) {
          this.filteredItems.add(this.allItems.get(i));
        }
      }
    }
  }
  
  public int getCount()
  {
    return this.filteredItems.size();
  }
  
  /**
   * Positions index filteredItems, not allItems, so the same position can mean another offer after
   * a filter change.
   */
  public Offer getItem(int i)
  {
    return this.filteredItems.get(i);
  }
  
  /**
   * Binds a new or recycled row. Every visibility and label is set on each call, so a reused row
   * keeps nothing of its previous offer.
   */
  public View getView(int position, View convertView, ViewGroup parent)
  {
    final Offer offer = getItem(position);
    final ViewHolder holder;
    if (convertView == null)
    {
      holder = new ViewHolder();
      
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.rowitemb, parent, false);
      
      holder.name = ((TextView)convertView.findViewById(R.id.name));
      holder.type = ((TextView)convertView.findViewById(R.id.type));
      holder.timeout = ((TextView)convertView.findViewById(R.id.timeout));
      holder.amount = ((TextView)convertView.findViewById(R.id.amount));
      holder.icon = ((ImageView)convertView.findViewById(R.id.item_icon));
      holder.moreButton = ((ImageView)convertView.findViewById(R.id.item_more));
      holder.moreInfo = ((LinearLayout)convertView.findViewById(R.id.moreinfo));
      holder.description = ((TextView)convertView.findViewById(R.id.desc));
      holder.mainLayout = ((RelativeLayout)convertView.findViewById(R.id.mainlayout));
      holder.favButton = ((ImageView)convertView.findViewById(R.id.imageFavs));
      holder.favAddText = ((TextView)convertView.findViewById(R.id.favadd));
      
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    // Example: currency "BTC" fetches "pictures/icon_btc.png" into the local file "icon_btc".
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
    // timeout and amount are trimmed without a null check; refreshFiltered turns nulls into empty
    // strings.
    if (offer.timeout.trim().length() > 0)
    {
      // Example: timeout "15" shows "15 Min.".
      holder.timeout.setText(String.format("%s %s", offer.timeout, "Min."));
      
      holder.timeout.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.timeout.setVisibility(View.GONE);
    }
    if (offer.amount.trim().length() > 0)
    {
      holder.amount.setText(offer.amount);
      
      holder.amount.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.amount.setVisibility(View.GONE);
    }
    holder.icon.setOnClickListener(this);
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
    // The icon and label name the action a tap will take: remove when already a favorite, add
    // otherwise.
    if (offer.favorite.booleanValue())
    {
      holder.favButton.setImageResource(android.R.drawable.ic_lock_idle_alarm);
      holder.favAddText.setText(this.context.getResources().getText(R.string.favs_remove_from));
    }
    else
    {
      holder.favButton.setImageResource(android.R.drawable.ic_input_get);
      holder.favAddText.setText(this.context.getResources().getText(R.string.favs_add_to));
    }
    // Bound again on every bind, so it always acts on the offer this row currently shows.
    holder.favButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Updates the row in place without notifying the list, keeping the flag, the icon, the
        // label and the favorites list in step.
        if (!offer.favorite.booleanValue())
        {
          offer.favorite = Boolean.valueOf(true);
          holder.favButton.setImageResource(android.R.drawable.ic_lock_idle_alarm);
          holder.favAddText.setText(ItemListAdapter.this.context.getResources().getText(R.string.favs_remove_from));
          OfferStore.addFavoriteIfAbsent(favorites, offer);
          Toast.makeText(ItemListAdapter.this.context, ItemListAdapter.this.context.getResources().getString(R.string.favs_add), Toast.LENGTH_SHORT).show();
        }
        else
        {
          offer.favorite = Boolean.valueOf(false);
          holder.favButton.setImageResource(android.R.drawable.ic_input_get);
          holder.favAddText.setText(ItemListAdapter.this.context.getResources().getText(R.string.favs_add_to));
          OfferStore.removeFavorite(favorites, offer);
          Toast.makeText(ItemListAdapter.this.context, ItemListAdapter.this.context.getResources().getString(R.string.favs_remove), Toast.LENGTH_SHORT).show();
        }
      }
    });
    
    // Reset on each bind because a recycled icon may still carry an older position.
    holder.icon.setTag(Integer.valueOf(position));
    
    // Toggles the details and records the state under this position for the next bind.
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
    // is applied on every bind.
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
  
  /**
   * Re-reads favorites from OfferStore and recomputes every flag in allItems, then signals both a
   * change and an invalidation so the rows are redrawn.
   */
  public void reloadFavorites()
  {
    this.favorites = OfferStore.loadFavoriteOffers();
    for (Offer offer : this.allItems)
    {
      // Clearing first lets an offer dropped from the stored favorites lose its mark.
      offer.favorite = Boolean.valueOf(false);
      for (int i = 0; i < this.favorites.size(); i++) {
        if (offer.offerId == this.favorites.get(i).offerId)
        {
          offer.favorite = Boolean.valueOf(true);
          break;
        }
      }
    }
    super.notifyDataSetChanged();
    super.notifyDataSetInvalidated();
  }
  
  /**
   * Stores the state and rebuilds filteredItems with the same prefix rule as refreshFiltered, then
   * notifies the list. It sets no defaults, so each currency must already be non-null, as
   * refreshFiltered ensures.
   */
  public void setFilter(String currency, Boolean show)
  {
    this.filterStates.put(currency, show);
    String prefix = "";
    this.filteredItems = new ArrayList();
    for (int i = 0; i < this.allItems.size(); i++)
    {
      if (this.allItems.get(i).currency.toLowerCase().startsWith("usdc"))
      {
        prefix = "dc";
      }
      else
      {
        prefix = this.allItems.get(i).currency.toLowerCase().substring(0, Math.min(2, this.allItems.get(i).currency.length()));
      }
      // Empty currencies are left out here as well.
      if (this.allItems.get(i).currency.length() > 0)
      {
        Boolean visible = this.filterStates.get(prefix);
        if (visible == null) {
          visible = Boolean.valueOf(true);
        }
        this.allItems.get(i).visible = visible;
        if (this.allItems.get(i).visible.booleanValue()) {
          this.filteredItems.add(this.allItems.get(i));
        }
      }
    }
    // Positions now follow the new filteredItems, while expandedPositions keeps its old keys.
    super.notifyDataSetChanged();
  }
}
