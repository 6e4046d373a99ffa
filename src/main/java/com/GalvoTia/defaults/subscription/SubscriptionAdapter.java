/*
 * Lists subscription products in an adapter, showing each product's name, description, period and
 * price, plus a label with the user's purchase state. addItems appends products and posts message
 * 4 to refreshHandler. setPurchases indexes purchase records by f().get(0) and starts an
 * ExpiredPurchaseSync, which fills statusByToken from the server and posts to adsHandler.
 * adsHandler toggles the ENABLEADS preference and the ads through AdHost, then posts 5 so the rows
 * redraw. getView finds each product's record by c() in purchasesBySku, then that record's d() in
 * statusByToken, and the subscribe menu reads ENABLEADS to decide whether to pass the product to
 * the listener.
 */
package com.GalvoTia.defaults.subscription;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.GalvoTia.defaults.subscription.phpcallers.ExpiredPurchaseSync;
import com.GalvoTia.translator.R;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.ProductDetails;

import config.AppConfig;
import config.Prefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class SubscriptionAdapter extends BaseAdapter
{
    /**
     * Positions passed to getView and getItem index this list directly; on a LinkedList each
     * get(position) walks the list.
     */
    public final List<SubscriptionItem> items=new LinkedList<>();
    public final SubscriptionListener listener;
    public Context context;
    /**
     * Null until setPurchases is first called; holds the last list given to it.
     */
    public List<com.android.billingclient.api.PurchaseHistoryRecord> purchases=null;
    public AdHost callback;
    /**
     * Keyed by the first entry of f() of each record. A later record with the same key replaces
     * the earlier one.
     */
    public HashMap<String, com.android.billingclient.api.PurchaseHistoryRecord> purchasesBySku=new HashMap<>();
    /**
     * Filled by ExpiredPurchaseSync on its background thread and read by getView; keyed by each
     * server status token and looked up with a record's d().
     */
    public HashMap<String,SubscriptionStatus> statusByToken=new HashMap<>();
    // 1: no active subscription, ads on; 2: active subscription, ads off
    public Handler adsHandler=new Handler()
    {
        @Override
        public void dispatchMessage(Message msg)
        {
            super.dispatchMessage(msg);
            // Message 1 also swallows any failure from writing the preference or reloading ads, so
            // the refresh below still runs.
            if(msg.what==1)
            {
                try
                {
                    Prefs.putBoolean("ENABLEADS",true);
                    callback.reloadAds();
                }
                catch(Exception ignored)
                {

                }
            }
            else if(msg.what==2)
            {
                Prefs.putBoolean("ENABLEADS",false);
                callback.clearAds();
            }
            // Every message, including codes other than 1 and 2, ends by posting 5, so the rows
            // redraw against the new ENABLEADS value and statuses.
            refreshHandler.sendEmptyMessage(5);
        }
    };

    // 4: items changed; 5: subscription states changed
    public Handler refreshHandler=new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            // Message 4 follows a change in the item list; message 5 follows a change in purchase
            // statuses and invalidates the current views instead.
            if(msg.what==4)
            {
                notifyDataSetChanged();
            }
            else if(msg.what==5)
            {
                notifyDataSetInvalidated();
            }
            return true;
        }
    });

    public SubscriptionAdapter(Context context, SubscriptionListener listener, AdHost callback)
    {
        this.listener=listener;
        this.context=context;
        this.callback=callback;
    }

    /**
     * Appends without clearing, so calling twice with the same products lists them twice; each
     * item starts with a null purchase.
     */
    public void addItems(List<ProductDetails> data)
    {

        for (int i=0;i<data.size();i++)
        {
            SubscriptionItem item=new SubscriptionItem(data.get(i),null);
            items.add(item);
        }
        refreshHandler.sendEmptyMessage(4);
    }

    /**
     * purchasesBySku is not cleared, so keys from an earlier call remain. An empty list stores
     * nothing, and ExpiredPurchaseSync then starts no thread.
     */
    public void setPurchases(List<PurchaseHistoryRecord> list)
    {
        this.purchases=list;
        for(PurchaseHistoryRecord record:list)
        {
            purchasesBySku.put(record.f().get(0),record);
        }
        new ExpiredPurchaseSync(list,adsHandler,statusByToken,refreshHandler).sync();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused, so each row gets a
        // fresh holder and fresh click listeners.
        final View view=inflater.inflate(R.layout.fragment_subscription,null);

        final SubscriptionViewHolder holder=new SubscriptionViewHolder(view);

        holder.item=items.get(position);

        holder.name.setText(items.get(position).product.f());
        holder.description.setText(items.get(position).product.a());

        Calendar calendar=Calendar.getInstance();
        // The period is read as an ISO 8601 duration and added to the current time. For example,
        // "P3M" viewed on 15.01 gives 15.04 at the same clock time. Any other code leaves the
        // calendar at now, so the period line shows the current moment.
        String period=items.get(position).product.e().get(0).b().a().get(0).a();
        switch(period)
        {
            case "P1M":
                calendar.add(Calendar.MONTH,1);
                break;
            case "P3M":
                calendar.add(Calendar.MONTH,3);
                break;
            case "P6M":
                calendar.add(Calendar.MONTH,6);
                break;
            case "P1Y":
                calendar.add(Calendar.YEAR,1);
                break;
            default:
                break;
        }

        SimpleDateFormat dateFormat=new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        // Product c() is matched against the f().get(0) key stored in setPurchases.
        PurchaseHistoryRecord record = purchasesBySku.get(items.get(position).product.c());
        long currentTime= Calendar.getInstance().getTimeInMillis();
        // A label shows only when both a purchase record and a server status exist for the
        // product. An expiry equal to now still counts as active here, which matches the >= test
        // in ExpiredPurchaseSync.
        if(record!=null)
        {
            holder.activeLabel.setVisibility(View.VISIBLE);
            SubscriptionStatus status=statusByToken.get(record.d());
            if(status!=null&&status.getExpiryTime()<currentTime)
            {
                long time=status.getExpiryTime();
                // Expired statuses show the expired string with the expiry date in red. Later
                // statuses show the active string in green.
                holder.activeLabel.setText(String.format("%s -%s",AppConfig.context.getResources().getString(R.string.uyelik_expired),dateFormat.format(time)));
                holder.activeLabel.setTextColor(AppConfig.context.getResources().getColor(R.color.watermelon_red));
            }
            else if(status!=null)
            {
                long time=status.getExpiryTime();
                holder.activeLabel.setText(String.format("%s - %s",AppConfig.context.getResources().getString(R.string.uyelik_active),dateFormat.format(time)));
                holder.activeLabel.setTextColor(AppConfig.context.getResources().getColor(R.color.tablegreen));
            }
            else
            {
                holder.activeLabel.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.activeLabel.setVisibility(View.GONE);
        }


        // The end date is projected from the moment of drawing, not from the purchase time, and is
        // shown next to the raw period code.
        holder.period.setText(String.format("%s - %s", items.get(position).product.e().get(0).b().a().get(0).a(), dateFormat.format(calendar.getTime())));

        // Joins b() and c() from the same entry that supplied the period, separated by a space.
        holder.price.setText(String.format(
                "%s %s",
                items.get(position).product.e().get(0).b().a().get(0).b(),
                items.get(position).product.e().get(0).b().a().get(0).c()
        ));
        // Both the option icon and the picture open the same menu for this row's item.
        holder.optionButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showOptionsMenu(view,holder.item);
            }
        });
        holder.picButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showOptionsMenu(view,holder.item);
            }
        });

        return view;
    }

    public interface SubscriptionListener
    {
        void onSubscriptionSelected(ProductDetails item);
    }

    /**
     * For the subscribe entry, ENABLEADS false, set when the last sync found a valid subscription,
     * shows a toast instead of calling the listener. The default of true lets a selection through
     * before any sync has finished. Every item click returns true, so the click is consumed.
     */
    public final void showOptionsMenu(View v,SubscriptionItem item)
    {
        PopupMenu menu=new PopupMenu(context,v);
        MenuInflater inflater=menu.getMenuInflater();
        inflater.inflate(R.menu.option_subscribe,menu.getMenu());
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem)
            {
                if(menuItem.getItemId()==R.id.subscribe)
                {
                    if(!Prefs.getBoolean("ENABLEADS",true))
                    {
                        Toast.makeText(context,context.getString(R.string.aktif_abone_var),Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        listener.onSubscriptionSelected(item.product);
                    }
                }
                return true;
            }
        });
        menu.show();
    }

    /**
     * The views are looked up once per inflated row, and item is set by getView for the click
     * handlers.
     */
    public class SubscriptionViewHolder extends RecyclerView.ViewHolder
    {
        public SubscriptionItem item;
        public final View root;
        public final TextView name;
        public final TextView description;
        public final TextView period;
        public final TextView price;
        public final ImageView optionButton;
        public final ImageView picButton;
        public final TextView activeLabel;

        public SubscriptionViewHolder(View view)
        {
            super(view);
            root=view;
            name=(TextView)view.findViewById(R.id.name);
            description=(TextView)view.findViewById(R.id.description);
            period=(TextView)view.findViewById(R.id.period);
            price=(TextView)view.findViewById(R.id.price);
            optionButton=(ImageView)view.findViewById(R.id.option);
            picButton=(ImageView)view.findViewById(R.id.pic);
            activeLabel=(TextView)view.findViewById(R.id.active);
        }
    }
}
