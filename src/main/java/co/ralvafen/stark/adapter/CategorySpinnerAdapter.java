/*
 * Supplies category names to a spinner-style list through BaseAdapter. getView reuses the recycled
 * row when given one, finding the label through a ViewHolder stored in the view's tag. Otherwise
 * it inflates a new row with the Activity's inflater. Positions within the list show the category
 * name in black, and any later position shows the hint string in the hint colour.
 */
package co.ralvafen.stark.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.Category;

import java.util.List;

public class CategorySpinnerAdapter extends BaseAdapter {
    private List<Category> list;
    private Context context;

    public CategorySpinnerAdapter(List<Category> list, Context context) {
        this.list = list;
        this.context = context;
    }


    static class ViewHolder {
        TextView labelText;
    }

    @Override
    public int getCount() {
        // The count is the list size with no extra hint row. The list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    public List<Category> getList() {
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The context must be an Activity, because its inflater is reached through a cast.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.category_spinner_item, null);
            holder = new ViewHolder();
            holder.labelText = convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position < list.size()) {
            holder.labelText.setText(list.get(position).getCategoryName());
            holder.labelText.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.labelText.setText(context.getString(R.string.book_category_hint));
            holder.labelText.setTextColor(context.getResources().getColor(R.color.hint));
        }
        return convertView;
    }

    public void setList(List<Category> list) {
        this.list = list;
    }
}
