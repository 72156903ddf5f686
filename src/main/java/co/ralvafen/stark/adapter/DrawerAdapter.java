/*
 * Renders navigation drawer entries: a null list entry becomes a disabled divider, and any other
 * entry shows its title plus, when flagged, a notification count fetched from the server. The
 * highlighted row is the static selectedIndex, which all instances share; the constructor resets
 * it depending on whether stored token data holds a user. getView and getCountNotification share
 * the badge view's tag as a request token, so an async response only writes into the view it was
 * started for.
 */
package co.ralvafen.stark.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.DrawerItem;
import co.ralvafen.stark.model.ResultGetCountNotif;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.orhanobut.hawk.Hawk;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DrawerAdapter extends BaseAdapter {

    /**
     * Static, so a selection made through one instance is seen by all; getView compares it with
     * each row position.
     */
    public static int selectedIndex = 0;

    private List<DrawerItem> list;
    private Context context;

    public DrawerAdapter(List<DrawerItem> list, Context context) {
        this.list = list;
        this.context = context;
        // A stored token with user data starts the selection on the home index; otherwise it
        // starts on row 1.
        TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
        if (data!= null && data.getUserData() != null){
            selectedIndex = Constant.SELECTED_INDEX_HOME;
        } else {
            selectedIndex = 1;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Fetches the count asynchronously and writes the result into the given view when the response
     * arrives, unless the view has been rebound since. A failure only shows an error toast.
     */
    public void getCountNotification(final TextView view){
        // A new identity object per request. A later request, or getView clearing the tag,
        // replaces it, and the identity check in success then drops this response.
        final Object token = new Object();
        view.setTag(token);
        Connection.getInstance(context).getAPI().getCountNotification(new Callback<ResultGetCountNotif>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(context.getApplicationContext(), error);
            }

            @Override
            public void success(ResultGetCountNotif resultGetCountNotif, Response response) {
                if (view.getTag() != token) {
                    return;
                }

                // Zero hides the badge; a count of 7 shows the text 7.
                if(resultGetCountNotif.getData().getCount() != 0) {
                    view.setVisibility(View.VISIBLE);
                    view.setText(resultGetCountNotif.getData().getCount()+"");
                }else{
                    view.setVisibility(View.GONE);
                }


            }
        });
    }

    @Override
    public DrawerItem getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public List<DrawerItem> getList() {
        return list;
    }

    public void setList(List<DrawerItem> list) {
        this.list = list;
    }

    public void empty() {
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View v = view;
        ViewHolder holder;

        if (view == null) {
            v = ((Activity) context).getLayoutInflater().inflate(R.layout.drawer_item, null);
            holder = new ViewHolder();
            holder.text = (TextView) v.findViewById(R.id.text);
            holder.notification = (TextView) v.findViewById(R.id.notification);
            holder.divider = v.findViewById(R.id.divider);

            holder.layout = v;
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Clears any pending token first, so a response meant for this recycled view's previous
        // row is discarded even if this row has no badge.
        holder.notification.setTag(null);

        // Null entries act as separators: text and badge hidden, divider shown, and the row
        // disabled.
        if (list.get(i) == null) {
            holder.text.setVisibility(View.GONE);
            holder.notification.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.layout.setEnabled(false);

        } else {
            holder.layout.setEnabled(true);
            holder.text.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
            holder.text.setText(list.get(i).getTitle());
            // The badge starts hidden; only a successful non-zero count response shows it.
            holder.notification.setVisibility(View.GONE);

            if(list.get(i).isNotification()){
                getCountNotification(holder.notification);
            }
        }

        // Highlight is re-applied on every call, so recycled views never carry another row's
        // background.
        if (i == selectedIndex)
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.gray_light));
        else
            holder.layout.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        return v;
    }

    static class ViewHolder {
        public View layout;
        public TextView text, notification;
        public View divider;

    }

}
